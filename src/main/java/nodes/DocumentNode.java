/*
 * Root of the parsed tree; top-level blocks are its children.
 */
package nodes;

public final class DocumentNode extends BlockNode {
}
