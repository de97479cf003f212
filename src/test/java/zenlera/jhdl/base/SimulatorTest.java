/*
 * Runs HWSystem with library cells: a two-flip-flop chain and reset, a falling-edge cell, a state
 * set from outside, port checks, and the self-tester failing on a wrong expected vector. Each test
 * gets its own system of period 2, so a cycle is two steps.
 */
package zenlera.jhdl.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import org.junit.Test;

import zenlera.jhdl.CSRC.TESTCSRCLibrary;
import zenlera.jhdl.CSRC.dffr_dp;
import zenlera.jhdl.CSRC.dffre_dp;
import zenlera.jhdl.CSRC.nor3_dp;
import zenlera.jhdl.Logic.LibrarySelfTester;
import zenlera.jhdl.Logic.Logic;
import zenlera.jhdl.Logic.TestException;
import zenlera.jhdl.Xilinx.XC4000.fdrse_1;

public class SimulatorTest {
    private final HWSystem sys = new HWSystem(2);
    private final Wire zero = Logic.wire(sys, 1, "zero");

    @Test
    public void flipFlopChainShiftsOnePlacePerCycleAndResetClearsIt() {
        Wire d = Logic.wire(sys, 1, "d"), m = Logic.wire(sys, 1, "m"), q = Logic.wire(sys, 1, "q");
        // Both flip-flops take their inputs on the same rise before either output shows, so the
        // first cycle moves d's 1 into m while q takes m's old 0.
        new dffr_dp(sys, d, zero, m);
        new dffr_dp(sys, m, zero, q);
        d.put(null, 1);
        sys.cycle(1);
        assertEquals(1, m.get(null));
        assertEquals(0, q.get(null));
        d.put(null, 0);
        sys.cycle(1);
        assertEquals(0, m.get(null));
        assertEquals(1, q.get(null));
        sys.reset();
        assertEquals(0, q.get(null));
        assertEquals(0, sys.getCycles());
    }

    @Test
    public void fallingEdgeCellMovesOnTheOtherHalfStep() {
        Wire one = Logic.wire(sys, 1, "one"), q = Logic.wire(sys, 1, "q");
        one.put(null, 1);
        new fdrse_1(sys, one, one, zero, zero, q);
        // Step 0 raises the clock, which this falling-edge cell ignores.
        sys.step(1);
        assertEquals(0, q.get(null));
        // Step 1 lowers the clock and q takes the 1.
        sys.step(1);
        assertEquals(1, q.get(null));
    }

    @Test
    public void externallySetStateIsDrivenOnceWithoutSamplingInputs() {
        Wire one = Logic.wire(sys, 1, "one"), q = Logic.wire(sys, 1, "q");
        one.put(null, 1);
        dffre_dp ff = new dffre_dp(sys, zero, zero, one, q);
        // The first cycle drives this 1 although the inputs would give 0, as the second cycle
        // shows.
        ff.setState(1);
        sys.cycle(1);
        assertEquals(1, q.get(null));
        sys.cycle(1);
        assertEquals(0, q.get(null));
    }

    @Test
    public void portOfWrongWidthOrNameIsRefused() {
        Wire two = Logic.wire(sys, 2, "two");
        try {
            // A 2-bit wire on the 1-bit port i_0 is refused.
            new nor3_dp(sys, two, zero, zero, zero);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("nor3_dp: port i_0 is 1 bits wide, the wire 2"));
        }
        try {
            new nor3_dp(sys, "i_0", zero, "i_1", zero, "i_9", zero, "o_0", zero);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("nor3_dp has no port i_9", e.getMessage());
        }
    }

    @Test
    public void wrongExpectedVectorFailsTheTest() throws Exception {
        LibrarySelfTester lst = new TESTCSRCLibrary(2);
        Wire in = Logic.wire(lst, 1, "i_0"), out = Logic.wire(lst, 1, "o_0");
        lst.setCell(new nor3_dp(lst, in, in, in, out));
        lst.setVector("i_0", new int[]{0, 1}, in);
        // With all three inputs on one wire the output is the inverse of in, 1 then 0, so the
        // expected second 1 is wrong.
        lst.setVector("o_0", new int[]{1, 1}, out);
        assertFalse(lst.test());

        // Spoils the first entry of nor3_dp's own expected output so its static test throws.
        Field f = nor3_dp.class.getDeclaredField("o_0_vector1");
        f.setAccessible(true);
        int[] expected = (int[]) f.get(null);
        expected[0] = 0;
        try {
            nor3_dp.test();
            fail();
        } catch (TestException e) {
            assertEquals("Test of class zenlera.jhdl.CSRC.nor3_dp failed.", e.getMessage());
        } finally {
            // The array is static, so it is put back for later tests in the same JVM.
            expected[0] = 1;
        }
    }
}
