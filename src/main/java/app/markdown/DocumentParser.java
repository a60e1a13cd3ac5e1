/*
 * Builds the block structure of a Markdown document one line at a time. incorporateLine first lets
 * each open block parser, outermost first, claim a prefix of the line. It then tries the block
 * starters on what remains, closes parsers that no longer matched and gives the rest to the active
 * parser as content. The parsers share this object's cursor fields: index counts characters, and
 * column counts visual columns with tab stops every four. findNextNonSpace must run before
 * nextNonSpace or indent are read. openBlockParsers is a stack whose bottom is the document root
 * and whose last entry is the active parser.
 */
package app.markdown;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import content.ContentBuffer;
import inlines.InlineProcessor;
import kotlin.text.StringsKt;
import nodes.BlockNode;
import nodes.BlockQuoteNode;
import nodes.FencedCodeBlockNode;
import nodes.HeadingNode;
import nodes.HtmlBlockNode;
import nodes.IndentedCodeBlockNode;
import nodes.ListBlockNode;
import nodes.ParagraphNode;
import nodes.ThematicBreakNode;
import app.terminal.Terminal;
import app.terminal.TerminalConfig;
import app.terminal.TerminalProvider;

public final class DocumentParser implements TerminalConfig {

    /**
     * The current line after NUL replacement, set by incorporateLine.
     */
    public CharSequence line;

    /**
     * True when everything from the cursor to the line end is spaces or tabs; set by
     * findNextNonSpace.
     */
    public boolean blank;

    /**
     * Cursor into line: index is a character offset, and column is the visual column with tab
     * stops every four columns.
     */
    public int index = 0;
    public int column = 0;
    public int nextNonSpace = 0;
    public int nextNonSpaceColumn = 0;
    /**
     * Columns between the cursor and nextNonSpace.
     */
    public int indent = 0;
    /**
     * True when the cursor sits on a tab whose columns are only partly consumed; addLine then pads
     * the remaining columns with spaces.
     */
    public boolean partiallyConsumedTab;

    public final InlineProcessor linkProcessor;

    public final DocumentBlockParserFactory documentBlockParser;
    /**
     * Stack of open parsers, innermost last. allBlockParsers keeps every parser activated here,
     * closed ones included, and loses a parser only when a block start replaces it.
     */
    public final ArrayList openBlockParsers = new ArrayList<>();
    public final HashSet allBlockParsers = new HashSet<>();

    /**
     * Starters tried in list order on each line; the first one that returns a non-null BlockStart
     * wins.
     */
    public final List<TerminalProvider> blockParserFactories;

    public static final LinkedHashSet blockNodeTypes = new LinkedHashSet<>(Arrays.asList(new Class[]{BlockQuoteNode.class, HeadingNode.class, FencedCodeBlockNode.class, HtmlBlockNode.class, ThematicBreakNode.class, ListBlockNode.class, IndentedCodeBlockNode.class}));
    /**
     * Unmodifiable lookup from a block node type to its starter.
     */
    public static final Map<Class<? extends BlockNode>, TerminalProvider> blockParserFactoryByType;

    static {
        HashMap map = new HashMap<>();
        map.put(BlockQuoteNode.class, new BlockQuoteParserFactory.BlockQuoteStarter());
        map.put(HeadingNode.class, new HeadingParserFactory.HeadingStarter());
        map.put(FencedCodeBlockNode.class, new FencedCodeBlockParserFactory.FencedCodeBlockStarter());
        map.put(HtmlBlockNode.class, new HtmlBlockParserFactory.HtmlBlockStarter());
        map.put(ThematicBreakNode.class, new ThematicBreakParserFactory.ThematicBreakStarter());
        map.put(ListBlockNode.class, new ParagraphParserFactory.ParagraphStarter());
        map.put(IndentedCodeBlockNode.class, new IndentedCodeBlockParserFactory.IndentedCodeBlockStarter());
        blockParserFactoryByType = Collections.unmodifiableMap(map);
    }

