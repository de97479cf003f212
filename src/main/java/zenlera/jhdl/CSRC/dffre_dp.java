/*
 * Models a one-bit D flip-flop with reset (i_2) and clock enable (i_3): on each clock call it
 * clears or loads its state and drives that state onto o_0. init, run by every public constructor
 * after the ports are connected, caches the wires and sets state to 0; reset() also sets the state
 * to 0 and drives 0 onto o_0. State persists between clock calls, so o_0 shows what was loaded on
 * an earlier call until the next load or reset. A static self-test runs one set of stored vectors
 * through a LibrarySelfTester.
 */
package zenlera.jhdl.CSRC;

import zenlera.jhdl.Logic.LibrarySelfTester;
import zenlera.jhdl.Logic.Logic;
import zenlera.jhdl.Logic.TestException;
import zenlera.jhdl.apps.Viewers.Schematic.PreDefinedSchematic;
import zenlera.jhdl.base.ArgBlockList;
import zenlera.jhdl.base.Cell;
import zenlera.jhdl.base.CellInterface;
import zenlera.jhdl.base.ExternallyUpdateable;
import zenlera.jhdl.base.Node;
import zenlera.jhdl.base.Wire;

public final class dffre_dp extends CSRCFD implements ExternallyUpdateable, DontTouch, PreDefinedSchematic {
    public final static String cellname = "dffre_dp";

    public final String getCellName() {
        return cellname;
    }

    /**
     * Reset is checked first, so i_2 == 1 clears the state even when i_3 is also 1; with both at 0
     * the state is kept.
     */
    public final void clock() {
        // When the cell is updated externally, no input is sampled, but the current state is still
        // written to o_0 below.
        if (!externallyUpdated()) {
            if (i_2.get(this)==1) {
                state = 0;
            } else {
                if (i_3.get(this)==1) {
                    state = i_0.get(this);
                }
            }
        }
        // Runs on every call, whether or not the state changed, so o_0 is re-driven each clock.
        o_0.put(this,state);
    }

    public final boolean cellInterfaceDeterminesUniqueNetlistStructure() {
        return true;
    }

    /**
     * Must follow the connect calls because it reads wires back by port name; it also resets
     * state, so a new cell starts at 0.
     */
    private final void init() {
        // get all wires
        i_1 = getAttachedWire("i_1");
        i_0 = getAttachedWire("i_0");
        i_2 = getAttachedWire("i_2");
        i_3 = getAttachedWire("i_3");
        o_0 = getAttachedWire("o_0");
        // state is declared outside this class and holds the single stored bit between clock
        // calls.
        state = 0;
        isPlaceable(true);
    }

    /**
     * Clears both the stored bit and the output at once, without waiting for a clock call.
     */
    public final void reset() {
        state = 0;
        o_0.put(this,0);
    }

    // classtype
    public final int type() {
        return 0x78;
    }

    /**
     * All ports are one bit wide; i_1 has no entry here and is attached only by the constructors
     * that take it.
     */
    public static CellInterface[] cell_interface = {
        in("i_0",1),
        in("i_2",1),
        in("i_3",1),
        out("o_0",1)
    };

    /** Input clock. */
    Wire i_1;
    /** Data input. */
    Wire i_0;
    /** Reset line. */
    Wire i_2;
    /** Clock enable line. */
    Wire i_3;
    /** Data Output. */
    Wire o_0;

    /**
     * i_2 is 0 in every entry, so this test exercises only the enable path; i_3 is 0 in entries 0
     * to 2 and 8 to 9.
     */
    private static final int[] i_0_vector1 = { 0, 1, 1, 1, 1, 0, 1, 0, 0, 0 };
    private static final int[] i_2_vector1 = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    private static final int[] i_3_vector1 = { 0, 0, 0, 1, 1, 1, 1, 1, 0, 0 };
    private static final int[] o_0_vector1 = { 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 };

    /**
     * Builds one instance on one-bit test wires, gives the tester the four tables, and throws
     * TestException if the run fails.
     */
    private static final void runtest1(LibrarySelfTester lst) {
        Wire[] portwires = new Wire[4];
        portwires[0] = Logic.wire(lst, 1, "i_0");
        portwires[1] = Logic.wire(lst, 1, "i_2");
        portwires[2] = Logic.wire(lst, 1, "i_3");
        portwires[3] = Logic.wire(lst, 1, "o_0");
        Cell cell = new dffre_dp(lst, portwires[0], portwires[1], portwires[2], portwires[3]);
        lst.setCell(cell);
        lst.setVector("i_0", i_0_vector1, portwires[0]);
        lst.setVector("i_2", i_2_vector1, portwires[1]);
        lst.setVector("i_3", i_3_vector1, portwires[2]);
        lst.setVector("o_0", o_0_vector1, portwires[3]);
        if (!lst.test()) { throw
            new TestException("Test of "+dffre_dp.class+" failed."); }
    }

