/*
 * List block node, with no fields of its own.
 */
package nodes;

public final class ListBlockNode extends BlockNode {
}
