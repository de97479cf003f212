package zenlera.jhdl.base;

import java.util.LinkedHashMap;

/**
 * Wires by port name, for the cell constructors that connect all their ports from one list.
 */
public class ArgBlockList extends LinkedHashMap {
    public Wire findWire(String name) {
        return (Wire) get(name);
    }
}
