package zenlera.jhdl.base;

/**
 * Base of the flip-flop cells: the state they drive, which can be set from outside the
 * simulation. The constructors without connectClock, or with it true, connect the clock port to
 * the system's default clock.
 */
public abstract class FlipFlop extends Cell {
    protected int state;
    private boolean updated;

    protected FlipFlop(Node parent) {
        super(parent);
    }

    protected FlipFlop(Node parent, String name) {
        super(parent, name);
    }

    protected FlipFlop(Node parent, boolean connectClock) {
        super(parent, null, connectClock);
    }

    protected FlipFlop(Node parent, String name, boolean connectClock) {
        super(parent, name, connectClock);
    }

    public void setState(int state) {
        this.state = state;
        updated = true;
    }

    /**
     * True once after setState: the clock then drives that state without sampling the inputs.
     */
    protected boolean externallyUpdated() {
        boolean was = updated;
        updated = false;
        return was;
    }
}
