/*
 * Indented code block; literal holds the code with a trailing newline.
 */
package nodes;

public final class IndentedCodeBlockNode extends BlockNode {
    public String literal;
}
