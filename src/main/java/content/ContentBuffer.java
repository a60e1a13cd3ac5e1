/*
 * Builds a block's text from lines added one at a time.
 */
package content;

/**
 * The text of a block, its lines joined by '\n'.
 */
public final class ContentBuffer {

    public final StringBuilder builder;
    public int lineCount = 0;

    public ContentBuffer() {
        this.builder = new StringBuilder();
    }

    public ContentBuffer(String content) {
        this.builder = new StringBuilder(content);
    }

    public final void add(CharSequence line) {
        // The separator goes before every line but the first, so add("a") then add("b") gives
        // "a\nb". An empty line still counts.
        if (this.lineCount != 0) {
            this.builder.append('\n');
        }
        this.builder.append(line);
        this.lineCount++;
    }
}
