/*
 * Non-block node whose text is held in literal.
 */
package nodes;

public final class TextNode extends Node {
    public String literal;
}