    /**
     * The root parser is pushed at construction, so getActiveBlockParser has an entry before the
     * first line.
     */
    public DocumentParser(ArrayList blockParserFactories, DefaultInlineParser linkProcessor) {
        this.blockParserFactories = blockParserFactories;
        this.linkProcessor = linkProcessor;
        this.documentBlockParser = new DocumentBlockParserFactory();
        this.openBlockParsers.add(this.documentBlockParser);
        this.allBlockParsers.add(this.documentBlockParser);
    }

    public final void activateBlockParser(Terminal blockParser) {
        // close open blocks until one can hold the new block
        while (!getActiveBlockParser().canContain(blockParser.getBlock())) {
            closeBlockParser(getActiveBlockParser());
        }
        // After the loop, the new block becomes the last child of the active block, and the new
        // parser becomes the active one.
        getActiveBlockParser().getBlock().appendChild(blockParser.getBlock());
        this.openBlockParsers.add(blockParser);
        this.allBlockParsers.add(blockParser);
    }

    /**
     * Passes the line from the cursor to its end to the active parser.
     */
    public final void addLine() {
        CharSequence content;
        if (this.partiallyConsumedTab) {
            // the rest of a partly consumed tab is added back as spaces
            int start = this.index + 1;
            CharSequence rest = this.line.subSequence(start, this.line.length());
            // Example: a tab at index 0 consumed up to column 2 leaves index 0, so rest starts at
            // index 1, and 4 - 2 % 4 = 2 spaces are prepended.
            int spaces = 4 - (this.column % 4);
            StringBuilder sb = new StringBuilder(rest.length() + spaces);
            for (int i = 0; i < spaces; i++) {
                sb.append(' ');
            }
            sb.append(rest);
            content = sb.toString();
        } else {
            content = this.line.subSequence(this.index, this.line.length());
        }
        getActiveBlockParser().addLine(content);
    }

    /**
     * Moves one character: a tab jumps to the next multiple of four, so column 5 becomes 8, and
     * anything else adds one column. It needs index below the line length, or charAt throws.
     */
    public final void advance() {
        char ch = this.line.charAt(this.index);
        if (ch == '\t') {
            this.index++;
            this.column += 4 - (this.column % 4);
            return;
        }
        this.index++;
        this.column++;
    }

    /**
     * The parser is popped only if it is on top of the stack; if it is not on top, it stays in
     * openBlockParsers.
     */
    public final void closeBlockParser(Terminal parser) {
        if (getActiveBlockParser() == parser) {
            this.openBlockParsers.remove(this.openBlockParsers.size() - 1);
        }
        parser.closeBlock();
        // For a closed paragraph, leading link reference definitions are parsed out; a paragraph
        // that held only definitions is unlinked from the tree and its content dropped.
        if (parser instanceof ParagraphParser) {
            ParagraphParser paragraphParser = (ParagraphParser) parser;
            if (this.linkProcessor instanceof LinkReferenceDefinitionProcessor) {
                LinkReferenceDefinitionProcessor linkReferenceDefinitionProcessor = (LinkReferenceDefinitionProcessor) this.linkProcessor;
                String text = paragraphParser.content.builder.toString();
                boolean parsedReference = false;
                // strip leading reference definitions from the paragraph text
                while (text.length() > 3 && text.charAt(0) == '[') {
                    // A result of 0 means nothing was parsed at the start, which ends the loop;
                    // otherwise the consumed characters are cut off.
                    int consumed = linkReferenceDefinitionProcessor.parseReference(text);
                    if (consumed == 0) {
                        break;
                    }
                    text = text.substring(consumed);
                    parsedReference = true;
                }
                if (parsedReference && StringsKt.isBlank(text)) {
                    paragraphParser.block.unlink();
                    paragraphParser.content = null;
                    return;
                }
                // Also reached with the text unchanged when no definition was parsed, and the text
                // is still rewrapped in a new ContentBuffer.
                paragraphParser.content = new ContentBuffer(text);
            }
        }
    }

    public final void finalizeBlocks(ArrayList parsers) {
        // Closing from the innermost parser outward keeps each one on top of the stack when
        // closeBlockParser runs, so each is popped.
        for (int i = parsers.size() - 1; i >= 0; i--) {
            closeBlockParser((Terminal) parsers.get(i));
        }
    }

