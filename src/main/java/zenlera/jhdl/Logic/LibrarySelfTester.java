package zenlera.jhdl.Logic;

import java.util.ArrayList;

import zenlera.jhdl.base.Cell;
import zenlera.jhdl.base.CellInterface;
import zenlera.jhdl.base.HWSystem;
import zenlera.jhdl.base.Wire;

/**
 * A system that runs a cell's test vectors. Entry k of every vector is one step: the input ports
 * are driven with it, the step runs, and the output ports must then hold it.
 */
public class LibrarySelfTester extends HWSystem {
    private Cell cell;
    private final ArrayList ports = new ArrayList();
    private final ArrayList vectors = new ArrayList();
    private final ArrayList wires = new ArrayList();

    public LibrarySelfTester(int period) {
        super(period);
    }

    public void setCell(Cell cell) {
        this.cell = cell;
    }

    public void setVector(String portName, int[] values, Wire wire) {
        ports.add(portName);
        vectors.add(values);
        wires.add(wire);
    }

    /**
     * Prints the first mismatch and returns false, or returns true when every entry matches.
     */
    public boolean test() {
        int entries = ((int[]) vectors.get(0)).length;
        for (int k = 0; k < entries; k++) {
            for (int i = 0; i < ports.size(); i++)
                if (!isOutput(i))
                    ((Wire) wires.get(i)).put(null, ((int[]) vectors.get(i))[k]);
            settle();
            step(1);
            for (int i = 0; i < ports.size(); i++) {
                Wire w = (Wire) wires.get(i);
                long expected = ((int[]) vectors.get(i))[k] & (-1L >>> (64 - w.getWidth()));
                if (isOutput(i) && w.getL(null) != expected) {
                    System.out.println("Step " + k + ": port " + ports.get(i) + " expected " + expected
                            + ", was " + w.getL(null));
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isOutput(int i) {
        return cell.getPort((String) ports.get(i)).dir == CellInterface.OUT;
    }
}
