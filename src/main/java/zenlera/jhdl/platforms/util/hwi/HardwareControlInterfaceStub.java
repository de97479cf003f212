/*
 * RMI remote interface mirroring HardwareControlInterface. RemoteHardwareControl implements it on
 * the server, and NetworkHardwareControl reaches it through a registry lookup. RMI serializes
 * array arguments, so changes the server makes to them never reach the caller. For that reason the
 * three read operations return a RemoteDataReturn that carries the filled data back.
 */
package zenlera.jhdl.platforms.util.hwi;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface HardwareControlInterfaceStub extends Remote {
    int open() throws RemoteException;

    int close() throws RemoteException;

    int stepClock(int clock, int steps) throws RemoteException;

    int setClockFrequency(int clock, float freq) throws RemoteException;

    int freeRunClock(int clock) throws RemoteException;

    int stopClock(int clock) throws RemoteException;

    int program(int fpga, byte[] data) throws RemoteException;

    /**
     * Here data holds only the wanted buffer length as four little-endian bytes. The reg_data of
     * the result holds the GZIP-compressed contents.
     */
    RemoteDataReturn readback(int fpga, byte[] data) throws RemoteException;

    int writeback(int fpga, byte[] data) throws RemoteException;

    int getMemoryWidth(int set, int memory) throws RemoteException;

    int setMemory(int set, int memory, int address, int length, byte[][] data) throws RemoteException;

    RemoteDataReturn getMemory(int set, int memory, int address, int length, byte[][] data) throws RemoteException;

    int getRegisterWidth(int set, int register) throws RemoteException;

    int setRegister(int set, int register, byte[] data) throws RemoteException;

    RemoteDataReturn getRegister(int set, int register, byte[] data) throws RemoteException;

    void finalize() throws RemoteException;
}