    /**
     * "-test" as the first argument runs the self-test; otherwise the usage text is printed.
     */
    public final static void main(String[] argv) {
        if (argv.length > 0 && argv[0].equals("-test")) {
            dffre_dp.test();
        } else {
            System.out.println("");
            System.out.println("The dffre_dp is a D-flipflop with a synchronous reset");
            System.out.println("and a clock enable.  Reset overrides clock enable.");
            System.out.println("i_0 is data, i_1 is clk, i_2 is reset, i_3 is enable.");
            System.out.println("");
        }
    }

    public final static void test() {
        LibrarySelfTester lst;

        lst = new TESTCSRCLibrary(2);
        dffre_dp.runtest1(lst);
    }

    protected dffre_dp(Node parent) {
        super(parent);
    }

    protected dffre_dp(Node parent, String iname) {
        super(parent, iname);
    }

    public dffre_dp(Node parent, Wire i_0, Wire i_2, Wire i_3, Wire o_0) {
        super(parent);
        connect("i_0", i_0);
        connect("i_2", i_2);
        connect("i_3", i_3);
        connect("o_0", o_0);
        init();
    }

    public dffre_dp(Node parent, String iname, Wire i_0, Wire i_2, Wire i_3, Wire o_0) {
        super(parent, iname);
        connect("i_0", i_0);
        connect("i_2", i_2);
        connect("i_3", i_3);
        connect("o_0", o_0);
        init();
    }

    /**
     * Here i_1 comes before i_0 in the argument list, unlike the four-wire form; the false passed
     * to the superclass matches the other forms that connect i_1.
     */
    public dffre_dp(Node parent, Wire i_1, Wire i_0, Wire i_2, Wire i_3, Wire o_0) {
        super(parent, false);
        connect("i_1", i_1);
        connect("i_0", i_0);
        connect("i_2", i_2);
        connect("i_3", i_3);
        connect("o_0", o_0);
        init();
    }

    public dffre_dp(Node parent, String iname, Wire i_1, Wire i_0, Wire i_2, Wire i_3, Wire o_0) {
        super(parent, iname, false);
        connect("i_1", i_1);
        connect("i_0", i_0);
        connect("i_2", i_2);
        connect("i_3", i_3);
        connect("o_0", o_0);
        init();
    }

    /**
     * Each port name is given by the caller, so the names must match the ones that init reads back
     * or those fields will not get the intended wires.
     */
    public dffre_dp(Node parent, String wire0Name, Wire wire0, String wire1Name, Wire wire1, String wire2Name, Wire wire2, String wire3Name, Wire wire3) {
        super(parent);
        connect(wire0Name, wire0);
        connect(wire1Name, wire1);
        connect(wire2Name, wire2);
        connect(wire3Name, wire3);
        init();
    }

    public dffre_dp(Node parent, String iname, String wire0Name, Wire wire0, String wire1Name, Wire wire1, String wire2Name, Wire wire2, String wire3Name, Wire wire3) {
        super(parent, iname);
        connect(wire0Name, wire0);
        connect(wire1Name, wire1);
        connect(wire2Name, wire2);
        connect(wire3Name, wire3);
        init();
    }

    public dffre_dp(Node parent, String wire0Name, Wire wire0, String wire1Name, Wire wire1, String wire2Name, Wire wire2, String wire3Name, Wire wire3, String wire4Name, Wire wire4) {
        super(parent, false);
        connect(wire0Name, wire0);
        connect(wire1Name, wire1);
        connect(wire2Name, wire2);
        connect(wire3Name, wire3);
        connect(wire4Name, wire4);
        init();
    }

    public dffre_dp(Node parent, String iname, String wire0Name, Wire wire0, String wire1Name, Wire wire1, String wire2Name, Wire wire2, String wire3Name, Wire wire3, String wire4Name, Wire wire4) {
        super(parent, iname, false);
        connect(wire0Name, wire0);
        connect(wire1Name, wire1);
        connect(wire2Name, wire2);
        connect(wire3Name, wire3);
        connect(wire4Name, wire4);
        init();
    }

    /**
     * Every wire in the list is attached under its own name before init reads them back.
     */
    public dffre_dp(Node parent, ArgBlockList abl) {
        super(parent);
        connectAllWires(abl);
        init();
    }

    public dffre_dp(Node parent, String iname, ArgBlockList abl) {
        super(parent, iname);
        connectAllWires(abl);
        init();
    }
}
