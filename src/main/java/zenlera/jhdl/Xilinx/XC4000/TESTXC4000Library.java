package zenlera.jhdl.Xilinx.XC4000;

import zenlera.jhdl.Logic.LibrarySelfTester;

/**
 * Runs the self-tests of the XC4000 cells; period is the default clock's in steps.
 */
public class TESTXC4000Library extends LibrarySelfTester {
    public TESTXC4000Library(int period) {
        super(period);
    }
}
