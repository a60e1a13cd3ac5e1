package app.markdown;

/**
 * A parser's answer that it continues on this line; null means it does not. -1 leaves newIndex or
 * newColumn unset, and shouldSet closes the block after this line.
 */
public final class BlockContinue {

    public final int newIndex;
    public final int newColumn;
    public final boolean shouldSet;

    public BlockContinue(int newIndex, int newColumn, boolean shouldSet) {
        this.newIndex = newIndex;
        this.newColumn = newColumn;
        this.shouldSet = shouldSet;
    }

    public static BlockContinue atIndex(int newIndex) {
        return new BlockContinue(newIndex, -1, false);
    }
}
