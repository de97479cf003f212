package zenlera.jhdl.base;

/**
 * Told by an HWSystem when it is reset, after each step or cycle of a run (update), and when the
 * run is over (refresh). clock is the count of cycles, step the count of steps.
 */
public interface SimulatorCallback {
    void simulatorReset();

    void simulatorUpdate(int clock, int step);

    void simulatorRefresh(int clock, int step);
}
