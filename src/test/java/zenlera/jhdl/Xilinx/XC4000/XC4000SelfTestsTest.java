/*
 * Runs the static self-tests of fdrse and fdrse_1 under JUnit.
 */
package zenlera.jhdl.Xilinx.XC4000;

import org.junit.Test;

public class XC4000SelfTestsTest {
    @Test
    public void fdrse() {
        fdrse.test();
    }

    @Test
    public void fdrse_1() {
        fdrse_1.test();
    }
}
