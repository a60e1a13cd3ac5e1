/*
 * Value a block parser's tryContinue returns to DocumentParser: where on the line parsing resumes,
 * and whether the block closes after this line.
 */
package app.markdown;

/**
 * A parser's answer that it continues on this line; null means it does not. -1 leaves newIndex or
 * newColumn unset, and finalizeBlock closes the block after this line.
 */
public final class BlockContinue {

    public final int newIndex;
    public final int newColumn;
    public final boolean finalizeBlock;

    public BlockContinue(int newIndex, int newColumn, boolean finalizeBlock) {
        this.newIndex = newIndex;
        this.newColumn = newColumn;
        this.finalizeBlock = finalizeBlock;
    }

    /**
     * Continues at a character index, leaves the column unset (-1) and keeps the block open.
     */
    public static BlockContinue atIndex(int newIndex) {
        return new BlockContinue(newIndex, -1, false);
    }
}
