package zenlera.jhdl.CSRC;

import zenlera.jhdl.base.FlipFlop;
import zenlera.jhdl.base.Node;

/**
 * Base of the CSRC flip-flops, clocked on the rising edge of the wire on port i_1.
 */
public abstract class CSRCFD extends FlipFlop {
    protected CSRCFD(Node parent) {
        super(parent, null, true);
    }

    protected CSRCFD(Node parent, String name) {
        super(parent, name, true);
    }

    protected CSRCFD(Node parent, boolean connectClock) {
        super(parent, null, connectClock);
    }

    protected CSRCFD(Node parent, String name, boolean connectClock) {
        super(parent, name, connectClock);
    }

    protected String clockPort() {
        return "i_1";
    }
}
