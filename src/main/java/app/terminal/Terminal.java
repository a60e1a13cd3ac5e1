package app.terminal;

import app.markdown.BlockContinue;
import inlines.InlineProcessor;
import nodes.BlockNode;

public interface Terminal {

    BlockContinue tryContinue(final TerminalConfig parser);

    boolean canContain(BlockNode block);

    void closeBlock();

    boolean isContainer();

    /**
     * AbstractTerminal supplies neither getBlock nor tryContinue, so its subclasses must.
     */
    BlockNode getBlock();

    void parseInlines(final InlineProcessor inlineParser);

    void addLine(final CharSequence chunk);
}
