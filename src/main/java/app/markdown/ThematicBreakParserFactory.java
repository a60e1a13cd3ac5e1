/*
 * Recognises a thematic break. The starter matches the whole rest of a line and creates a parser
 * whose node carries no text. tryContinue returns null, so the block is closed after that one
 * line.
 */
package app.markdown;

import java.util.regex.Pattern;

import nodes.BlockNode;
import nodes.ThematicBreakNode;
import app.terminal.AbstractTerminal;
import app.terminal.AbstractTerminalProvider;
import app.terminal.TerminalConfig;

/**
 * A line of three or more '*', '-' or '_', spaces and tabs allowed between them.
 */
public final class ThematicBreakParserFactory extends AbstractTerminal {

    /**
     * All marks must be the same character: "- - -" and "***" match, "*-*" does not. Spaces or
     * tabs may follow the last mark.
     */
    public static final Pattern BREAK = Pattern.compile("(?:(?:\\*[ \\t]*){3,}|(?:-[ \\t]*){3,}|(?:_[ \\t]*){3,})");

    public final ThematicBreakNode block = new ThematicBreakNode();

    @Override
    public final BlockContinue tryContinue(TerminalConfig parser) {
        // A break is one line long.
        return null;
    }

    @Override
    public final BlockNode getBlock() {
        return this.block;
    }

    public static final class ThematicBreakStarter extends AbstractTerminalProvider {
        @Override
        public final BlockStart tryStart(TerminalConfig parser, DocumentParser.MatchedBlockParser matchedBlockParser) {
            DocumentParser documentParser = (DocumentParser) parser;
            CharSequence line = documentParser.line;
            // matches() requires the entire rest of the line to fit the pattern; an indent of four
            // or more leaves the line to the indented code block.
            if (documentParser.indent < 4 && BREAK.matcher(line.subSequence(documentParser.nextNonSpace, line.length())).matches()) {
                BlockStart blockStart = new BlockStart(new ThematicBreakParserFactory());
                // Consumes the whole line.
                blockStart.newIndex = line.length();
                return blockStart;
            }
            return null;
        }
    }
}
