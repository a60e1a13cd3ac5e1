package app.terminal;

import app.markdown.BlockStart;
import app.markdown.DocumentParser;

public interface TerminalProvider {
    /**
     * AbstractTerminalProvider leaves this to its subclasses, which receive both the config and
     * the matched parser.
     */
    BlockStart tryStart(final TerminalConfig config,
                                           final DocumentParser.MatchedBlockParser parser);
}
