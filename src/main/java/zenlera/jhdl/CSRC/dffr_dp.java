package zenlera.jhdl.CSRC;

import zenlera.jhdl.base.CellInterface;
import zenlera.jhdl.base.Node;
import zenlera.jhdl.base.Wire;

/**
 * A single-bit D flip-flop with synchronous reset i_2; the one dffr_dpX builds for each bit.
 */
public final class dffr_dp extends CSRCFD implements DontTouch {
    public final static String cellname = "dffr_dp";

    public final String getCellName() {
        return cellname;
    }

    /**
     * Reset wins over data. o_0 is driven on every clock.
     */
    public final void clock() {
        if (i_2.get(this)==1) {
            state = 0;
        } else {
            state = i_0.get(this);
        }
        o_0.put(this,state);
    }

    /**
     * Clears the state and drives 0 at once, without waiting for a clock.
     */
    public final void reset() {
        state = 0;
        o_0.put(this,0);
    }

    public static CellInterface[] cell_interface = {
        in("i_0",1),
        in("i_2",1),
        out("o_0",1)
    };

    /** Data input. */
    Wire i_0;
    /** Reset line. */
    Wire i_2;
    /** Data Output. */
    Wire o_0;

    public dffr_dp(Node parent, Wire i_0, Wire i_2, Wire o_0) {
        super(parent);
        connect("i_0", i_0);
        connect("i_2", i_2);
        connect("o_0", o_0);
        this.i_0 = i_0;
        this.i_2 = i_2;
        this.o_0 = o_0;
    }
}
