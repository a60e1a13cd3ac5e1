/*
 * Recognises both heading forms. An ATX line gives its level from the '#' count, with the closing
 * '#' run removed. A setext underline under a paragraph takes over that paragraph's collected
 * text. tryContinue always returns null, so every heading is closed after the line that started
 * it.
 */
package app.markdown;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nodes.BlockNode;
import nodes.HeadingNode;
import app.terminal.AbstractTerminal;
import app.terminal.AbstractTerminalProvider;
import app.terminal.TerminalConfig;

/**
 * An ATX heading ("# Title", one to six '#'), or a setext heading: a paragraph underlined with
 * '=' (level 1) or '-' (level 2). content holds the heading's text.
 */
public final class HeadingParserFactory extends AbstractTerminal {

    /**
     * The '#' run must be followed by a space, a tab or the line end: "#x" is not a heading, and
     * seven '#' do not match.
     */
    public static final Pattern ATX_HEADING = Pattern.compile("#{1,6}(?:[ \\t]+|$)");
    /**
     * Removes a closing '#' run only if whitespace precedes it or it fills the text: "Title ##"
     * becomes "Title", but "C#" keeps its '#'.
     */
    public static final Pattern ATX_TRAILING = Pattern.compile("(?:^|[ \\t]+)#+[ \\t]*$");
    /**
     * Used with matches(), so the whole rest of the line must be '=' only or '-' only, plus
     * trailing spaces or tabs.
     */
    public static final Pattern SETEXT_HEADING = Pattern.compile("(?:=+|-+)[ \\t]*");

    public final HeadingNode block = new HeadingNode();
    /**
     * The heading's text, held apart from the node; for a setext heading it is the replaced
     * paragraph's collected lines.
     */
    public final String content;

    public HeadingParserFactory(int level, String content) {
        this.block.level = level;
        this.content = content;
    }

    @Override
    public final BlockContinue tryContinue(TerminalConfig parser) {
        // A heading is one line long.
        return null;
    }

    @Override
    public final BlockNode getBlock() {
        return this.block;
    }

    public static final class HeadingStarter extends AbstractTerminalProvider {
        @Override
        public final BlockStart tryStart(TerminalConfig parser, DocumentParser.MatchedBlockParser matchedBlockParser) {
            DocumentParser documentParser = (DocumentParser) parser;
            if (documentParser.indent >= 4) {
                return null;
            }
            CharSequence line = documentParser.line;
            CharSequence rest = line.subSequence(documentParser.nextNonSpace, line.length());
            Matcher matcher = ATX_HEADING.matcher(rest);
            BlockStart blockStart;
            if (matcher.lookingAt()) {
                // The match includes the trailing whitespace, so it is trimmed first: "### A"
                // matches "### ", which trims to "###", giving level 3.
                int level = matcher.group().trim().length();
                String text = rest.subSequence(matcher.end(), rest.length()).toString();
                // "## Hi ##" leaves "Hi ##" after the opener, and the trailing run is removed,
                // giving "Hi".
                blockStart = new BlockStart(new HeadingParserFactory(level, ATX_TRAILING.matcher(text).replaceAll("").trim()));
            } else if (matchedBlockParser.blockParser instanceof ParagraphParser && SETEXT_HEADING.matcher(rest).matches()) {
                // The paragraph's lines collected so far become the heading text.
                String text = ((ParagraphParser) matchedBlockParser.blockParser).content.builder.toString();
                blockStart = new BlockStart(new HeadingParserFactory(rest.charAt(0) == '=' ? 1 : 2, text));
                // The heading takes the paragraph's place.
                blockStart.replaceActiveBlockParser = true;
            } else {
                return null;
            }
            // The whole line is consumed, underline or heading text included.
            blockStart.newIndex = line.length();
            return blockStart;
        }
    }
}
