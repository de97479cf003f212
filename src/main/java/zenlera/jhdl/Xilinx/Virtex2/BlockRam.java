/*
 * Models a dual-port block RAM cell whose two ports are sized from the widths of their data-in
 * wires. Each constructor reads those widths and binds them, with address widths derived from
 * them, as cell parameters. It then connects every port wire and builds one view per port. Both
 * views share a single contents array. Clocks come either from the default clock through
 * connectImplicitPorts or from explicit wires in the constructors that take clkA and clkB.
 */
package zenlera.jhdl.Xilinx.Virtex2;

import zenlera.jhdl.Logic.Logic;
import zenlera.jhdl.base.Cell;
import zenlera.jhdl.base.CellInterface;
import zenlera.jhdl.base.Node;
import zenlera.jhdl.base.Wire;

/**
 * Flexible implementation of Virtex-II's 16K block ram.
 * Cell parameters (widthA, addrWidthA, widthB, addrWidthB) give 
 * the data and address widths of each port. These parameters are computed
 * automatically from the given port widths.
 */
public class BlockRam extends Logic {
    /**
     * Clock ports kept separate from cell_interface; they are wired either by connectImplicitPorts
     * or by the clocked constructors.
     */
    public static CellInterface[] implicit_interface = {
	Cell.clk("clkA"),
	Cell.clk("clkB")
    };

    /**
     * Data and address ports take their widths from the named integer parameters below, so the
     * constructors must bind those parameters from the wire widths.
     */
    public static CellInterface[] cell_interface = {
	Cell.in("rstA",1),
	Cell.in("enA",1),
	Cell.in("diA","widthA"),
	Cell.in("weA",1),
	Cell.in("addrA","addrWidthA"),
	Cell.out("doA","widthA"),
	
	Cell.in("rstB",1),
	Cell.in("enB",1),
	Cell.in("diB","widthB"),
	Cell.in("weB",1),
	Cell.in("addrB","addrWidthB"),
	Cell.out("doB","widthB"),

	Cell.param("widthA", Cell.INTEGER),
	Cell.param("addrWidthA", Cell.INTEGER),
	Cell.param("widthB", Cell.INTEGER),
	Cell.param("addrWidthB", Cell.INTEGER)
    };
    
    /**
     * One array shared by both port views, so the two ports act on the same storage.
     */
    protected int[] contents;
    int widthA;
    int widthB;
    BlockRamView viewA;
    BlockRamView viewB;
    /**
     * Ties both port clocks to the same default clock.
     */
    protected void connectImplicitPorts() {
	connect("clkA", getDefaultClock());
	connect("clkB", getDefaultClock());
    }

    public String getCellName() {
	// Builds the name from the bound port widths; for example, widthA 9 and widthB 36 give
	// "RAMB16_S9_S36".
	return "RAMB16_S"+widthA+"_S"+widthB;
    }

    public boolean isNetlistLeaf() { return true; }
    public final boolean cellInterfaceDeterminesUniqueNetlistStructure() {
	return true;
    }
    protected boolean defaultSimulationModelIsBehavioral() {
	return false;
    }
    
    public static int addrWidthFromDataWidth(int width) {
	// Subtracts the truncated base-2 logarithm of the width from 14; for example, width 1 gives
	// 14, width 8 gives 11, and width 9 also gives 11, because log2(9) of about 3.17 truncates to
	// 3.
	return 14 - (int)(Math.log(width)/Math.log(2));
    }
    public static int parityWidthFromDataWidth(int width) {
	// Integer division: width 32 gives 4, and any width below 8 gives 0.
	return width / 8;
    }

