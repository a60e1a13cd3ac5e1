/*
 * Builds an indented code block. The starter opens one on a non-blank line indented four or more
 * columns, unless the active block is a paragraph. tryContinue keeps the block for further
 * indented lines and for blank lines. addLine stores each line, and closeBlock drops the trailing
 * blank ones before joining the rest with newlines.
 */
package app.markdown;

import java.util.ArrayList;

import nodes.BlockNode;
import nodes.IndentedCodeBlockNode;
import nodes.ParagraphNode;
import app.terminal.AbstractTerminal;
import app.terminal.AbstractTerminalProvider;
import app.terminal.TerminalConfig;

/**
 * Lines indented by four or more columns; blank lines inside continue it. It cannot interrupt a
 * paragraph, and trailing blank lines are not part of it.
 */
public final class IndentedCodeBlockParserFactory extends AbstractTerminal {

    public final IndentedCodeBlockNode block = new IndentedCodeBlockNode();
    /**
     * Lines as received, blank ones included; closeBlock trims only the trailing run.
     */
    public final ArrayList<String> lines = new ArrayList<>();

    @Override
    public final BlockContinue tryContinue(TerminalConfig parser) {
        DocumentParser documentParser = (DocumentParser) parser;
        if (documentParser.indent >= 4) {
            // Skips exactly four columns and keeps any extra indentation, so a line with six
            // leading spaces keeps two.
            return new BlockContinue(-1, documentParser.column + 4, false);
        }
        // A blank line of any indent continues the block from its first non-space; a non-blank
        // line indented less than four ends it.
        return documentParser.blank ? BlockContinue.atIndex(documentParser.nextNonSpace) : null;
    }

    @Override
    public final BlockNode getBlock() {
        return this.block;
    }

    @Override
    public final void addLine(CharSequence text) {
        this.lines.add(text.toString());
    }

    @Override
    public final void closeBlock() {
        int end = this.lines.size();
        // With the lines "a", "" and "  ", end goes from 3 to 1, so the literal is "a\n". A block
        // of only blank lines gives an empty literal.
        while (end > 0 && this.lines.get(end - 1).trim().isEmpty()) {
            end--;
        }
        StringBuilder sb = new StringBuilder();
        for (String line : this.lines.subList(0, end)) {
            sb.append(line).append('\n');
        }
        this.block.literal = sb.toString();
    }

    public static final class IndentedCodeBlockStarter extends AbstractTerminalProvider {
        @Override
        public final BlockStart tryStart(TerminalConfig parser, DocumentParser.MatchedBlockParser matchedBlockParser) {
            DocumentParser documentParser = (DocumentParser) parser;
            // Tests the active block parser, not matchedBlockParser, for the paragraph rule.
            if (documentParser.indent >= 4 && !documentParser.blank && !(documentParser.getActiveBlockParser().getBlock() instanceof ParagraphNode)) {
                BlockStart blockStart = new BlockStart(new IndentedCodeBlockParserFactory());
                // The same four-column skip as tryContinue, so the first line keeps only
                // indentation beyond four columns.
                blockStart.newColumn = documentParser.column + 4;
                return blockStart;
            }
            return null;
        }
    }
}
