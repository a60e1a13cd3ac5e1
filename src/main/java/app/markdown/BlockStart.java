/*
 * Describes a block start: the parsers to activate, in order, and a resume index or column, where
 * -1 means unset.
 */
package app.markdown;

import app.terminal.Terminal;

public final class BlockStart {
    public int newIndex = -1;
    public int newColumn = -1;
    public boolean replaceActiveBlockParser = false;

    public final Terminal[] blockParsers;

    public BlockStart(Terminal... blockParsers) {
        this.blockParsers = blockParsers;
    }
}
