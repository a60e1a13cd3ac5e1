/*
 * Robolectric tests for DocumentParser. Each test feeds text line by line through parse, then
 * checks the block tree's shape with kinds and the text held by paragraph and heading parsers with
 * texts. texts reads the parser left in p, so it must follow the parse it refers to.
 */
package app.markdown;

import static org.junit.Assert.*;

import java.util.ArrayList;

import nodes.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocumentParserTest {
    private DocumentParser p;

    private Node parse(String text) {
        ArrayList factories = new ArrayList<>();
        for (Object type : DocumentParser.blockNodeTypes) factories.add(DocumentParser.blockParserFactoryByType.get(type));
        p = new DocumentParser(factories, new DefaultInlineParser());
        // The -1 limit keeps trailing empty strings, so text ending in a newline adds a last blank
        // line.
        for (String line : text.split("\n", -1)) p.incorporateLine(line);
        p.finalizeBlocks(p.openBlockParsers);
        return p.documentBlockParser.getBlock();
    }

    private static String kinds(Node n) {
        StringBuilder sb = new StringBuilder();
        for (Node c = n.firstChild; c != null; c = c.next) {
            // Uses the class name minus 'Node', with children in parentheses: a quote holding a
            // paragraph reads 'BlockQuote(Paragraph)'.
            sb.append(c.getClass().getSimpleName().replace("Node", "")).append(c.firstChild == null ? " " : "(" + kinds(c) + ") ");
        }
        return sb.toString().trim();
    }

    private String texts() {
        ArrayList<String> list = new ArrayList<>();
        for (Object o : p.allBlockParsers) {
            // Paragraph text stays in ParagraphParser and heading text in HeadingParserFactory,
            // marked with '#'. Sorting removes parser order from the result.
            if (o instanceof ParagraphParser && ((ParagraphParser) o).content != null) list.add(((ParagraphParser) o).content.builder.toString());
            if (o instanceof HeadingParserFactory) list.add("#" + ((HeadingParserFactory) o).content);
        }
        list.sort(null);
        return String.join("|", list);
    }

    @Test
    public void parsesEachBlockKind() {
        Node doc = parse("# Title #\n[foo]: /url \"t\"\ntext\n> quote\n\n```java\ncode\n```\n\n    indented\n<div>\nhtml\n\n***\nend");
        assertEquals("Heading Paragraph BlockQuote(Paragraph) FencedCodeBlock IndentedCodeBlock HtmlBlock ThematicBreak Paragraph", kinds(doc));
        HeadingNode h = (HeadingNode) doc.firstChild;
        assertEquals(1, h.level);
        FencedCodeBlockNode f = (FencedCodeBlockNode) h.next.next.next;
        assertEquals("java", f.info);
        assertEquals("code\n", f.literal);
        assertEquals("indented\n", ((IndentedCodeBlockNode) f.next).literal);
        // The HTML block ends at the blank line and keeps no trailing newline, unlike the code
        // literals.
        assertEquals("<div>\nhtml", ((HtmlBlockNode) f.next.next).literal);
        assertEquals("#Title|end|quote|text", texts());
        // The definition line leaves 'text' alone in its paragraph, and the reference is stored
        // under FOO.
        assertArrayEquals(new String[]{"/url", "t"}, ((DefaultInlineParser) p.linkProcessor).references.get("FOO"));
    }

    @Test
    public void lazyContinuationKeepsParagraphInQuote() {
        // 'bar' has no '>' yet continues the quoted paragraph lazily.
        assertEquals("BlockQuote(Paragraph)", kinds(parse("> foo\nbar")));
        assertEquals("foo\nbar", texts());
        // '---' cannot continue lazily, so it ends the quote as a break rather than a heading
        // underline.
        assertEquals("BlockQuote(Paragraph) ThematicBreak", kinds(parse("> foo\n---")));
        assertEquals("BlockQuote(Paragraph) Paragraph", kinds(parse("> foo\n\nbar")));
        // An indented line inside a paragraph continues it rather than starting code.
        assertEquals("Paragraph", kinds(parse("foo\n    bar")));
    }

    @Test
    public void tabsAdvanceToColumns() {
        Node doc = parse(">\t\tfoo");
        assertEquals("BlockQuote(IndentedCodeBlock)", kinds(doc));
        // After '>', one column of the first tab is the marker's space. The two columns left plus
        // the next tab's four make six, so code four deep keeps two spaces.
        assertEquals("  foo\n", ((IndentedCodeBlockNode) doc.firstChild.firstChild).literal);
        // Two spaces and a tab reach column 4, which makes code; tabs after the first text stay as
        // they are.
        assertEquals("foo\tbaz\t\tbim\n", ((IndentedCodeBlockNode) parse("  \tfoo\tbaz\t\tbim").firstChild).literal);
        assertEquals("BlockQuote(Paragraph)", kinds(parse(">\tfoo")));
        assertEquals("foo", texts());
    }

    @Test
    public void replacedParagraphLeavesTree() {
        Node doc = parse("Foo\nbar\n===");
        assertEquals("Heading", kinds(doc));
        assertEquals(1, ((HeadingNode) doc.firstChild).level);
        // The replaced paragraph adds no text; only the heading's two lines are left.
        assertEquals("#Foo\nbar", texts());
        assertEquals("Heading ThematicBreak", kinds(parse("Foo\n---\n---")));
        assertEquals("", kinds(parse("[a]: /b\n[c]: </d>\n")));
        assertEquals("Paragraph", kinds(parse("[a]: /b\nrest")));
        assertEquals("rest", texts());
    }
}
