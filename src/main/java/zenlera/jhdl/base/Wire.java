package zenlera.jhdl.base;

/**
 * A wire of 1 to 64 bits. What is put on it shows when the system next settles, so the cells
 * clocked on one edge all read their inputs before any output changes. gw(i) gives bit i as a
 * wire of its own, which reads and writes that bit of this one.
 */
public class Wire extends Node {
    private final int width;
    private final Wire whole;
    private final int offset;
    private long value;
    private long next;
    private boolean pending;

    public Wire(Node parent, int width, String name) {
        super(parent, name);
        this.width = width;
        whole = this;
        offset = 0;
    }

    private Wire(Wire whole, int bit) {
        super(whole.parent, whole.name + "[" + bit + "]");
        width = 1;
        this.whole = whole;
        offset = bit;
    }

    public int getWidth() {
        return width;
    }

    public Wire gw(int i) {
        return new Wire(whole, offset + i);
    }

    private long mask() {
        return -1L >>> (64 - width);
    }

    public long getL(Cell cell) {
        return (whole.value >>> offset) & mask();
    }

    public int get(Cell cell) {
        return (int) getL(cell);
    }

    public void putL(Cell cell, long v) {
        long m = mask() << offset;
        whole.next = (whole.next & ~m) | ((v << offset) & m);
        if (!whole.pending) {
            whole.pending = true;
            system.changed.add(whole);
        }
    }

    public void put(Cell cell, int v) {
        putL(cell, v);
    }

    /**
     * Shows what was put since the last settle; true if the value changed.
     */
    boolean update() {
        pending = false;
        boolean changed = value != next;
        value = next;
        return changed;
    }
}
