/*
 * Fenced code block: fence character, length, indent, info string and literal text.
 */
package nodes;

public final class FencedCodeBlockNode extends BlockNode {
    public char fenceChar;
    public int fenceLength;
    public int fenceIndent;
    public String info;
    public String literal;
}
