package app.terminal;

import app.markdown.BlockStart;
import app.markdown.DocumentParser;

public interface TerminalProvider {
    /**
     * AbstractTerminalProvider leaves this to its subclasses, which receive both the parser and
     * the matched block parser.
     */
    BlockStart tryStart(final TerminalConfig parser,
                                           final DocumentParser.MatchedBlockParser matchedBlockParser);
}
