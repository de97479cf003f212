package zenlera.jhdl.base;

/**
 * Base of the flip-flop cells: the state they drive, which can be set from outside the
 * simulation. With connectClock true, the clock port goes to the system's default clock.
 */
public abstract class FlipFlop extends Cell {
    protected int state;
    private boolean updated;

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
