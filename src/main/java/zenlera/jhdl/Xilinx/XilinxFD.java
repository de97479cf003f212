package zenlera.jhdl.Xilinx;

import zenlera.jhdl.base.FlipFlop;
import zenlera.jhdl.base.Node;

/**
 * Base of the Xilinx flip-flops, clocked on the rising edge of the wire on port c.
 */
public abstract class XilinxFD extends FlipFlop {
    protected XilinxFD(Node parent) {
        super(parent, null, true);
    }

    protected XilinxFD(Node parent, String name) {
        super(parent, name, true);
    }

    protected XilinxFD(Node parent, boolean connectClock) {
        super(parent, null, connectClock);
    }

    protected XilinxFD(Node parent, String name, boolean connectClock) {
        super(parent, name, connectClock);
    }

    protected String clockPort() {
        return "c";
    }
}
