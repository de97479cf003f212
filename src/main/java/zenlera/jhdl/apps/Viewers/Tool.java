package zenlera.jhdl.apps.Viewers;

/**
 * A viewer that can be shown as a tool in a GenericFrame.
 */
public interface Tool {
}
