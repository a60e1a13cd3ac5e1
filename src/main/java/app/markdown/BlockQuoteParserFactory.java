/*
 * Recognizes and continues block quotes. A line whose first non-space character is '>' and whose
 * indent is under four columns either starts a new quote through BlockQuoteStarter or keeps an
 * open one going through tryContinue. Both paths compute the column just past the '>' and at most
 * one following space or tab.
 */
package app.markdown;

import nodes.BlockNode;
import nodes.BlockQuoteNode;
import app.terminal.AbstractTerminal;
import app.terminal.AbstractTerminalProvider;
import app.terminal.TerminalConfig;

public final class BlockQuoteParserFactory extends AbstractTerminal {

    public final BlockQuoteNode block = new BlockQuoteNode();

    public static boolean isMarker(TerminalConfig parser, int index) {
        CharSequence line = ((DocumentParser) parser).line;
        // An indent of four or more columns is not treated as a marker, and neither is an index at
        // or past the line end.
        return ((DocumentParser) parser).indent < 4 && index < line.length() && line.charAt(index) == '>';
    }

    @Override
    public final BlockContinue tryContinue(TerminalConfig parser) {
        int nextNonSpace = ((DocumentParser) parser).nextNonSpace;
        if (isMarker(parser, nextNonSpace)) {
            DocumentParser documentParser = (DocumentParser) parser;
            // Column plus indent is the marker's own column, so adding 1 gives the column after
            // it. Example: the line "  > a" at column 0 has indent 2, so column is 3, and the
            // space lifts newColumn to 4.
            int column = documentParser.column + documentParser.indent + 1;
            CharSequence line = documentParser.line;
            int afterMarker = nextNonSpace + 1;
            boolean followedBySpace = false;
            if (afterMarker < line.length()) {
                char ch = line.charAt(afterMarker);
                if (ch == '\t' || ch == ' ') {
                    followedBySpace = true;
                }
            }
            // one optional space or tab after '>' belongs to the marker
            int newColumn = followedBySpace ? column + 1 : column;
            return new BlockContinue(-1, newColumn, false);
        }
        // Null ends matching in incorporateLine, so this quote and any parser opened after it are
        // closed unless the line lazily continues a paragraph.
        return null;
    }

    @Override
    public final BlockNode getBlock() {
        return block;
    }

    public static final class BlockQuoteStarter extends AbstractTerminalProvider {
        @Override
        public final BlockStart tryStart(TerminalConfig parser, DocumentParser.MatchedBlockParser matchedBlockParser) {
            int nextNonSpace = ((DocumentParser) parser).nextNonSpace;
            if (BlockQuoteParserFactory.isMarker(parser, nextNonSpace)) {
                DocumentParser documentParser = (DocumentParser) parser;
                int column = documentParser.column + documentParser.indent + 1;
                CharSequence line = documentParser.line;
                int afterMarker = nextNonSpace + 1;
                boolean followedBySpace = false;
                if (afterMarker < line.length()) {
                    char ch = line.charAt(afterMarker);
                    if (ch == '\t' || ch == ' ') {
                        followedBySpace = true;
                    }
                }
                if (followedBySpace) {
                    column++;
                }
                // The new factory owns a fresh BlockQuoteNode; newIndex stays -1, so
                // DocumentParser advances by newColumn.
                BlockStart blockStart = new BlockStart(new BlockQuoteParserFactory());
                blockStart.newColumn = column;
                return blockStart;
            }
            return null;
        }
    }
}
