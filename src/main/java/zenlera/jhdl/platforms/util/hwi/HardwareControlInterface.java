/*
 * Declares the hardware control operations as native methods that each return an int status,
 * except finalize. The class loads no library itself, so a library holding these symbols must be
 * loaded first, as DummyPlug does, before any call can link. NetworkHardwareControl overrides
 * every method to forward it over RMI instead of calling native code.
 */
package zenlera.jhdl.platforms.util.hwi;

public class HardwareControlInterface {
    public native int open();

    public native int close();

    public native int stepClock(int clock, int steps);

    public native int setClockFrequency(int clock, float freq);

    public native int freeRunClock(int clock);

    public native int stopClock(int clock);

    public native int program(int fpga, byte[] data);

    /**
     * The network path treats the passed array as an output buffer and fills it completely.
     */
    public native int readback(int fpga, byte[] data);

    public native int writeback(int fpga, byte[] data);

    public native int getMemoryWidth(int set, int memory);

    public native int setMemory(int set, int memory, int address, int length, byte[][] data);

    public native int getMemory(int set, int memory, int address, int length, byte[][] data);

    public native int getRegisterWidth(int set, int register);

    public native int setRegister(int set, int register, byte[] data);

    public native int getRegister(int set, int register, byte[] data);

    public native void finalize();
}
