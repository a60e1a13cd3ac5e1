package app.terminal;

import app.markdown.BlockContinue;
import app.state.TerminalState;
import app.style.TerminalStyle;

public interface Terminal {

    BlockContinue createReader(final TerminalConfig config);

    boolean canHandle(TerminalState state);

    void reset();

    boolean isAnsiSupported();

    /**
     * AbstractTerminal supplies neither getState nor createReader, so its subclasses must.
     */
    TerminalState getState();

    void applyState(final TerminalStyle state);

    void writeText(final CharSequence chunk);
}