    /**
     * Scans from the cursor without moving it, so callers can look ahead and then pick
     * advanceToIndex or advanceToColumn. Example: at column 0, the line "  \t> x" gives
     * nextNonSpace 3, nextNonSpaceColumn 4 and indent 4.
     */
    public final void findNextNonSpace() {
        int i = this.index;
        int cols = this.column;
        this.blank = true;
        int length = this.line.length();
        while (i < length) {
            char ch = this.line.charAt(i);
            if (ch == '\t') {
                i++;
                cols += 4 - (cols % 4);
                continue;
            }
            // Only spaces and tabs are skipped; any other character, other whitespace included,
            // ends the scan.
            if (ch != ' ') {
                this.blank = false;
                break;
            }
            i++;
            cols++;
        }
        this.nextNonSpace = i;
        this.nextNonSpaceColumn = cols;
        this.indent = cols - this.column;
    }

    /**
     * Top of the stack, the innermost open parser.
     */
    public final Terminal getActiveBlockParser() {
        return (Terminal) this.openBlockParsers.get(this.openBlockParsers.size() - 1);
    }

    public final void incorporateLine(String line) {
        int length = line.length();
        StringBuilder sb = null;
        for (int i = 0; i < length; i++) {
            char ch = line.charAt(i);
            if (ch != 0) {
                if (sb == null) {
                    continue;
                }
            } else {
                if (sb == null) {
                    sb = new StringBuilder(length);
                    sb.append(line, 0, i);
                }
                // NUL characters become U+FFFD
                ch = 65533;
            }
            sb.append(ch);
        }
        // A copy is built only from the first NUL onward, so a line without NUL keeps the original
        // string.
        this.line = sb == null ? line : sb.toString();
        this.index = 0;
        this.column = 0;
        // The cursor state is reset for each line, so tab stops are measured from column 0.
        this.partiallyConsumedTab = false;
        // matches counts the root at position 0, which is why the loop starts at subList index 1.
        int matches = 1;
        for (Terminal blockParser : (List<Terminal>) this.openBlockParsers.subList(1, this.openBlockParsers.size())) {
            // Each parser sees nextNonSpace and indent measured from where the previous parser
            // left the cursor.
            findNextNonSpace();
            BlockContinue blockContinue = blockParser.tryContinue(this);
            if (blockContinue == null) {
                // A parser that does not continue stops the matching; it and every parser after it
                // become unmatched.
                break;
            }
            // When finalizeBlock is set, the parser is closed and the rest of the line is not
            // processed.
            if (blockContinue.finalizeBlock) {
                closeBlockParser(blockParser);
                return;
            }
            int newIndex = blockContinue.newIndex;
            // newIndex takes precedence, and newColumn is used only when newIndex is -1; if
            // neither is set, the cursor stays in place.
            if (newIndex != -1) {
                advanceToIndex(newIndex);
            } else {
                int newColumn = blockContinue.newColumn;
                if (newColumn != -1) {
                    advanceToColumn(newColumn);
                }
            }
            matches++;
        }
        // Copied because closing parsers modifies openBlockParsers, which would invalidate a
        // subList view.
        ArrayList unmatchedParsers = new ArrayList<>(this.openBlockParsers.subList(matches, this.openBlockParsers.size()));
        Terminal lastMatched = (Terminal) this.openBlockParsers.get(matches - 1);
        boolean allClosed = unmatchedParsers.isEmpty();
        // New blocks are tried only after a paragraph, or when lastMatched.isContainer() is
        // true.
        boolean tryBlockStarts = lastMatched.getBlock() instanceof ParagraphNode || lastMatched.isContainer();
        while (tryBlockStarts) {
            findNextNonSpace();
            // Starters are skipped for a blank line, or for a line whose first non-space character
            // is a letter with an indent under four.
            if (!this.blank && (this.indent >= 4 || !Character.isLetter(Character.codePointAt(this.line, this.nextNonSpace)))) {
                // Starters see the deepest matched parser, which may be a paragraph.
                MatchedBlockParser matchedBlockParser = new MatchedBlockParser(lastMatched);
                Iterator<TerminalProvider> it = this.blockParserFactories.iterator();
                BlockStart blockStart;
                do {
                    if (!it.hasNext()) {
                        blockStart = null;
                        break;
                    }
                    blockStart = it.next().tryStart(this, matchedBlockParser);
                } while (blockStart == null);
                if (blockStart != null) {
                    // Unmatched parsers are closed once, before the first new block opens, so the
                    // new block is not nested inside them.
                    if (!allClosed) {
                        finalizeBlocks(unmatchedParsers);
                        allClosed = true;
                    }
                    int newIndex = blockStart.newIndex;
                    if (newIndex != -1) {
                        advanceToIndex(newIndex);
                    } else {
                        int newColumn = blockStart.newColumn;
                        if (newColumn != -1) {
                            advanceToColumn(newColumn);
                        }
                    }
                    // The active parser is popped, removed from allBlockParsers and its node
                    // unlinked before the new parsers are activated.
                    if (blockStart.replaceActiveBlockParser) {
                        Terminal removed = getActiveBlockParser();
                        this.openBlockParsers.remove(this.openBlockParsers.size() - 1);
                        this.allBlockParsers.remove(removed);
                        removed.getBlock().unlink();
                    }
                    Terminal[] parsers = blockStart.blockParsers;
                    int parserCount = parsers.length;
                    // Parsers are activated in array order, each inside the one before it when
                    // that one can hold it. Starts are tried again only if the last one is a
                    // container.
                    for (int i = 0; i < parserCount; i++) {
                        lastMatched = parsers[i];
                        activateBlockParser(lastMatched);
                        tryBlockStarts = lastMatched.isContainer();
                    }
                    // Loops on the advanced cursor to find nested starts; for "> > a", the first
                    // pass opens a quote and the next finds the second '>'.
                    continue;
                }
            }
            // No start matched, so the cursor moves to the first non-space character and starts
            // stop.
            advanceToIndex(this.nextNonSpace);
            break;
        }
        // lazy continuation of an open paragraph
        if (!allClosed && !this.blank && (getActiveBlockParser() instanceof ParagraphParser)) {
            // Unmatched parsers stay open here, since the line only extends the paragraph.
            addLine();
            return;
        }
        if (!allClosed) {
            finalizeBlocks(unmatchedParsers);
        }
        // A container that receives non-blank text gets a new paragraph to hold it, while a blank
        // line in a container adds nothing.
        if (lastMatched.isContainer()) {
            if (this.blank) {
                return;
            } else {
                activateBlockParser(new ParagraphParser());
            }
        }
        addLine();
    }

