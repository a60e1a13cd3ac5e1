/*
 * Builds a fenced code block node. The starter recognises an opening fence and creates a parser
 * holding the fence character, length and indent. DocumentParser then passes each later line to
 * tryContinue, which either closes the block on a matching fence or strips indentation, and to
 * addLine, which collects the text. closeBlock turns the first collected text into the info string
 * and the rest into the literal.
 */
package app.markdown;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nodes.BlockNode;
import nodes.FencedCodeBlockNode;
import app.terminal.AbstractTerminal;
import app.terminal.AbstractTerminalProvider;
import app.terminal.TerminalConfig;

/**
 * A code block between fences of three or more '`' or '~'. The opening fence's rest is the info
 * string; the block ends at a closing fence of the same character at least as long.
 */
public final class FencedCodeBlockParserFactory extends AbstractTerminal {

    /**
     * A backtick fence may not be followed by another backtick anywhere on the line; a tilde fence
     * has no such limit.
     */
    public static final Pattern OPENING_FENCE = Pattern.compile("`{3,}(?!.*`)|~{3,}");
    /**
     * A closing fence may be followed only by spaces or tabs, so it carries no info string.
     */
    public static final Pattern CLOSING_FENCE = Pattern.compile("(?:`{3,}|~{3,})(?=[ \\t]*$)");

    public final FencedCodeBlockNode block = new FencedCodeBlockNode();
    /**
     * Text of the first addLine call, kept apart from the content lines.
     */
    public String firstLine;
    public final StringBuilder otherLines = new StringBuilder();

    public FencedCodeBlockParserFactory(char fenceChar, int fenceLength, int fenceIndent) {
        this.block.fenceChar = fenceChar;
        this.block.fenceLength = fenceLength;
        this.block.fenceIndent = fenceIndent;
    }

    @Override
    public final BlockContinue tryContinue(TerminalConfig parser) {
        DocumentParser documentParser = (DocumentParser) parser;
        CharSequence line = documentParser.line;
        // A line indented four or more columns is always content, even if it looks like a fence.
        if (documentParser.indent < 4) {
            Matcher matcher = CLOSING_FENCE.matcher(line.subSequence(documentParser.nextNonSpace, line.length()));
            // "```" cannot close a "````" block, "~~~~" closes a "~~~" block, and a tilde fence
            // never closes a backtick block.
            if (matcher.lookingAt() && matcher.group().length() >= this.block.fenceLength && matcher.group().charAt(0) == this.block.fenceChar) {
                // closing fence: the block ends with this line
                return new BlockContinue(-1, -1, true);
            }
        }
        // up to fenceIndent spaces of indentation are dropped from each content line
        int newIndex = documentParser.index;
        // With fenceIndent 2, "    x" becomes "  x" and " x" becomes "x". Only spaces are dropped,
        // and never more than the opening fence had.
        for (int i = this.block.fenceIndent; i > 0 && newIndex < line.length() && line.charAt(newIndex) == ' '; i--) {
            newIndex++;
        }
        return BlockContinue.atIndex(newIndex);
    }

    @Override
    public final BlockNode getBlock() {
        return this.block;
    }

    @Override
    public final void addLine(CharSequence text) {
        if (this.firstLine == null) {
            this.firstLine = text.toString();
        } else {
            // Each content line gets a trailing newline, so the lines "a" and "b" give the literal
            // "a\nb\n".
            this.otherLines.append(text).append('\n');
        }
    }

    @Override
    public final void closeBlock() {
        // backslash escapes in the info string are resolved
        this.block.info = this.firstLine.trim().replaceAll("\\\\(\\p{Punct})", "$1");
        this.block.literal = this.otherLines.toString();
    }

    public static final class FencedCodeBlockStarter extends AbstractTerminalProvider {
        @Override
        public final BlockStart tryStart(TerminalConfig parser, DocumentParser.MatchedBlockParser matchedBlockParser) {
            DocumentParser documentParser = (DocumentParser) parser;
            CharSequence line = documentParser.line;
            int nextNonSpace = documentParser.nextNonSpace;
            Matcher matcher = OPENING_FENCE.matcher(line.subSequence(nextNonSpace, line.length()));
            // The indent is checked together with the pattern; four or more columns leaves the
            // line to the indented code block.
            if (documentParser.indent < 4 && matcher.lookingAt()) {
                int fenceLength = matcher.group().length();
                // The fence character comes from the first matched character. The opening indent
                // is stored so tryContinue can strip it from the content lines.
                BlockStart blockStart = new BlockStart(new FencedCodeBlockParserFactory(line.charAt(nextNonSpace), fenceLength, documentParser.indent));
                // Parsing resumes right after the fence characters, at the start of the info
                // string.
                blockStart.newIndex = nextNonSpace + fenceLength;
                return blockStart;
            }
            return null;
        }
    }
}
