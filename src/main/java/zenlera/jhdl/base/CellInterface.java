package zenlera.jhdl.base;

/**
 * One entry of a cell's cell_interface: an input or output port, whose width is a number or the
 * name of a parameter, or a parameter.
 */
public class CellInterface {
    public static final int IN = 0;
    public static final int OUT = 1;
    public static final int PARAM = 2;

    public final String name;
    public final int dir;
    final int width;
    final String widthParam;

    CellInterface(String name, int dir, int width, String widthParam) {
        this.name = name;
        this.dir = dir;
        this.width = width;
        this.widthParam = widthParam;
    }
}
