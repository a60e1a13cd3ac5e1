package app.terminal;

import app.markdown.BlockContinue;
import inlines.InlineProcessor;
import nodes.BlockNode;

public interface Terminal {

    BlockContinue createReader(final TerminalConfig config);

    boolean canHandle(BlockNode state);

    void closeBlock();

    boolean isAnsiSupported();

    /**
     * AbstractTerminal supplies neither getState nor createReader, so its subclasses must.
     */
    BlockNode getState();

    void applyState(final InlineProcessor state);

    void writeText(final CharSequence chunk);
}
