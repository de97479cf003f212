package zenlera.jhdl.platforms.util.hwi;

public class TestClient {
    public static void main(String args[]) {
        String url = new StringBuffer("rmi://").append(args[0]).append('/').toString();
        try {
            NetworkHardwareControl hcip = new NetworkHardwareControl(args[0], args[1]);
            hcip.open();
            hcip.close();
            hcip.stepClock(1, 50);
            hcip.setClockFrequency(0, 34.8f);
            hcip.freeRunClock(0);
            hcip.stopClock(2);
            byte[] programData = new byte[5];
            programData[1] = 1;
            programData[2] = 2;
            programData[3] = 3;
            programData[4] = 4;
            hcip.program(3, programData);
            byte[] test_readback = new byte[1024 * 1024];
            hcip.readback(3, test_readback);
            hcip.writeback(3, new byte[]{
                30, 4, -3
            });
            hcip.getMemoryWidth(1, 2);
            byte[][] memoryData = new byte[2][];
            byte[] memoryRow = new byte[2];
            memoryRow[1] = 1;
            memoryData[0] = memoryRow;
            memoryData[1] = new byte[]{
                4, -5
            };
            hcip.setMemory(0, 1, 3919, 2, memoryData);
            byte[][] test_memory = new byte[20][4];
            hcip.getMemory(1, 3, 1450, test_memory.length, test_memory);
            for (int i = 0; i < test_memory.length; i++) {
                System.out.print(new StringBuffer().append(i).append(":  ").toString());
                for (int j = 0; j < test_memory[i].length; j++)
                    System.out.print(new StringBuffer().append(test_memory[i][j]).append("  ").toString());
                System.out.println("");
            }
            hcip.getRegisterWidth(1, 0);
            hcip.setRegister(2, 3, new byte[]{
                3, -4, -2, -1, -5
            });
            byte[] test_register = new byte[4];
            hcip.getRegister(0, 1, test_register);
            for (int i = 0; i < test_register.length; i++)
                System.out.println(new StringBuffer().append(i).append(": ").append(test_register[i]).toString());
        } catch (Exception e) {
            System.out.println(new StringBuffer("Error ").append(e).toString());
        }
        System.exit(0);
    }
}
