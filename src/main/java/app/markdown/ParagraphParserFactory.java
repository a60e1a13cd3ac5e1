/*
 * Holds a block starter that never starts anything, so every line it is asked about is left to the
 * other starters and to DocumentParser's paragraph default.
 */
package app.markdown;

import app.terminal.AbstractTerminalProvider;
import app.terminal.TerminalConfig;

/**
 * Stands where list blocks would start: lists are not parsed, so their lines stay paragraph text.
 */
public final class ParagraphParserFactory {

    public static final class ParagraphStarter extends AbstractTerminalProvider {
        @Override
        public final BlockStart tryStart(TerminalConfig parser, DocumentParser.MatchedBlockParser matchedBlockParser) {
            // Starts nothing: DocumentParser itself opens a paragraph for a line no block takes.
            return null;
        }
    }
}
