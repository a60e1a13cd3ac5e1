/*
 * Keeps a paragraph open on every non-blank line and appends each line to content. A blank line or
 * another block's start ends it, and HeadingStarter can read content to turn the paragraph into a
 * setext heading.
 */
package app.markdown;

import content.ContentBuffer;
import nodes.BlockNode;
import nodes.ParagraphNode;
import app.terminal.AbstractTerminal;
import app.terminal.TerminalConfig;

/**
 * Collects the lines of a paragraph in content until a blank line or another block ends it.
 */
public final class ParagraphParser extends AbstractTerminal {

    public final ParagraphNode block = new ParagraphNode();
    /**
     * Read by HeadingParserFactory when an underline turns this paragraph into a heading.
     */
    public ContentBuffer content = new ContentBuffer();

    @Override
    public final BlockContinue tryContinue(TerminalConfig parser) {
        DocumentParser documentParser = (DocumentParser) parser;
        // Resumes at index, not nextNonSpace, so text not yet consumed on the line goes into
        // content.
        return documentParser.blank ? null : BlockContinue.atIndex(documentParser.index);
    }

    @Override
    public final BlockNode getBlock() {
        return this.block;
    }

    @Override
    public final void addLine(CharSequence text) {
        this.content.add(text);
    }
}
