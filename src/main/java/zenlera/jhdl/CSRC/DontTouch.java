package zenlera.jhdl.CSRC;

/**
 * Marks a CSRC cell that is kept as it is.
 */
public interface DontTouch {
}
