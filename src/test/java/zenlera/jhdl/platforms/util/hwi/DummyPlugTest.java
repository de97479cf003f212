/*
 * Drives a DummyPlug through clock, program, memory and register calls and checks that each read
 * returns what an earlier write stored, zero-filled where nothing was written.
 */
package zenlera.jhdl.platforms.util.hwi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DummyPlugTest {
    @Test
    public void nativeCallsKeepWhatIsWritten() {
        DummyPlug hci = new DummyPlug();
        assertEquals(0, hci.open());
        assertEquals(0, hci.stepClock(1, 50));
        hci.program(2, new byte[]{0, 1, 2, 3, 4});
        byte[] back = new byte[6];
        assertEquals(0, hci.readback(2, back));
        assertArrayEquals(new byte[]{0, 1, 2, 3, 4, 0}, back);
        hci.setMemory(3, 4, 3919, 2, new byte[][]{{0, 1}, {4, -5}});
        byte[][] rows = {{7, 7}, {7, 7}};
        hci.getMemory(3, 4, 3920, 2, rows);
        // Reading from 3920 starts at the second stored row, and the row after it comes back
        // zeroed, replacing the 7s.
        assertArrayEquals(new byte[][]{{4, -5}, {0, 0}}, rows);
        hci.setRegister(3, 4, new byte[]{3, -4, -2, -1, -5});
        assertEquals(5, hci.getRegisterWidth(3, 4));
        // Swapping the two indices names a register that was never set, which reports width 0.
        assertEquals(0, hci.getRegisterWidth(4, 3));
        byte[] reg = new byte[2];
        hci.getRegister(3, 4, reg);
        // A two-byte buffer receives only the first two of the five stored bytes.
        assertArrayEquals(new byte[]{3, -4}, reg);
    }
}
