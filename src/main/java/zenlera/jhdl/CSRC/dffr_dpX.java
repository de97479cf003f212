/*
 * Builds a register of any width by placing one dffr_dp cell per bit, so bit i of i_0 drives bit i
 * of o_0 and every bit shares the single reset wire i_2. Each public constructor does the same
 * steps in order: it works out the width from the wires it is given, binds it to the "gw"
 * parameter, connects the ports by name, and then calls init, which reads the attached wires back
 * and places the per-bit cells. The static test and runtest methods drive three fixed-width
 * instances through a LibrarySelfTester using the stored input and expected-output tables.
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

public final class dffr_dpX extends CSRCFD implements DontTouch, PreDefinedSchematic {
    public static final String cellname = "dffr_dpX";

    /**
     * Adds the width to the name, so an 8-bit instance is named "dffr_dpX_8" and each width gets
     * its own cell name.
     */
    public final String getCellName() {
        return "dffr_dpX_" + this.width;
    }

    /**
     * Returning true ties the netlist layout to the interface; for this class, width alone sets
     * how many per-bit cells are placed.
     */
    public final boolean cellInterfaceDeterminesUniqueNetlistStructure() {
        return true;
    }

    /**
     * Must run after the ports are connected and width is set, because it reads the wires back by
     * port name and loops up to width.
     */
    private final void init() {
        // get all wires
        i_0 = getAttachedWire("i_0");
        i_1 = getAttachedWire("i_1");
        i_2 = getAttachedWire("i_2");
        o_0 = getAttachedWire("o_0");

        // instance dffr_dp's in for loop
        for (int i=0; i<width; i++) {
            // gw(i) picks out one bit of the bus, so each dffr_dp gets a one-bit data slice while
            // i_2 goes to all of them unchanged.
            new dffr_dp(this,i_0.gw(i),i_2,o_0.gw(i));
        }
    }

    // classtype
    public final int type() {
        // The same constant is returned by dffre_dp.type().
        return 0x78;
    }

    /**
     * i_0 and o_0 take their width from the "gw" parameter, which the constructors bind, while i_2
     * is fixed at one bit; i_1 has no entry here.
     */
    public static CellInterface[] cell_interface = {
        in("i_0","gw"),
        in("i_2",1),
        out("o_0","gw"),
        param("gw",INTEGER)
    };
    /**
     * Set by each public constructor before init runs and used as both the "gw" binding and the
     * number of per-bit cells.
     */
    protected int width;

    /** Input clock. */
    Wire i_1;
    /** Data input. */
    Wire i_0;
    /** Reset line. */
    Wire i_2;
    /** Data Output. */
    Wire o_0;

    // Self-test tables for three widths (2, 8 and 32 bits), one entry per test step. i_2 is 1 in
    // entries 6 to 9. The matching o_0 tables leave those entries 0 while i_0 still carries
    // values, so those steps check that reset forces the output low.
    private static final int[] i_0_vector1 = { 0, 0, 1, 1, 2, 2, 3, 3, 2, 2 };
    private static final int[] i_2_vector1 = { 0, 0, 0, 0, 0, 0, 1, 1, 1, 1 };
    private static final int[] o_0_vector1 = { 0, 0, 1, 1, 2, 2, 0, 0, 0, 0 };
    /**
     * Eight-bit values for the second test, which builds an 8-bit instance.
     */
    private static final int[] i_0_vector2 = { 0, 0, 1, 1, 0xad, 0xad, 0xed, 0xed, 0xad, 0xad };
    private static final int[] i_2_vector2 = { 0, 0, 0, 0, 0, 0, 1, 1, 1, 1 };
    private static final int[] o_0_vector2 = { 0, 0, 1, 1, 0xad, 0xad, 0, 0, 0, 0 };
    /**
     * Thirty-two-bit values for the third test; some of these set the top bit, so the Java int
     * literals are negative but still hold the full 32-bit pattern.
     */
    private static final int[] i_0_vector3 = { 0, 0, 1, 1, 0xdeadbeef, 0xdeadbeef, 0xfeedfeed,
            0xfeedfeed, 0xdeadbeef, 0xdeadbeef };
    private static final int[] i_2_vector3 = { 0, 0, 0, 0, 0, 0, 1, 1, 1, 1 };
    private static final int[] o_0_vector3 = { 0, 0, 1, 1, 0xdeadbeef, 0xdeadbeef, 0, 0, 0, 0 };

    /**
     * Builds a 2-bit instance on fresh test wires, hands it to the tester with the three tables,
     * and throws TestException if the run fails; runtest2 and runtest3 repeat this at 8 and 32
     * bits.
     */
    private static final void runtest1(LibrarySelfTester lst) {
        Wire[] portwires = new Wire[3];
        portwires[0] = Logic.wire(lst, 2, "i_0");
        portwires[1] = Logic.wire(lst, 1, "i_2");
        portwires[2] = Logic.wire(lst, 2, "o_0");
        // The instance takes its width from portwires[0], so the 2-bit wire created above is what
        // makes this a 2-bit register.
        Cell cell = new dffr_dpX(lst, portwires[0], portwires[1], portwires[2]);
        lst.setCell(cell);
        lst.setVector("i_0", i_0_vector1, portwires[0]);
        lst.setVector("i_2", i_2_vector1, portwires[1]);
        lst.setVector("o_0", o_0_vector1, portwires[2]);
        if (!lst.test()) { throw
            new TestException("Test of "+dffr_dpX.class+" failed."); }
    }

    private final static void runtest2(LibrarySelfTester lst) {
        Wire[] portwires = new Wire[3];
        portwires[0] = Logic.wire(lst, 8, "i_0");
        portwires[1] = Logic.wire(lst, 1, "i_2");
        portwires[2] = Logic.wire(lst, 8, "o_0");
        Cell cell = new dffr_dpX(lst, portwires[0], portwires[1], portwires[2]);
        lst.setCell(cell);
        lst.setVector("i_0", i_0_vector2, portwires[0]);
        lst.setVector("i_2", i_2_vector2, portwires[1]);
        lst.setVector("o_0", o_0_vector2, portwires[2]);
        if (!lst.test()) { throw
            new TestException("Test of "+dffr_dpX.class+" failed."); }
    }

    private final static void runtest3(LibrarySelfTester lst) {
        Wire[] portwires = new Wire[3];
        portwires[0] = Logic.wire(lst, 32, "i_0");
        portwires[1] = Logic.wire(lst, 1, "i_2");
        portwires[2] = Logic.wire(lst, 32, "o_0");
        Cell cell = new dffr_dpX(lst, portwires[0], portwires[1], portwires[2]);
        lst.setCell(cell);
        lst.setVector("i_0", i_0_vector3, portwires[0]);
        lst.setVector("i_2", i_2_vector3, portwires[1]);
        lst.setVector("o_0", o_0_vector3, portwires[2]);
        if (!lst.test()) { throw
            new TestException("Test of "+dffr_dpX.class+" failed."); }
    }

    /**
     * With "-test" as the first argument, runs the self-test; with any other argument or none, it
     * only prints a short message.
     */
    public final static void main(String[] argv) {
        if (argv.length > 0 && argv[0].equals("-test")) {
            dffr_dpX.test();
        } else {
            System.out.println("");
            System.out.println("This instantiates a generic width dffs_dp.");
            System.out.println("");
        }
    }

    /**
     * Each test gets a new TESTCSRCLibrary, so no cells or wires from one run carry into the next.
     */
    public final static void test() {
        LibrarySelfTester lst;

        lst = new TESTCSRCLibrary(2);
        dffr_dpX.runtest1(lst);
        lst = new TESTCSRCLibrary(2);
        dffr_dpX.runtest2(lst);
        lst = new TESTCSRCLibrary(2);
        dffr_dpX.runtest3(lst);
    }

    protected dffr_dpX(Node parent) {
        super(parent);
    }

    protected dffr_dpX(Node parent, String iname) {
        super(parent, iname);
    }

    /**
     * width comes from i_0 only, so o_0 is expected to match that width; with an 8-bit i_0 the
     * register has eight dffr_dp cells.
     */
    public dffr_dpX(Node parent, Wire i_0, Wire i_2, Wire o_0) {
        super(parent);
        width = i_0.getWidth();
        // Binding happens before connect so the "gw" widths in cell_interface are known when the
        // wires are attached.
        bind("gw", width);
        connect("i_0", i_0);
        connect("i_2", i_2);
        connect("o_0", o_0);
        init();
    }

    public dffr_dpX(Node parent, String iname, Wire i_0, Wire i_2, Wire o_0) {
        super(parent, iname);
        width = i_0.getWidth();
        bind("gw", width);
        connect("i_0", i_0);
        connect("i_2", i_2);
        connect("o_0", o_0);
        init();
    }

    /**
     * The forms that also take the clock wire i_1 pass false to the superclass, and connect i_1 by
     * name with the other ports.
     */
    public dffr_dpX(Node parent, Wire i_0, Wire i_1, Wire i_2, Wire o_0) {
        super(parent, false);
        width = i_0.getWidth();
        bind("gw", width);
        connect("i_0", i_0);
        connect("i_1", i_1);
        connect("i_2", i_2);
        connect("o_0", o_0);
        init();
    }

    public dffr_dpX(Node parent, String iname, Wire i_0, Wire i_1, Wire i_2, Wire o_0) {
        super(parent, iname, false);
        width = i_0.getWidth();
        bind("gw", width);
        connect("i_0", i_0);
        connect("i_1", i_1);
        connect("i_2", i_2);
        connect("o_0", o_0);
        init();
    }

    public dffr_dpX(Node parent, String wire0Name, Wire wire0, String wire1Name, Wire wire1, String wire2Name, Wire wire2) {
        super(parent);
        Wire[] tmp = {wire0, wire1, wire2};
        //use the width of the first wire wider than one bit
        width = 1;
        // Takes the first wire wider than one bit, not the widest: widths 1, 8, 8 give 8 (index 1
        // breaks the loop), widths 4, 8 give 4, and three one-bit wires leave width at 1.
        for (int i=0; i<tmp.length; i++) if (tmp[i].getWidth() > width) {width = tmp[i].getWidth(); break;}
        bind("gw", width);
        connect(wire0Name, wire0);
        connect(wire1Name, wire1);
        connect(wire2Name, wire2);
        init();
    }

    public dffr_dpX(Node parent, String iname, String wire0Name, Wire wire0, String wire1Name, Wire wire1, String wire2Name, Wire wire2) {
        super(parent, iname);
        Wire[] tmp = {wire0, wire1, wire2};
        //use the width of the first wire wider than one bit
        width = 1;
        for (int i=0; i<tmp.length; i++) if (tmp[i].getWidth() > width) {width = tmp[i].getWidth(); break;}
        bind("gw", width);
        connect(wire0Name, wire0);
        connect(wire1Name, wire1);
        connect(wire2Name, wire2);
        init();
    }

    /**
     * Same as the three-wire named form but with a fourth named wire, for callers that also pass
     * the clock, and so it calls the superclass with false.
     */
    public dffr_dpX(Node parent, String wire0Name, Wire wire0, String wire1Name, Wire wire1, String wire2Name, Wire wire2, String wire3Name, Wire wire3) {
        super(parent, false);
        Wire[] tmp = {wire0, wire1, wire2, wire3};
        //use the width of the first wire wider than one bit
        width = 1;
        for (int i=0; i<tmp.length; i++) if (tmp[i].getWidth() > width) {width = tmp[i].getWidth(); break;}
        bind("gw", width);
        connect(wire0Name, wire0);
        connect(wire1Name, wire1);
        connect(wire2Name, wire2);
        connect(wire3Name, wire3);
        init();
    }

    public dffr_dpX(Node parent, String iname, String wire0Name, Wire wire0, String wire1Name, Wire wire1, String wire2Name, Wire wire2, String wire3Name, Wire wire3) {
        super(parent, iname, false);
        Wire[] tmp = {wire0, wire1, wire2, wire3};
        //use the width of the first wire wider than one bit
        width = 1;
        for (int i=0; i<tmp.length; i++) if (tmp[i].getWidth() > width) {width = tmp[i].getWidth(); break;}
        bind("gw", width);
        connect(wire0Name, wire0);
        connect(wire1Name, wire1);
        connect(wire2Name, wire2);
        connect(wire3Name, wire3);
        init();
    }

    public dffr_dpX(Node parent, ArgBlockList abl) {
        super(parent);
        Wire in0 = abl.findWire("i_0");
        // The width is read from the wire the list holds under "i_0" before connectAllWires
        // attaches every listed wire.
        width = in0.getWidth();
        bind("gw", width);
        connectAllWires(abl);
        init();
    }

    public dffr_dpX(Node parent, String iname, ArgBlockList abl) {
        super(parent, iname);
        Wire in0 = abl.findWire("i_0");
        width = in0.getWidth();
        bind("gw", width);
        connectAllWires(abl);
        init();
    }
}
