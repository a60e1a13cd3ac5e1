/*
 * Block quote node; the quoted blocks are its children.
 */
package nodes;

public final class BlockQuoteNode extends BlockNode {
}
