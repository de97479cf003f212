/*
 * Models the same single-bit register logic as fdrse, with reset over set over clock enable, but
 * built on the XilinxFD_1 base and reporting its own name and type code. Constructors connect
 * ports by name and end with init, which caches wires and zeroes the state. clock and reset then
 * use those cached wires to drive q. A static self-test runs 17-step input vectors through a new
 * instance and compares q with an expected table. main chooses between that test and a printed
 * description.
 */
package zenlera.jhdl.Xilinx.XC4000;

import zenlera.jhdl.Logic.LibrarySelfTester;
import zenlera.jhdl.Logic.Logic;
import zenlera.jhdl.Logic.TestException;
import zenlera.jhdl.Xilinx.FDPrimitive;
import zenlera.jhdl.Xilinx.XilinxFD_1;
import zenlera.jhdl.apps.Viewers.Schematic.PreDefinedSchematic;
import zenlera.jhdl.base.ArgBlockList;
import zenlera.jhdl.base.Cell;
import zenlera.jhdl.base.CellInterface;
import zenlera.jhdl.base.ExternallyUpdateable;
import zenlera.jhdl.base.Node;
import zenlera.jhdl.base.Wire;

public final
class fdrse_1 extends XilinxFD_1 implements FDPrimitive, ExternallyUpdateable,PreDefinedSchematic{
    /**
     * Must match the string returned by getCellName.
     */
    public static final String cellname = "fdrse_1";
    /**
     * Five 1-bit ports and no c entry; the clock wire is only connected by the constructors that
     * take it explicitly.
     */
    public static CellInterface cell_interface[] = {
	         in("d" ,  1),
	         in("ce" ,  1),
	         in("r" ,  1),
	         in("s" ,  1),
	         out("q" ,  1)
	 };
     /**
      * Cached port wires set by init and read on every clock and reset.
      */
     Wire c, d, ce, r, s, q;

    public final String getCellName() { return "fdrse_1"; }
    /**
     * Zeroes the bit and publishes it on q immediately rather than at the next clock.
     */
    public final void reset() { state = 0; q.put(this, state);}
    /**
     * Checks r first, then s, then ce, so r=1 wins even when s=1. With r=0, s=0, ce=0 the bit
     * holds. With r=0, s=0, ce=1, d=1 it becomes 1.
     */
    public final void clock() {
	// An externally updated state skips the input checks, yet q is still written so the outside
	// value shows on the output.
	if (!externallyUpdated()) {
	    if (r.get(this) == 1) state = 0;
	    else if (s.get(this) == 1) state = 1;
	    else if (ce.get(this) == 1) state = d.get(this);
	}
	q.put(this, state);
    }

    /**
     * Returns 121, one more than the 120 returned by fdrse.
     */
    public final int type() {
	return 121;
    }

public final boolean cellInterfaceDeterminesUniqueNetlistStructure () {
	return true;
}

