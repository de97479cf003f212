/*
 * Runs the static self-test of three CSRC cells, one JUnit test each.
 */
package zenlera.jhdl.CSRC;

import org.junit.Test;

public class CSRCSelfTestsTest {
    @Test
    public void nor3_dp() {
        nor3_dp.test();
    }

    @Test
    public void dffre_dp() {
        dffre_dp.test();
    }

    @Test
    public void dffr_dpX() {
        dffr_dpX.test();
    }
}
