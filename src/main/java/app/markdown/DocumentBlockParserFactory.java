/*
 * Root parser of a document: it accepts any child block, counts as a container and ignores lines
 * given to it. tryContinue reports continuation at the parser's current index, so the cursor does
 * not move.
 */
package app.markdown;

import nodes.BlockNode;
import nodes.DocumentNode;
import app.terminal.AbstractTerminal;
import app.terminal.TerminalConfig;

public final class DocumentBlockParserFactory extends AbstractTerminal {

    public final DocumentNode document = new DocumentNode();

    @Override
    public final boolean canContain(BlockNode block) {
        return true;
    }

    @Override
    public final boolean isContainer() {
        return true;
    }

    @Override
    public final BlockNode getBlock() {
        return this.document;
    }

    @Override
    public final void addLine(CharSequence sequence) {
    }

    @Override
    public final BlockContinue tryContinue(TerminalConfig parser) {
        return BlockContinue.atIndex(((DocumentParser) parser).index);
    }
}