    /**
     * Runs last in every public constructor so that each getAttachedWire call sees the wire just
     * connected. It also resets state to 0 and marks the cell placeable.
     */
    private final void init() {
	c   = getAttachedWire("c");
	d   = getAttachedWire("d");
	ce  = getAttachedWire("ce");
	r   = getAttachedWire("r");
	s   = getAttachedWire("s");
	q   = getAttachedWire("q");
	state = 0;
	isPlaceable(true);
    }

/**
 * Step-by-step stimulus for d. Each of the five tables in this file has 17 entries, one more than
 * in fdrse, and all must keep the same length and step order because runtest1 binds them side by
 * side.
 */
private static final int d_vector1[]= {
 /*0 0 0   ==> 0 */  0,
 /*0 0 1   ==> 1 */  0,
 /*0 1 0   ==> 2 */  1,
 /*0 1 1   ==> 3 */  1,
 /*1 0 0   ==> 4 */  0,
 /*1 0 1   ==> 5 */  1,
 /*1 1 0   ==> 6 */  1,
 /*1 1 1   ==> 7 */  1,
 /*1 0 0   ==> 8 */  1,
 /*1 0 1   ==> 9 */  1,
 /*1 1 0   ==> 10 */ 1,
 /*1 1 1   ==> 11 */ 1,
 /*1 0 0   ==> 12 */ 0,
 /*1 0 1   ==> 13 */ 0,
 /*1 1 0   ==> 14 */ 0,
 /*1 1 1   ==> 15 */ 1,
 /*        ==> 16 */ 0
};

private static final int ce_vector1[]= {
 /*0 0 0   ==> 0 */ 0,
 /*0 0 1   ==> 1 */ 0,
 /*0 1 0   ==> 2 */ 0,
 /*0 1 1   ==> 3 */ 1,
 /*1 0 0   ==> 4 */ 1,
 /*1 0 1   ==> 5 */ 1,
 /*1 1 0   ==> 6 */ 0,
 /*1 1 1   ==> 7 */ 0,
 /*1 0 0   ==> 8 */ 1,
 /*1 0 1   ==> 9 */ 0,
 /*1 1 0   ==> 10 */ 0,
 /*1 1 1   ==> 11 */ 1,
 /*1 0 0   ==> 12 */ 1,
 /*1 0 1   ==> 13 */ 0,
 /*1 1 0   ==> 14 */ 1,
 /*1 1 1   ==> 15 */ 1,
 /*        ==> 16 */ 0
};

private static final int r_vector1[]= {
 /*0 0 0   ==> 0 */  0,
 /*0 0 1   ==> 1 */  0,
 /*0 1 0   ==> 2 */  0,
 /*0 1 1   ==> 3 */  0,
 /*1 0 0   ==> 4 */  0,
 /*1 0 1   ==> 5 */  0,
 /*1 1 0   ==> 6 */  1,
 /*1 1 1   ==> 7 */  1,
 /*1 0 0   ==> 8 */  1,
 /*1 0 1   ==> 9 */  0,
 /*1 1 0   ==> 10 */ 0,
 /*1 1 1   ==> 11 */ 0,
 /*1 0 0   ==> 12 */ 0,
 /*1 0 1   ==> 13 */ 0,
 /*1 1 0   ==> 14 */ 0,
 /*1 1 1   ==> 15 */ 1,
 /*        ==> 16 */ 1
};

private static final int s_vector1[]= {
 /*0 0 0   ==> 0 */  0,
 /*0 0 1   ==> 1 */  0,
 /*0 1 0   ==> 2 */  0,
 /*0 1 1   ==> 3 */  0,
 /*1 0 0   ==> 4 */  0,
 /*1 0 1   ==> 5 */  0,
 /*1 1 0   ==> 6 */  0,
 /*1 1 1   ==> 7 */  0,
 /*1 0 0   ==> 8 */  0,
 /*1 0 1   ==> 9 */  0,
 /*1 1 0   ==> 10 */ 0,
 /*1 1 1   ==> 11 */ 0,
 /*1 0 0   ==> 12 */ 0,
 /*1 0 1   ==> 13 */ 1,
 /*1 1 0   ==> 14 */ 1,
 /*1 1 1   ==> 15 */ 1,
 /*        ==> 16 */ 0
};

/**
 * Expected q at each step, compared by the tester against what the cell drives.
 */
private static final int q_vector1[]= {
 /*0 0 0   ==> 0 */  0,
 /*0 0 1   ==> 1 */  0,
 /*0 1 0   ==> 2 */  0,
 /*0 1 1   ==> 3 */  1,
 /*1 0 0   ==> 4 */  1,
 /*1 0 1   ==> 5 */  1,
 /*1 1 0   ==> 6 */  1,
 /*1 1 1   ==> 7 */  0,
 /*1 0 0   ==> 8 */  0,
 /*1 0 1   ==> 9 */  0,
 /*1 1 0   ==> 10 */ 0,
 /*1 1 1   ==> 11 */ 1,
 /*1 0 0   ==> 12 */ 1,
 /*1 0 1   ==> 13 */ 1,
 /*1 1 0   ==> 14 */ 1,
 /*1 1 1   ==> 15 */ 0,
 /*        ==> 16 */ 0
};

  /**
   * Wires up a fresh instance through the five-wire constructor without a clock wire, registers
   * it, then attaches each table to the matching port wire by name.
   */
  private static final void runtest1(LibrarySelfTester lst) {
    Wire portwires[] = new Wire[5];
    portwires[0] = Logic.wire(lst,1, "d");
    portwires[1] = Logic.wire(lst,1, "ce");
    portwires[2] = Logic.wire(lst,1, "r");
    portwires[3] = Logic.wire(lst,1, "s");
    portwires[4] = Logic.wire(lst,1, "q");
    Cell cell = new fdrse_1(lst, portwires[0],portwires[1],portwires[2],portwires[3],portwires[4]);
    lst.setCell(cell);
    lst.setVector("d",d_vector1, portwires[0]);
    lst.setVector("ce",ce_vector1, portwires[1]);
    lst.setVector("r",r_vector1, portwires[2]);
    lst.setVector("s",s_vector1, portwires[3]);
    lst.setVector("q",q_vector1, portwires[4]);
    // A failed comparison raises TestException with this class in the message.
    if (!lst.test()) throw new TestException("Test of "+fdrse_1.class+" failed.");
  }

    /**
     * An empty argument list falls through to the description because of the length check. Only
     * the exact string -test runs the test.
     */
    public static final void main(String [] argv) {
	if (argv.length > 0 && argv[0].equals("-test"))
	test();
	else {
	    System.out.println("");
	    System.out.println("FDRSE_1 is a single D-type flip-flop with synchronous reset (R),");
	    System.out.println("synchronous set (S), and clock enable (CE) inputs and data output");
	    System.out.println("(Q). The reset (R) input, when High, overrides all other inputs and");
	    System.out.println("resets the Q output Low during the High-to-Low clock");
	    System.out.println("transition. (Reset has precedence over Set.) When the set (S) input is");
	    System.out.println("High and R is Low, the flip-flop is set, output High, during the");
	    System.out.println("High-to-Low clock (C) transition. Data on the D input is loaded into");
	    System.out.println("the flip-flop when R and S are Low and CE is High during the");
	    System.out.println("High-to-Low clock transition.");
	    System.out.println("(Source:  XACT Libraries Guide, pg. 3-258, Xilinx Corporation, 1994.)");
	    System.out.println("");
	}
    }

