package zenlera.jhdl.base;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A cell of a design. Its ports are those named in the public static cell_interface of its
 * class, and the clock port of a clocked cell (see clockPort); connect attaches a wire of the
 * port's width to one of them. A combinational cell computes its outputs in propagate, a clocked
 * one in clock, which the system calls on the edge of the wire on its clock port.
 */
public abstract class Cell extends Node {
    public static final int INTEGER = 0;

    private final HashMap ports = new HashMap();
    private final HashMap params = new HashMap();
    private Wire clockWire;
    private int lastClock;

    public static CellInterface in(String name, int width) {
        return new CellInterface(name, CellInterface.IN, width, null);
    }

    public static CellInterface in(String name, String widthParam) {
        return new CellInterface(name, CellInterface.IN, 0, widthParam);
    }

    public static CellInterface out(String name, int width) {
        return new CellInterface(name, CellInterface.OUT, width, null);
    }

    public static CellInterface out(String name, String widthParam) {
        return new CellInterface(name, CellInterface.OUT, 0, widthParam);
    }

    /**
     * For a parameter, the width field holds its type.
     */
    public static CellInterface param(String name, int type) {
        return new CellInterface(name, CellInterface.PARAM, type, null);
    }

    protected Cell(Node parent) {
        this(parent, null, true);
    }

    protected Cell(Node parent, String name) {
        this(parent, name, true);
    }

    /**
     * With connectClock false, the caller connects the clock port itself; otherwise it goes to the
     * system's default clock.
     */
    protected Cell(Node parent, String name, boolean connectClock) {
        super(parent, name);
        system.cells.add(this);
        if (connectClock && clockPort() != null)
            connect(clockPort(), system.defaultClock);
    }

    /**
     * The port, named in cell_interface or the clock port, or null if the cell has none of that
     * name.
     */
    public CellInterface getPort(String port) {
        if (port.equals(clockPort()))
            return in(port, 1);
        CellInterface[] ci;
        try {
            ci = (CellInterface[]) getClass().getField("cell_interface").get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        for (int i = 0; i < ci.length; i++)
            if (ci[i].name.equals(port) && ci[i].dir != CellInterface.PARAM)
                return ci[i];
        return null;
    }

    public void connect(String port, Wire wire) {
        CellInterface p = getPort(port);
        if (p == null)
            throw new IllegalArgumentException(getCellName() + " has no port " + port);
        int width = p.widthParam == null ? p.width : ((Integer) params.get(p.widthParam)).intValue();
        if (wire.getWidth() != width)
            throw new IllegalArgumentException(getCellName() + ": port " + port + " is " + width
                    + " bits wide, the wire " + wire.getWidth());
        ports.put(port, wire);
        if (port.equals(clockPort())) {
            clockWire = wire;
            lastClock = wire.get(this);
        }
    }

    public Wire getAttachedWire(String port) {
        return (Wire) ports.get(port);
    }

    public void connectAllWires(ArgBlockList abl) {
        Iterator it = abl.keySet().iterator();
        while (it.hasNext()) {
            String port = (String) it.next();
            connect(port, abl.findWire(port));
        }
    }

    public void bind(String param, int value) {
        params.put(param, Integer.valueOf(value));
    }

    /**
     * Placement is not simulated, so nothing keeps this.
     */
    public void isPlaceable(boolean placeable) {
    }

    /**
     * True when the clock wire has had this cell's edge since the last call.
     */
    boolean clockEdge() {
        if (clockWire == null)
            return false;
        int was = lastClock;
        lastClock = clockWire.get(this);
        return was != lastClock && lastClock == (clockedOnFallingEdge() ? 0 : 1);
    }

    /**
     * The name of the clock port of a clocked cell, null for others.
     */
    protected String clockPort() {
        return null;
    }

    protected boolean clockedOnFallingEdge() {
        return false;
    }

    public String getCellName() {
        return getClass().getName();
    }

    public int type() {
        return 0;
    }

    public boolean cellInterfaceDeterminesUniqueNetlistStructure() {
        return false;
    }

    public void propagate() {
    }

    public void clock() {
    }

    public void reset() {
    }
}
