/*
 * Paragraph node; its text is held by the paragraph parser.
 */
package nodes;

public final class ParagraphNode extends BlockNode {
}
