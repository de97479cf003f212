/*
 * An abstract Cell base whose constructors only hand the parent, and any name, to Cell.
 */
package zenlera.jhdl.CSRC;

import zenlera.jhdl.base.Cell;
import zenlera.jhdl.base.Node;

/**
 * Base of the combinational CSRC cells.
 */
public abstract class CSRCCL extends Cell {
    protected CSRCCL(Node parent) {
        super(parent);
    }

    protected CSRCCL(Node parent, String name) {
        super(parent, name);
    }
}
