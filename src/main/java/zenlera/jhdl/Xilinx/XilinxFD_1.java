package zenlera.jhdl.Xilinx;

import zenlera.jhdl.base.Node;

/**
 * Base of the Xilinx flip-flops clocked on the falling edge of the wire on port c.
 */
public abstract class XilinxFD_1 extends XilinxFD {
    protected XilinxFD_1(Node parent) {
        super(parent);
    }

    protected XilinxFD_1(Node parent, String name) {
        super(parent, name);
    }

    protected XilinxFD_1(Node parent, boolean connectClock) {
        super(parent, null, connectClock);
    }

    protected XilinxFD_1(Node parent, String name, boolean connectClock) {
        super(parent, name, connectClock);
    }

    protected boolean clockedOnFallingEdge() {
        return true;
    }
}
