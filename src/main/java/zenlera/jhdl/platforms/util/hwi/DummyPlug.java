/*
 * Loads the native library "DummyPlug" when the class is first initialized, so the native methods
 * it inherits from HardwareControlInterface can bind to that library. The library has to export
 * the JNI symbols named for HardwareControlInterface. main calls each operation once with fixed
 * arguments and discards every status it returns.
 */
package zenlera.jhdl.platforms.util.hwi;

public class DummyPlug extends HardwareControlInterface {
    static {
        System.loadLibrary("DummyPlug");
    }

    public DummyPlug() {
        super();
    }

    /**
     * The calls run in a fixed sequence without checking results, so each native entry point is
     * reached even if an earlier one reports an error.
     */
    public static void main(String argv[]) {
        DummyPlug HCI = new DummyPlug();
        HCI.open();
        HCI.close();
        HCI.stepClock(1, 50);
        HCI.setClockFrequency(0, 34.8f);
        HCI.freeRunClock(0);
        HCI.stopClock(2);
        byte[] programData = { 0, 1, 2, 3, 4 };
        HCI.program(3, programData);
        HCI.readback(3, new byte[] { (byte) 128, 2, 3 });
        HCI.writeback(3, new byte[] { 30, 4, -3 });
        HCI.getMemoryWidth(1, 2);
        byte[][] memoryData = { { 0, 1 }, { 4, -5 } };
        HCI.setMemory(0, 1, 3919, 2, memoryData);
        HCI.getMemory(1, 3, 1450, 3, new byte[][] { { 1, 3, 4 }, { 4, 5, 3 }, { 8, 5, -3 } });
        HCI.getRegisterWidth(1, 0);
        HCI.setRegister(2, 3, new byte[] { 3, -4, -2, -1, -5 });
        HCI.getRegister(0, 1, new byte[] { -1, -1 });
        HCI.finalize();
    }
}