    /**
     * Moves to a visual column, first jumping to nextNonSpace when the target is at or beyond it,
     * so findNextNonSpace must have run at this cursor. Example: a tab then "foo" at column 0,
     * target 2, advances over the tab to column 4, then steps back to index 0, column 2, with
     * partiallyConsumedTab set.
     */
    public final void advanceToColumn(int column) {
        if (column >= this.nextNonSpaceColumn) {
            this.index = this.nextNonSpace;
            this.column = this.nextNonSpaceColumn;
        }
        int length = this.line.length();
        int current;
        while (true) {
            current = this.column;
            // Stops at the line end, so a target beyond it leaves the cursor at the end.
            if (current >= column || this.index == length) {
                break;
            } else {
                advance();
            }
        }
        // Only a tab can overshoot, because every other character adds exactly one column.
        if (current > column) {
            // stopped inside a tab
            this.index--;
            this.column = column;
            this.partiallyConsumedTab = true;
            return;
        }
        this.partiallyConsumedTab = false;
    }

    /**
     * Like advanceToColumn but by character offset; it cannot stop inside a tab, so
     * partiallyConsumedTab is cleared.
     */
    public final void advanceToIndex(int index) {
        if (index >= this.nextNonSpace) {
            this.index = this.nextNonSpace;
            this.column = this.nextNonSpaceColumn;
        }
        int length = this.line.length();
        while (true) {
            if (this.index >= index || this.index == length) {
                break;
            } else {
                advance();
            }
        }
        this.partiallyConsumedTab = false;
    }

    /**
     * Wraps the deepest parser matched on the current line, for the block starters to inspect.
     */
    public static final class MatchedBlockParser {
        public final Terminal blockParser;

        public MatchedBlockParser(Terminal blockParser) {
            this.blockParser = blockParser;
        }
    }
}
