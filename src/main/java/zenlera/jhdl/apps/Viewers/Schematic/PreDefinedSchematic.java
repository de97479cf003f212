package zenlera.jhdl.apps.Viewers.Schematic;

/**
 * Marks a cell that brings its own schematic symbol.
 */
public interface PreDefinedSchematic {
}
