package zenlera.jhdl.Logic;

import zenlera.jhdl.base.Node;
import zenlera.jhdl.base.Wire;

/**
 * Builds the parts of a design.
 */
public class Logic {
    public static Wire wire(Node parent, int width, String name) {
        return new Wire(parent, width, name);
    }
}
