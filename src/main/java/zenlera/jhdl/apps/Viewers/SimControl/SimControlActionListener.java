/*
 * Callback that the control panel and toolbar invoke once per command.
 */
package zenlera.jhdl.apps.Viewers.SimControl;

public interface SimControlActionListener
{
	public void simControlActionPerformed(SimControlActionEvent event);
}
