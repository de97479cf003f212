package zenlera.jhdl.base;

import java.util.ArrayList;

/**
 * The root of a design, and its simulator. The default clock has a period of the given number of
 * steps: it is low before step 0 and high for the first half of each period, so with a period of
 * 2 it rises at steps 0, 2, 4, ... and falls at steps 1, 3, 5, ...
 */
public class HWSystem extends Node {
    final ArrayList cells = new ArrayList();
    final ArrayList changed = new ArrayList();
    private final ArrayList callbacks = new ArrayList();
    private final int period;
    private int steps;
    final Wire defaultClock;

    public HWSystem(int period) {
        super(null, "system");
        this.period = period;
        defaultClock = new Wire(this, 1, "clock");
    }

    public void addSimulatorCallback(SimulatorCallback callback) {
        callbacks.add(callback);
    }

    public int getCycles() {
        return steps / period;
    }

    /**
     * Shows what was put on the wires; true if any of them changed.
     */
    private boolean showChanges() {
        boolean any = false;
        for (int i = 0; i < changed.size(); i++)
            any |= ((Wire) changed.get(i)).update();
        changed.clear();
        return any;
    }

    /**
     * Clocks the cells whose clock wire had its edge and runs the combinational cells, until no
     * wire changes.
     */
    protected void settle() {
        showChanges();
        do {
            for (int i = 0; i < cells.size(); i++) {
                Cell c = (Cell) cells.get(i);
                if (c.clockEdge())
                    c.clock();
                c.propagate();
            }
        } while (showChanges());
    }

    private void oneStep() {
        defaultClock.put(null, 2 * (steps % period) < period ? 1 : 0);
        settle();
        steps++;
    }

    public void step(int n) {
        run(n, 1);
    }

    public void cycle(int n) {
        run(n, period);
    }

    private void run(int n, int stepsEach) {
        if (n <= 0)
            return;
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < stepsEach; j++)
                oneStep();
            for (int k = 0; k < callbacks.size(); k++)
                ((SimulatorCallback) callbacks.get(k)).simulatorUpdate(getCycles(), steps);
        }
        for (int k = 0; k < callbacks.size(); k++)
            ((SimulatorCallback) callbacks.get(k)).simulatorRefresh(getCycles(), steps);
    }

    /**
     * Puts the clock back low as before step 0 (that fall clocks no cell), resets every cell and
     * clears the counts.
     */
    public void reset() {
        steps = 0;
        defaultClock.put(null, 0);
        showChanges();
        for (int i = 0; i < cells.size(); i++) {
            Cell c = (Cell) cells.get(i);
            c.clockEdge();
            c.reset();
        }
        settle();
        for (int k = 0; k < callbacks.size(); k++)
            ((SimulatorCallback) callbacks.get(k)).simulatorReset();
    }
}
