/*
 * Serializable RMI result holding the int status plus either memory rows or a byte array, filled
 * by whichever read operation built it.
 */
package zenlera.jhdl.platforms.util.hwi;

import java.io.Serializable;

public class RemoteDataReturn implements Serializable {
    public int return_value;
    public byte[][] mem_data;
    public byte[] reg_data;

    public RemoteDataReturn() {
    }

    public RemoteDataReturn(int return_value, byte[][] mem_data, byte[] reg_data) {
        this.return_value = return_value;
        this.mem_data = mem_data;
        this.reg_data = reg_data;
    }
}
