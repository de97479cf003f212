/*
 * Starts a HardwareControlServer once, then checks that values stored through a
 * NetworkHardwareControl bound to "control" come back on reads. It also runs TestClient as a
 * separate process, once against that name and once against an unbound name, and checks the
 * printed output.
 */
package zenlera.jhdl.platforms.util.hwi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

public class HardwareControlServerTest {
    @BeforeClass
    public static void startServer() {
        HardwareControlServer.main(new String[0]);
    }

    @Test
    public void whatIsPutOnTheServerComesBack() {
        NetworkHardwareControl hc = new NetworkHardwareControl("localhost", "control");
        assertEquals(0, hc.open());
        assertEquals(0, hc.setMemory(5, 6, 700, 2, new byte[][]{{1, 2, 3}, {-4, 5, 6}}));
        byte[][] rows = new byte[3][3];
        assertEquals(0, hc.getMemory(5, 6, 700, 3, rows));
        assertArrayEquals(new byte[][]{{1, 2, 3}, {-4, 5, 6}, {0, 0, 0}}, rows);
        // The reported width is the length of the rows stored above, three bytes.
        assertEquals(3, hc.getMemoryWidth(5, 6));
        hc.setRegister(5, 7, new byte[]{9, -8});
        byte[] reg = new byte[3];
        assertEquals(0, hc.getRegister(5, 7, reg));
        assertArrayEquals(new byte[]{9, -8, 0}, reg);
        hc.writeback(9, new byte[]{30, 4, -3});
        // A buffer far larger than the three written bytes checks the written prefix and that the
        // last byte stays zero.
        byte[] back = new byte[100000];
        assertEquals(0, hc.readback(9, back));
        assertEquals(-3, back[2]);
        assertEquals(0, back[99999]);
    }

    /**
     * Launches TestClient in a new JVM with this java binary and class path, merging stderr into
     * stdout. Output is drained before waitFor so a full pipe cannot stall the child.
     */
    private static String runTestClient(String server) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), TestClient.class.getName(), "localhost", server)
                .redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        p.getInputStream().transferTo(out);
        assertEquals(0, p.waitFor());
        return out.toString();
    }

    @Test
    public void testClientPrintsWhatItReads() throws Exception {
        String out = runTestClient("control");
        assertTrue(out, out.contains("19:  0  0  0  0  \n"));
        assertTrue(out, out.contains("3: 0\n"));
        assertTrue(out, !out.contains("Error"));
        out = runTestClient("nothing");
        // Even a failed lookup must end the client with exit status 0.
        assertTrue(out, out.startsWith("Error java.lang.IllegalArgumentException: java.rmi.NotBoundException: nothing"));
    }
}
