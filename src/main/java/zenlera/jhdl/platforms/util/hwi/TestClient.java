/*
 * Command-line client that connects to an RMI hardware controller and calls every operation once
 * with sample arguments. It prints the rows filled by getMemory and the bytes filled by
 * getRegister, and ignores every status.
 */
package zenlera.jhdl.platforms.util.hwi;

public class TestClient {
    public static void main(String args[]) {
        try {
            // args[0] is the registry host and args[1] the bound name, such as "control". Missing
            // arguments or a failed lookup land in the catch below.
            NetworkHardwareControl hcip = new NetworkHardwareControl(args[0], args[1]);
            hcip.open();
            hcip.close();
            hcip.stepClock(1, 50);
            hcip.setClockFrequency(0, 34.8f);
            hcip.freeRunClock(0);
            hcip.stopClock(2);
            byte[] programData = { 0, 1, 2, 3, 4 };
            hcip.program(3, programData);
            // One MiB (1048576 bytes) exercises the length-only request and the GZIP reply of
            // readback.
            byte[] test_readback = new byte[1024 * 1024];
            hcip.readback(3, test_readback);
            hcip.writeback(3, new byte[] { 30, 4, -3 });
            hcip.getMemoryWidth(1, 2);
            byte[][] memoryData = { { 0, 1 }, { 4, -5 } };
            hcip.setMemory(0, 1, 3919, 2, memoryData);
            byte[][] test_memory = new byte[20][4];
            // Passes 20 as length, so all 20 rows of 4 bytes are copied back.
            hcip.getMemory(1, 3, 1450, test_memory.length, test_memory);
            for (int i = 0; i < test_memory.length; i++) {
                System.out.print(i + ":  ");
                for (int j = 0; j < test_memory[i].length; j++)
                    System.out.print(test_memory[i][j] + "  ");
                System.out.println("");
            }
            hcip.getRegisterWidth(1, 0);
            hcip.setRegister(2, 3, new byte[] { 3, -4, -2, -1, -5 });
            byte[] test_register = new byte[4];
            hcip.getRegister(0, 1, test_register);
            for (int i = 0; i < test_register.length; i++)
                System.out.println(i + ": " + test_register[i]);
        } catch (Exception e) {
            System.out.println("Error " + e);
        }
        // Exits explicitly so the run ends the same way on success or error.
        System.exit(0);
    }
}