    /**
     * Creates the tester with argument 2 and applies the single vector set.
     */
    public static final void test() {
	TESTXC4000Library lst = new TESTXC4000Library(2);
	runtest1(lst);
    }

    /**
     * Build the node only, with no connections and no init call, so the wire fields are left
     * unfilled.
     */
    protected fdrse_1(Node p) { super(p);}
    protected fdrse_1(Node p, String nm) { super(p, nm); }


    /**
     * Five-port form without a clock wire, using the plain superclass constructor.
     */
    public fdrse_1(Node parent, Wire d_wire, Wire ce_wire, Wire r_wire, Wire s_wire, Wire q_wire) {
        super(parent);
        connect("d", d_wire);
        connect("ce", ce_wire);
        connect("r", r_wire);
        connect("s", s_wire);
        connect("q", q_wire);
	init();
    }

    public fdrse_1(Node parent, String instance_name, Wire d_wire, Wire ce_wire, Wire r_wire, Wire s_wire, Wire q_wire) {
        super(parent, instance_name);
        connect("d", d_wire);
        connect("ce", ce_wire);
        connect("r", r_wire);
        connect("s", s_wire);
        connect("q", q_wire);
	init();
    }

    /**
     * Explicit clock-wire form; it passes false to the superclass before connecting c and the
     * other ports.
     */
    public fdrse_1(Node parent, Wire c_wire, Wire d_wire, Wire ce_wire, Wire r_wire, Wire s_wire, Wire q_wire) {
        super(parent,false);
        connect("c", c_wire);
        connect("d", d_wire);
        connect("ce", ce_wire);
        connect("r", r_wire);
        connect("s", s_wire);
        connect("q", q_wire);
	init();
    }

    public fdrse_1(Node parent, String instance_name, Wire c_wire, Wire d_wire, Wire ce_wire, Wire r_wire, Wire s_wire, Wire q_wire) {
        super(parent, instance_name,false);
        connect("c", c_wire);
        connect("d", d_wire);
        connect("ce", ce_wire);
        connect("r", r_wire);
        connect("s", s_wire);
        connect("q", q_wire);
	init();
    }

    /**
     * The caller supplies each port name with its wire, so the order of the pairs is free as long
     * as every name matches a port.
     */
    public fdrse_1(Node parent,
    String formal1, Wire actual1,
    String formal2, Wire actual2,
    String formal3, Wire actual3,
    String formal4, Wire actual4,
    String formal5, Wire actual5) {
	super(parent);

    connect(formal1, actual1);
    connect(formal2, actual2);
    connect(formal3, actual3);
    connect(formal4, actual4);
    connect(formal5, actual5);
	init();
    }

    public fdrse_1(Node parent, String instance_name,
    String formal1, Wire actual1,
    String formal2, Wire actual2,
    String formal3, Wire actual3,
    String formal4, Wire actual4,
    String formal5, Wire actual5) {
	super(parent,instance_name);

    connect(formal1, actual1);
    connect(formal2, actual2);
    connect(formal3, actual3);
    connect(formal4, actual4);
    connect(formal5, actual5);
	init();
    }

    /**
     * Six-pair variant, which passes false to the superclass like the other forms that include a
     * clock wire.
     */
    public fdrse_1(Node parent,
    String formal1, Wire actual1,
    String formal2, Wire actual2,
    String formal3, Wire actual3,
    String formal4, Wire actual4,
    String formal5, Wire actual5,
    String formal6, Wire actual6){

	super(parent,false);

    connect(formal1, actual1);
    connect(formal2, actual2);
    connect(formal3, actual3);
    connect(formal4, actual4);
    connect(formal5, actual5);
    connect(formal6, actual6);
	init();
    }

    public fdrse_1(Node parent, String instance_name,
    String formal1, Wire actual1,
    String formal2, Wire actual2,
    String formal3, Wire actual3,
    String formal4, Wire actual4,
    String formal5, Wire actual5,
    String formal6, Wire actual6){

	super(parent,instance_name,false);

    connect(formal1, actual1);
    connect(formal2, actual2);
    connect(formal3, actual3);
    connect(formal4, actual4);
    connect(formal5, actual5);
    connect(formal6, actual6);
	init();
    }

    /**
     * Connects whatever the argument block names, then init caches the resulting wires.
     */
    public fdrse_1(Node parent, ArgBlockList abl){
        super(parent);
	connectAllWires(abl);
	init();
    }

    public fdrse_1(Node parent, String instance_name, ArgBlockList abl) {
        super(parent, instance_name);
	connectAllWires(abl);
	init();
    }
}
