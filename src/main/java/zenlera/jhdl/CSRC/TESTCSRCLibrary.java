package zenlera.jhdl.CSRC;

import zenlera.jhdl.Logic.LibrarySelfTester;

/**
 * Runs the self-tests of the CSRC cells; period is the default clock's in steps.
 */
public class TESTCSRCLibrary extends LibrarySelfTester {
    public TESTCSRCLibrary(int period) {
        super(period);
    }
}
