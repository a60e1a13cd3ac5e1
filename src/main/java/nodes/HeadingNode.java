/*
 * Heading node; level is 1 for both '#' and '===' headings.
 */
package nodes;

public final class HeadingNode extends BlockNode {
    public int level;
}
