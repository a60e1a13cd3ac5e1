package app.terminal;

import app.markdown.BlockQuoteParserFactory;
import inlines.InlineProcessor;
import nodes.BlockNode;

/**
 * Abstract implementation of the {@link Terminal} with some sensible base functions
 */
public abstract class AbstractTerminal implements Terminal {

    /**
     * Both checks depend only on whether the subclass is a BlockQuoteParserFactory; the state
     * argument is never consulted.
     */
    @Override
    public boolean canHandle(BlockNode state) {
        return this instanceof BlockQuoteParserFactory;
    }

    @Override
    public void closeBlock() {
    }

    @Override
    public boolean isAnsiSupported() {
        return this instanceof BlockQuoteParserFactory;
    }

    /**
     * Writing text and applying a style do nothing here.
     */
    @Override
    public void writeText(final CharSequence text) {

    }

    @Override
    public void applyState(final InlineProcessor state) {
    }
}
