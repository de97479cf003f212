/*
 * Models a three-input NOR gate as a simulation cell. Constructors bind wires to the four ports
 * declared in the interface and then call init, which caches those wires in fields. propagate
 * reads the cached fields to compute the output. A self-test drives every input combination
 * through a library tester and compares the output.
 */
package zenlera.jhdl.CSRC;

import zenlera.jhdl.Logic.LibrarySelfTester;
import zenlera.jhdl.Logic.Logic;
import zenlera.jhdl.Logic.TestException;
import zenlera.jhdl.apps.Viewers.Schematic.PreDefinedSchematic;
import zenlera.jhdl.base.ArgBlockList;
import zenlera.jhdl.base.Cell;
import zenlera.jhdl.base.CellInterface;
import zenlera.jhdl.base.Node;
import zenlera.jhdl.base.Wire;

public final class nor3_dp extends CSRCCL implements PreDefinedSchematic {
    public static final String cellname = "nor3_dp";
    /**
     * Three 1-bit inputs and one 1-bit output; these port names must match the strings used in
     * connect and init.
     */
    public static CellInterface[] cell_interface = { in("i_0", 1), in("i_1", 1), in("i_2", 1),
		out("o_0", 1) };

    @Override
    public final String getCellName() {
	return cellname;
    }

    @Override
    public final boolean cellInterfaceDeterminesUniqueNetlistStructure() {
        return true;
    }

    Wire i_0;
    Wire i_1;
    Wire i_2;
    Wire o_0;

    @Override
    public final void propagate() {
	// ORs the three inputs and writes the complement, so the output is 1 only when all inputs are
	// 0; for example, inputs 0,1,0 give an OR of 1 and an output of 0.
	long result = i_0.getL(this) | i_1.getL(this) | i_2.getL(this);
	o_0.putL(this, ~result);
    }

    /**
     * Must run after the ports are connected, since it looks wires up by port name; propagate
     * would read null fields without it.
     */
    private final void init() {
	i_0 = getAttachedWire("i_0");
	i_1 = getAttachedWire("i_1");
	i_2 = getAttachedWire("i_2");
	o_0 = getAttachedWire("o_0");
    }

    @Override
    public final int type() {
	return 24;
    }

    /**
     * Column k is one test step: i_0 toggles every step, i_1 every two steps and i_2 every four,
     * covering all eight input combinations, while o_0 is 1 only in column 0.
     */
    private static final int[] i_0_vector1 = { 0, 1, 0, 1, 0, 1, 0, 1 };
    private static final int[] i_1_vector1 = { 0, 0, 1, 1, 0, 0, 1, 1 };
    private static final int[] i_2_vector1 = { 0, 0, 0, 0, 1, 1, 1, 1 };
    private static final int[] o_0_vector1 = { 1, 0, 0, 0, 0, 0, 0, 0 };

    private static final void runtest1(LibrarySelfTester lstest) {
        Wire[] wires = new Wire[4];
	wires[0] = Logic.wire(lstest, 1, "i_0");
	wires[1] = Logic.wire(lstest, 1, "i_1");
	wires[2] = Logic.wire(lstest, 1, "i_2");
	wires[3] = Logic.wire(lstest, 1, "o_0");
	Cell c = new nor3_dp(lstest, wires[0], wires[1], wires[2], wires[3]); lstest.setCell(c);
	lstest.setVector("i_0", i_0_vector1, wires[0]);
	lstest.setVector("i_1", i_1_vector1, wires[1]);
	lstest.setVector("i_2", i_2_vector1, wires[2]);
	lstest.setVector("o_0", o_0_vector1, wires[3]);
	// A mismatch between simulated and expected output fails the test and is raised as a
	// TestException.
	if (!lstest.test()) {
	    throw new TestException("Test of " + nor3_dp.class + " failed.");
        }
    }

    public static final void main(String[] argv) {
        // Only the exact first argument "-test" runs the self-test; any other input just prints a
        // description.
        if ((argv.length > 0) && (argv[0].equals("-test"))) {
            test();
        } else {
            System.out.println("");
	    System.out.println("This class implements and asynchronous 3-input nor gate.");
            System.out.println("");
        }
    }

    public static final void test() {
        LibrarySelfTester lstest = new TESTCSRCLibrary(2);
	runtest1(lstest);
    }

    protected nor3_dp(Node parent) {
	super(parent);
    }

    protected nor3_dp(Node parent, String name) {
	super(parent, name);
    }

    public nor3_dp(Node parent, Wire i_0, Wire i_1, Wire i_2, Wire o_0) {
	super(parent);
	connect("i_0", i_0);
	connect("i_1", i_1);
	connect("i_2", i_2);
	connect("o_0", o_0);
	init();
    }

    public nor3_dp(Node parent, String name, Wire i_0, Wire i_1, Wire i_2, Wire o_0) {
	super(parent, name);
	connect("i_0", i_0);
	connect("i_1", i_1);
	connect("i_2", i_2);
	connect("o_0", o_0);
	init();
    }

    /**
     * Connects each wire under the port name passed with it, so the caller chooses the pairing and
     * order.
     */
    public nor3_dp(Node parent, String nm0, Wire w0, String nm1, Wire w1, String nm2, Wire w2, String nm3, Wire w3) {
	super(parent);
	connect(nm0, w0);
	connect(nm1, w1);
	connect(nm2, w2);
	connect(nm3, w3);
	init();
    }

    public nor3_dp(Node parent, String name, String nm0, Wire w0, String nm1, Wire w1, String nm2, Wire w2, String nm3, Wire w3) {
	super(parent, name);
	connect(nm0, w0);
	connect(nm1, w1);
	connect(nm2, w2);
	connect(nm3, w3);
	init();
    }

    public nor3_dp(Node parent, ArgBlockList cn) {
	super(parent);
        connectAllWires(cn);
	init();
    }

    public nor3_dp(Node parent, String name, ArgBlockList cn) {
	super(parent, name);
        connectAllWires(cn);
	init();
    }
}
