/*
 * Thematic break such as '***' or '---'; it has no content.
 */
package nodes;

public final class ThematicBreakNode extends BlockNode {
}
