/*
 * Server-side RMI object that implements HardwareControlInterfaceStub by delegating each call to a
 * wrapped HardwareControlInterface. Calls that return nothing but a status are passed straight
 * through. The read operations wrap the status and filled arrays in a RemoteDataReturn, because
 * RMI returns no argument changes to the client. readback is paired with
 * NetworkHardwareControl.readback: it decodes a four-byte length, reads that many bytes, and
 * returns them GZIP-compressed.
 */
package zenlera.jhdl.platforms.util.hwi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.zip.GZIPOutputStream;

public class RemoteHardwareControl extends UnicastRemoteObject implements HardwareControlInterfaceStub {
    /**
     * Local controller, such as a DummyPlug, that receives every call.
     */
    private HardwareControlInterface hci;

    /**
     * getClientHost fails when open is not called through RMI, so logging is skipped in that case
     * and the call still proceeds.
     */
    public int open() throws RemoteException {
        try {
            System.out.println("host: " + getClientHost());
        } catch (Exception e) {
        }
        return hci.open();
    }

    public int close() throws RemoteException {
        return hci.close();
    }

    public int stepClock(int clock, int steps) throws RemoteException {
        return hci.stepClock(clock, steps);
    }

    public int setClockFrequency(int clock, float freq) throws RemoteException {
        return hci.setClockFrequency(clock, freq);
    }

    public int freeRunClock(int clock) throws RemoteException {
        return hci.freeRunClock(clock);
    }

    public int stopClock(int clock) throws RemoteException {
        return hci.stopClock(clock);
    }

    public int program(int fpga, byte[] data) throws RemoteException {
        return hci.program(fpga, data);
    }

    public RemoteDataReturn readback(int fpga, byte[] data) throws RemoteException {
        // Rebuilds the little-endian length from the highest byte down. For {0, 0, 16, 0} the
        // steps give 0, 16, 4096 and then 1048576.
        int data_length = data[3] & 255;
        data_length = (data_length << 8) | (data[2] & 255);
        data_length = (data_length << 8) | (data[1] & 255);
        data_length = (data_length << 8) | (data[0] & 255);
        System.out.println(">>> Length: " + data_length);
        // A fresh buffer of the requested size is passed to the controller, so none of the
        // client's bytes are used here.
        byte[] new_data = new byte[data_length];
        int return_value = hci.readback(fpga, new_data);
        // Compress the data...
        byte compByteArray[];
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(baos);
            gos.write(new_data, 0, new_data.length);
            // finish writes the GZIP trailer before toByteArray reads the stream. Without it the
            // client's GZIPInputStream would hit a truncated stream.
            gos.finish();
            gos.close();
            compByteArray = baos.toByteArray();
        } catch (IOException e) { throw new RemoteException(); }
        RemoteDataReturn ret = new RemoteDataReturn();
        ret.return_value = return_value;
        // reg_data carries the compressed bytes, not the raw buffer; only the client's readback
        // knows to inflate them.
        ret.reg_data = compByteArray;
        System.out.println("Before: " + data_length + "   After: " + compByteArray.length);
        return ret;
    }

    public int writeback(int fpga, byte[] data) throws RemoteException {
        return hci.writeback(fpga, data);
    }

    public int getMemoryWidth(int set, int memory) throws RemoteException {
        return hci.getMemoryWidth(set, memory);
    }

    public int setMemory(int set, int memory, int address, int length, byte[][] data) throws RemoteException {
        return hci.setMemory(set, memory, address, length, data);
    }

    public RemoteDataReturn getMemory(int set, int memory, int address,
        int length, byte[][] data) throws RemoteException {
        // Fills the server's deserialized copy of data and returns that same array as mem_data.
        int return_value = hci.getMemory(set, memory, address, length, data);
        RemoteDataReturn ret = new RemoteDataReturn();
        ret.return_value = return_value;
        ret.mem_data = data;
        return ret;
    }

    public int getRegisterWidth(int set, int register) throws RemoteException {
        return hci.getRegisterWidth(set, register);
    }

    public int setRegister(int set, int register, byte[] data) throws RemoteException {
        return hci.setRegister(set, register, data);
    }

    public RemoteDataReturn getRegister(int set, int register, byte[] data) throws RemoteException {
        int return_value = hci.getRegister(set, register, data);
        RemoteDataReturn ret = new RemoteDataReturn();
        ret.return_value = return_value;
        ret.reg_data = data;
        return ret;
    }

    public void finalize() throws RemoteException {
        hci.finalize();
    }

    /**
     * The UnicastRemoteObject superclass constructor exports this object, which is why the
     * constructor can throw RemoteException.
     */
    public RemoteHardwareControl(HardwareControlInterface HCI) throws RemoteException {
        hci = HCI;
    }
}