    /**
     * Create a block ram with the same interface for both ports.
     */
    public BlockRam(Node parent,
		    Wire rst, Wire en,
		    Wire din, Wire we, Wire addr,
		    Wire dout) {
	// Passes the same wires for both ports, so port A and port B share one interface.
	this(parent,
	     rst, en, din, we, addr, dout,
	     rst, en, din, we, addr, dout,
	     null);
    }
    public BlockRam(Node parent,
		    Wire rst, Wire en,
		    Wire din, Wire we, Wire addr,
		    Wire dout, String name) {
	this(parent,
	     rst, en, din, we, addr, dout,
	     rst, en, din, we, addr, dout,
	     name);
    }
    public BlockRam(Node parent,
		    Wire rstA, Wire enA,
		    Wire diA, Wire weA, Wire addrA,
		    Wire doA,
		    Wire rstB, Wire enB,
		    Wire diB, Wire weB, Wire addrB,
		    Wire doB) {
	this(parent,
	     rstA, enA, diA, weA, addrA, doA,
	     rstB, enB, diB, weB, addrB, doB,
	     null);
    }
    public BlockRam(Node parent,
		    Wire rstA, Wire enA,
		    Wire diA, Wire weA, Wire addrA,
		    Wire doA,
		    Wire rstB, Wire enB,
		    Wire diB, Wire weB, Wire addrB,
		    Wire doB,
		    String name) {
	// Uses the constructor without the extra flag, unlike the clocked version, which connects clkA
	// and clkB itself.
	super(parent, name);

	// Each port's widths come from its data-in wire alone, so doA and addrA must match the widths
	// derived here.
	widthA = diA.getWidth();
	widthB = diB.getWidth();
	bind("widthA", widthA);
	bind("addrWidthA", addrWidthFromDataWidth(widthA));
	bind("widthB", widthB);
	bind("addrWidthB", addrWidthFromDataWidth(widthB));
	
	connect("rstA", rstA);
	connect("enA", enA);
	connect("diA", diA);
	connect("weA", weA);
	connect("addrA", addrA);
	connect("doA", doA);

	connect("rstB", rstB);
	connect("enB", enB);
	connect("diB", diB);
	connect("weB", weB);
	connect("addrB", addrB);
	connect("doB", doB);

	// Both views receive this same array reference.
	contents = new int[512];
	viewA = new BlockRamView(this,
				 rstA, enA, diA, weA, addrA, doA,
				 "viewA", contents);
	viewB = new BlockRamView(this,
				 rstB, enB, diB, weB, addrB, doB,
				 "viewB", contents);
    }

    
    public BlockRam(Node parent,
		    Wire rstA, Wire enA,
		    Wire diA, Wire weA, Wire addrA,
		    Wire doA,
		    Wire rstB, Wire enB,
		    Wire diB, Wire weB, Wire addrB,
		    Wire doB,
		    Wire clkA, Wire clkB) {
	this(parent,
	     rstA, enA, diA, weA, addrA, doA,
	     rstB, enB, diB, weB, addrB, doB,
	     clkA, clkB,
	     null);
    }
    
    public BlockRam(Node parent,
		    Wire rstA, Wire enA,
		    Wire diA, Wire weA, Wire addrA,
		    Wire doA,
		    Wire rstB, Wire enB,
		    Wire diB, Wire weB, Wire addrB,
		    Wire doB,
		    Wire clkA, Wire clkB,
		    String name) {
	// Passes false here; the clock ports are then connected explicitly from clkA and clkB below.
	super(parent, name, false);

	widthA = diA.getWidth();
	widthB = diB.getWidth();
	bind("widthA", widthA);
	bind("addrWidthA", addrWidthFromDataWidth(widthA));
	bind("widthB", widthB);
	bind("addrWidthB", addrWidthFromDataWidth(widthB));
	
	connect("rstA", rstA);
	connect("enA", enA);
	connect("diA", diA);
	connect("weA", weA);
	connect("addrA", addrA);
	connect("doA", doA);

	connect("rstB", rstB);
	connect("enB", enB);
	connect("diB", diB);
	connect("weB", weB);
	connect("addrB", addrB);
	connect("doB", doB);

	connect("clkA", clkA);
	connect("clkB", clkB);

	contents = new int[512];
	viewA = new BlockRamView(this,
				 rstA, enA, diA, weA, addrA, doA,
				 "viewA", contents);
	viewB = new BlockRamView(this,
				 rstB, enB, diB, weB, addrB, doB,
				 "viewB", contents);
    }

    
}
