package app.markdown;

import nodes.BlockNode;
import nodes.DocumentNode;
import app.terminal.AbstractTerminal;
import app.terminal.TerminalConfig;

/**
 * Root parser for the whole document. It is always the bottom entry of the open-parser stack.
 */
public final class DocumentBlockParserFactory extends AbstractTerminal {

    public final DocumentNode documentBlockParser = new DocumentNode();

    @Override
    public final boolean canHandle(BlockNode block) {
        // The document accepts any block as a child.
        return true;
    }

    @Override
    public final boolean isAnsiSupported() {
        // Returning true lets new blocks start directly under the document. A non-blank line with
        // no start becomes a paragraph.
        return true;
    }

    @Override
    public final BlockNode getState() {
        return this.documentBlockParser;
    }

    @Override
    public final void writeText(CharSequence sequence) {
    }

    @Override
    public final BlockContinue createReader(TerminalConfig parser) {
        // The document always continues, at the current index.
        return BlockContinue.atIndex(((DocumentParser) parser).index);
    }
}
