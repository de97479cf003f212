/*
 * Carries a cycle, step or reset command from the control widgets to listeners, along with a
 * repeat count.
 */
package zenlera.jhdl.apps.Viewers.SimControl;

import java.awt.event.ActionEvent;

public class SimControlActionEvent extends ActionEvent
{
	public static final String CYCLE = "CYCLE";
 	public static final String RESET = "RESET";
   public static final String STEP  = "STEP";
   
	/**
	 * Repeat count; single-click commands and reset always send 1.
	 */
	int num;
	public int getNum(){return num;}
  
	public SimControlActionEvent(Object source, int id, String command, int num)
	{
		super(source,id,command);
      this.num = num;
	}
}
