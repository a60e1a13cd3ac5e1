/*
 * Recognises HTML blocks. The starter tries the opening patterns in order and takes the first that
 * matches, creating a parser that holds that kind's closing pattern. addLine stores every line and
 * sets finished once a line contains the closer. tryContinue then refuses the next line, so the
 * closing line is the block's last. Blocks with no closer run until a blank line. closeBlock
 * copies the collected text into the node's literal.
 */
package app.markdown;

import java.util.regex.Pattern;

import content.ContentBuffer;
import nodes.BlockNode;
import nodes.HtmlBlockNode;
import nodes.ParagraphNode;
import app.terminal.AbstractTerminal;
import app.terminal.AbstractTerminalProvider;
import app.terminal.TerminalConfig;

/**
 * The seven kinds of HTML block: each starts with its opener and ends on the line holding its
 * closer; kinds 6 and 7 (no closer) end before a blank line. Kind 7 cannot interrupt a paragraph.
 */
public final class HtmlBlockParserFactory extends AbstractTerminal {

    /**
     * One attribute: leading whitespace, a name, and an optional value that is unquoted,
     * single-quoted or double-quoted.
     */
    public static final String ATTRIBUTE = "(?:\\s+[a-zA-Z_:][a-zA-Z0-9:._-]*(?:\\s*=\\s*(?:[^\"'=<>`\\x00-\\x20]+|'[^']*'|\"[^\"]*\"))?)";
    /**
     * Each row is {opener, closer}, and the first row that matches wins. Rows at indices 5 and 6
     * have a null closer and end before a blank line. Row 6 needs a complete open or close tag
     * followed only by whitespace.
     */
    public static final Pattern[][] BLOCK_PATTERNS = {
            {Pattern.compile("<(?:script|pre|style|textarea)(?:\\s|>|$)", Pattern.CASE_INSENSITIVE), Pattern.compile("</(?:script|pre|style|textarea)>", Pattern.CASE_INSENSITIVE)},
            {Pattern.compile("<!--"), Pattern.compile("-->")},
            {Pattern.compile("<[?]"), Pattern.compile("\\?>")},
            {Pattern.compile("<![A-Za-z]"), Pattern.compile(">")},
            {Pattern.compile("<!\\[CDATA\\["), Pattern.compile("\\]\\]>")},
            {Pattern.compile("</?(?:address|article|aside|base|basefont|blockquote|body|caption|center|col|colgroup|dd|details|dialog|dir|div|dl|dt|"
                    + "fieldset|figcaption|figure|footer|form|frame|frameset|h1|h2|h3|h4|h5|h6|head|header|hr|html|iframe|legend|li|link|main|menu|menuitem|"
                    + "nav|noframes|ol|optgroup|option|p|param|search|section|summary|table|tbody|td|tfoot|th|thead|title|tr|track|ul)(?:\\s|/?>|$)", Pattern.CASE_INSENSITIVE), null},
            {Pattern.compile("(?:<[A-Za-z][A-Za-z0-9-]*" + ATTRIBUTE + "*\\s*/?>|</[A-Za-z][A-Za-z0-9-]*\\s*>)\\s*$"), null}
    };

    public final HtmlBlockNode block = new HtmlBlockNode();
    /**
     * Null means the block has no closing pattern and ends before a blank line.
     */
    public final Pattern closingPattern;
    /**
     * Set by addLine, so the line holding the closer is added before the block refuses the next
     * one.
     */
    public boolean finished = false;
    public final ContentBuffer content = new ContentBuffer();

    public HtmlBlockParserFactory(Pattern closingPattern) {
        this.closingPattern = closingPattern;
    }

    @Override
    public final BlockContinue tryContinue(TerminalConfig parser) {
        DocumentParser documentParser = (DocumentParser) parser;
        // A blank line ends only blocks without a closer; in the other kinds blank lines are
        // content.
        if (this.finished || (documentParser.blank && this.closingPattern == null)) {
            return null;
        }
        return BlockContinue.atIndex(documentParser.index);
    }

    @Override
    public final BlockNode getBlock() {
        return this.block;
    }

    @Override
    public final void addLine(CharSequence text) {
        this.content.add(text);
        // Uses find() on every added line, the opening line too, so "<!-- x -->" finishes on its
        // first line.
        if (this.closingPattern != null && this.closingPattern.matcher(text).find()) {
            this.finished = true;
        }
    }

    @Override
    public final void closeBlock() {
        this.block.literal = this.content.builder.toString();
    }

    public static final class HtmlBlockStarter extends AbstractTerminalProvider {
        @Override
        public final BlockStart tryStart(TerminalConfig parser, DocumentParser.MatchedBlockParser matchedBlockParser) {
            DocumentParser documentParser = (DocumentParser) parser;
            CharSequence line = documentParser.line;
            CharSequence rest = line.subSequence(documentParser.nextNonSpace, line.length());
            // Rejects quickly: indented code, an empty rest, or a rest not starting with '<'.
            if (documentParser.indent >= 4 || rest.length() == 0 || rest.charAt(0) != '<') {
                return null;
            }
            // Checks the matched block's node, so a paragraph still open at this point counts.
            boolean inParagraph = matchedBlockParser.blockParser.getBlock() instanceof ParagraphNode;
            for (int i = 0; i < BLOCK_PATTERNS.length; i++) {
                // Index 6 is kind 7, which is skipped when it would interrupt a paragraph.
                if (!(i == 6 && inParagraph) && BLOCK_PATTERNS[i][0].matcher(rest).lookingAt()) {
                    // the whole line, indentation included, belongs to the block
                    BlockStart blockStart = new BlockStart(new HtmlBlockParserFactory(BLOCK_PATTERNS[i][1]));
                    blockStart.newIndex = documentParser.index;
                    return blockStart;
                }
            }
            return null;
        }
    }
}
