/*
 * Raw HTML block; literal holds its lines joined by newlines.
 */
package nodes;

public final class HtmlBlockNode extends BlockNode {
    public String literal;
}
