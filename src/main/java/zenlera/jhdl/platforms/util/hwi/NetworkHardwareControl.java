/*
 * Client-side HardwareControlInterface that forwards every operation to a
 * HardwareControlInterfaceStub found through the RMI registry when the object is constructed.
 * Network failures come back as a status of -1 rather than as exceptions. The read methods unpack
 * the returned RemoteDataReturn into the caller's arrays so they behave like the in-place native
 * calls. readback does not send its buffer; it sends only the buffer's length and then
 * decompresses the GZIP reply into the buffer.
 */
package zenlera.jhdl.platforms.util.hwi;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.zip.GZIPInputStream;

public class NetworkHardwareControl extends HardwareControlInterface {
    /**
     * Remote proxy set once by the constructor and used by every method.
     */
    private HardwareControlInterfaceStub hcip;

    /**
     * Same pattern throughout: return the server's status, or -1 if the remote call fails.
     */
    public int open() {
        try {
            return hcip.open();
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int close() {
        try {
            return hcip.close();
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int stepClock(int clock, int steps) {
        try {
            return hcip.stepClock(clock, steps);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int setClockFrequency(int clock, float freq) {
        try {
            return hcip.setClockFrequency(clock, freq);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int freeRunClock(int clock) {
        try {
            return hcip.freeRunClock(clock);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int stopClock(int clock) {
        try {
            return hcip.stopClock(clock);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int program(int fpga, byte[] data) {
        try {
            return hcip.program(fpga, data);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int readback(int fpga, byte[] data) {
        try {
            System.out.println(">>> Length: " + data.length);
            // Sends the length instead of the buffer, least significant byte first. For example,
            // 1048576 (0x100000) becomes {0, 0, 16, 0}.
            byte[] length = new byte[4];
            length[0] = (byte) (data.length & 255);
            length[1] = (byte) ((data.length >> 8) & 255);
            length[2] = (byte) ((data.length >> 16) & 255);
            length[3] = (byte) ((data.length >> 24) & 255);
            // The server allocates a buffer of the decoded length and returns that buffer
            // compressed in reg_data.
            RemoteDataReturn rdr = hcip.readback(fpga, length);
            ByteArrayInputStream bais = new ByteArrayInputStream(rdr.reg_data);
            GZIPInputStream gis = new GZIPInputStream(bais);
            DataInputStream dis = new DataInputStream(gis);
            // readFully needs exactly data.length decompressed bytes. A shorter stream raises an
            // IOException, which makes the method return -1. The finally block closes the stream
            // chain either way.
            try {
                dis.readFully(data);
            } finally {
                dis.close();
            }
            return rdr.return_value;
        } catch (RemoteException e) {
            return -1;
        } catch (IOException e) {
            return -1;
        }
    }

    public int writeback(int fpga, byte[] data) {
        try {
            return hcip.writeback(fpga, data);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int getMemoryWidth(int set, int memory) {
        try {
            return hcip.getMemoryWidth(set, memory);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int setMemory(int set, int memory, int address, int length, byte[][] data) {
        try {
            return hcip.setMemory(set, memory, address, length, data);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int getMemory(int set, int memory, int address, int length, byte[][] data) {
        try {
            RemoteDataReturn rdr = hcip.getMemory(set, memory, address, length, data);
            // Copies length rows of data[i].length bytes each, so data and the returned rows both
            // need at least that many rows and bytes.
            for (int i = 0; i < length; i++)
                System.arraycopy(rdr.mem_data[i], 0, data[i], 0, data[i].length);
            return rdr.return_value;
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int getRegisterWidth(int set, int register) {
        try {
            return hcip.getRegisterWidth(set, register);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int setRegister(int set, int register, byte[] data) {
        try {
            return hcip.setRegister(set, register, data);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int getRegister(int set, int register, byte[] data) {
        System.out.println("In the getRegister method.");
        try {
            RemoteDataReturn rdr = hcip.getRegister(set, register, data);
            // Copies data.length bytes back, because the server filled its own serialized copy of
            // data.
            System.arraycopy(rdr.reg_data, 0, data, 0, data.length);
            return rdr.return_value;
        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * Errors are ignored so that finalize, which the garbage collector can also call, never
     * throws.
     */
    public void finalize() {
        try {
            hcip.finalize();
        } catch (RemoteException e) {
        }
    }

    public NetworkHardwareControl(String hostname, String servername) {
        String url = "rmi://" + hostname + '/';
        try {
            hcip = (HardwareControlInterfaceStub) Naming.lookup(url + servername);
        } catch (NotBoundException e) {
            throw new IllegalArgumentException(e);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        } catch (RemoteException e) {
            throw new UncheckedIOException(e);
        }
    }

}
