package zenlera.jhdl.base;

/**
 * A part of a design: the system at the root, and the cells and wires under it. Every node knows
 * the system it belongs to.
 */
public abstract class Node {
    Node parent;
    String name;
    HWSystem system;

    /**
     * A node without a parent must be the system itself.
     */
    protected Node(Node parent, String name) {
        this.parent = parent;
        this.name = name;
        system = parent == null ? (HWSystem) this : parent.system;
    }
}
