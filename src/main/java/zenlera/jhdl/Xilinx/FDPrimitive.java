package zenlera.jhdl.Xilinx;

/**
 * Marks a Xilinx flip-flop primitive.
 */
public interface FDPrimitive {
}
