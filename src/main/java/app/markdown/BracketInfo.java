/*
 * Records an opening bracket's text node, index and image flag. It links to the bracket and
 * delimiter recorded before it, so instances chain back to earlier ones. active starts true and
 * bracketAfterLink starts false.
 */
package app.markdown;

import nodes.TextNode;

public final class BracketInfo {

    public final TextNode node;
    public final int index;
    public final boolean image;
    public final BracketInfo previousBracket;
    public final Delimiter previousDelimiter;
    public boolean active = true;
    public boolean bracketAfterLink = false;

    public BracketInfo(TextNode node, int index, BracketInfo previousBracket, Delimiter previousDelimiter, boolean image) {
        this.node = node;
        this.index = index;
        this.image = image;
        this.previousBracket = previousBracket;
        this.previousDelimiter = previousDelimiter;
    }
}
