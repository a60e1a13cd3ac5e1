/*
 * A run of delimiter characters in inline text, linked to its neighbours through next and
 * previous. The constructor sets only next, and count and initialCount both start at 1.
 */
package app.markdown;

import nodes.TextNode;

public final class Delimiter {

    public final TextNode node;
    public final char delimiterChar;
    public final boolean canOpen;
    public final boolean canClose;

    public Delimiter next;
    public Delimiter previous;
    public int count = 1;
    public int initialCount = 1;

    public Delimiter(TextNode node, char delimiterChar, boolean canOpen, boolean canClose, Delimiter next) {
        this.node = node;
        this.delimiterChar = delimiterChar;
        this.canOpen = canOpen;
        this.canClose = canClose;
        this.next = next;
    }
}
