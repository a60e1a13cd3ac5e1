package nodes;

/**
 * A block of the document; each open block parser holds one.
 */
public abstract class BlockNode extends Node {
}
