package app.terminal;

import app.markdown.BlockQuoteParserFactory;
import inlines.InlineProcessor;
import nodes.BlockNode;

/**
 * Abstract implementation of the {@link Terminal} with some sensible base functions
 */
public abstract class AbstractTerminal implements Terminal {

    /**
     * Both checks depend only on whether the subclass is a BlockQuoteParserFactory; the block
     * argument is never consulted.
     */
    @Override
    public boolean canContain(BlockNode block) {
        return this instanceof BlockQuoteParserFactory;
    }

    @Override
    public void closeBlock() {
    }

    @Override
    public boolean isContainer() {
        return this instanceof BlockQuoteParserFactory;
    }

    /**
     * Adding a line and parsing inlines do nothing here.
     */
    @Override
    public void addLine(final CharSequence text) {

    }

    @Override
    public void parseInlines(final InlineProcessor inlineParser) {
    }
}
