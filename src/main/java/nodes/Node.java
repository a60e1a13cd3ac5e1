/*
 * Keeps five links per node consistent, so children form a doubly linked list under their parent.
 */
package nodes;

/**
 * A node of the document tree, linked to its parent, its siblings and its children.
 */
public abstract class Node {

    public Node parent;
    public Node firstChild;
    public Node lastChild;
    public Node prev;
    public Node next;

    public final void appendChild(Node child) {
        // Unlinking first lets a node that is already in a tree move here without leaving stale
        // sibling or parent links.
        child.unlink();
        child.parent = this;
        if (this.lastChild != null) {
            this.lastChild.next = child;
            child.prev = this.lastChild;
        } else {
            this.firstChild = child;
        }
        this.lastChild = child;
    }

    /**
     * Patches the neighbours, or the parent's first or last child, then clears its own links. Its
     * children stay attached.
     */
    public final void unlink() {
        if (this.prev != null) {
            this.prev.next = this.next;
        } else if (this.parent != null) {
            this.parent.firstChild = this.next;
        }
        if (this.next != null) {
            this.next.prev = this.prev;
        } else if (this.parent != null) {
            this.parent.lastChild = this.prev;
        }
        this.parent = null;
        this.prev = null;
        this.next = null;
    }
}
