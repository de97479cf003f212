/*
 * Places the same Cycle, Step and Reset controls as the panel directly into a JToolBar, without
 * wrapper panels, and forwards their actions as SimControlActionEvents to each registered
 * listener. Every button and count field reports to the toolbar's own actionPerformed, which picks
 * the event type and count from the action command. With an interpreter, a label and a command
 * field follow the controls. Both constructors create the listener list before anything else,
 * since adding listeners and dispatching need it.
 */
package zenlera.jhdl.apps.Viewers.SimControl;

import zenlera.jhdl.util.cli.CLITextField;
import zenlera.jhdl.util.cli.CLInterpreter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;

public class SimControlToolBar
	extends JToolBar
	implements ActionListener
{
	/**
	 * Column width of each count field.
	 */
	static final int TEXTFIELD_SIZE = 7;
      
      
	// COMMANDS: to be sent by buttons
	static final String COMMAND_CYCLE = "Cycle";
	/**
	 * This is also the field's initial text, so pressing Enter on an unedited field shows the
	 * malformed-count dialog.
	 */
	static final String COMMAND_MULTICYCLE = "MULTICYCLE";
	static final String COMMAND_RESET = "Reset";
	/**
	 * Button labels serve as action commands, because a JButton with no explicit command reports
	 * its text.
	 */
	static final String COMMAND_STEP = "Step";
	static final String COMMAND_MULTISTEP = "MULTISTEP";
      
	// the components
	JTextField cycleTextfield;
	/**
	 * Null unless multiclock is true; the command field is null unless an interpreter is given.
	 */
	JTextField stepTextfield;
	JTextField clitextfield;
	
	
	
   /**
    * Raw list of SimControlActionListener entries, cast back to that type during dispatch.
    */
   protected ArrayList simControlActionListeners;

 public void actionPerformed(ActionEvent e)
	{
		// A command that matches no branch sends nothing.
		String cmd = e.getActionCommand();
		// ==========================================
		//	"Cycle"
		// ==========================================
		if (cmd.equals(COMMAND_CYCLE))
		{
			// A button click sends a count of 1.
			SimControlActionEvent event = new SimControlActionEvent(
				this, 0, SimControlActionEvent.CYCLE, 1);
			Iterator it = simControlActionListeners.iterator();
			while (it.hasNext()) 
			{
				SimControlActionListener sl = (SimControlActionListener) it.next();
				sl.simControlActionPerformed(event);						
			}
		}
		// ==========================================
		//	"MULTICYCLE"
		// ==========================================
		else if (cmd.equals(COMMAND_MULTICYCLE))
		{
			// Selecting the text lets the next input overwrite it.
			cycleTextfield.selectAll();
			int num = -1; // set to arbitrarily small number
			try
			{
				// No range check: "0" or "-3" is sent as typed, while text that is not an int,
				// such as "abc" or an empty field, shows the dialog and sends nothing.
				num = Integer.parseInt(cycleTextfield.getText());
			} 
			catch (NumberFormatException nfe)
			{
				JOptionPane.showMessageDialog(this, "Malformed cycle count number, try again...");
				return;
			} catch(Exception exc) {
           JOptionPane.showMessageDialog(this, "Error: "+exc.getMessage());
           return;
         }
			
			SimControlActionEvent event = new SimControlActionEvent(
				this, 0, SimControlActionEvent.CYCLE, num);
			// Listeners are called in the order they were added.
			Iterator it = simControlActionListeners.iterator();
			while (it.hasNext()) 
			{
				SimControlActionListener sl = (SimControlActionListener) it.next();
				sl.simControlActionPerformed(event);
			}
		}
		// ==========================================
		//	"Step"
		// ==========================================
		else if (cmd.equals(COMMAND_STEP))
		{
			// Same as Cycle, with the STEP type.
			SimControlActionEvent event = new SimControlActionEvent(
				this, 0, SimControlActionEvent.STEP, 1);
			Iterator it = simControlActionListeners.iterator();
			while (it.hasNext()) 
			{
				SimControlActionListener sl = (SimControlActionListener) it.next();
				sl.simControlActionPerformed(event);
			}
		}
		// ==========================================
		//	"MULTISTEP"
		// ==========================================
		else if (cmd.equals(COMMAND_MULTISTEP))
		{
			// The step field follows the same parse-and-send path as the cycle field.
			stepTextfield.selectAll();
			int num = -1; // set to arbitrarily small number
			try
			{
				num = Integer.parseInt(stepTextfield.getText());
			} 
			catch (NumberFormatException nfe)
			{
				JOptionPane.showMessageDialog(this, "Malformed step count number, try again...");
				return;
			} catch(Exception exc) {
           JOptionPane.showMessageDialog(this, "Error: "+exc.getMessage());
           return;
         }
			
			SimControlActionEvent event = new SimControlActionEvent(
				this, 0, SimControlActionEvent.STEP, num);
			Iterator it = simControlActionListeners.iterator();
			while (it.hasNext()) 
			{
				SimControlActionListener sl = (SimControlActionListener) it.next();
				sl.simControlActionPerformed(event);
			}
		}
		// ==========================================
		//	"Reset"
		// ==========================================
		else if (cmd.equals(COMMAND_RESET))
		{
			// Reset always carries a count of 1.
			SimControlActionEvent event = new SimControlActionEvent(
				this, 0, SimControlActionEvent.RESET, 1);
			Iterator it = simControlActionListeners.iterator();
			while (it.hasNext()) 
			{
				SimControlActionListener sl = (SimControlActionListener) it.next();
				sl.simControlActionPerformed(event);
			}
		}
	}
	
   /**
    * Duplicates are not checked, so a listener added twice is called twice for each command.
    */
   public void addSimControlActionListener(SimControlActionListener listener)
   {
   	simControlActionListeners.add(listener);
	}
   
   /**
    * Removes only the first equal entry; a listener that was never added is ignored.
    */
   public void removeSimControlActionListener(SimControlActionListener listener)
   {
   	simControlActionListeners.remove(listener);
	}
	// ===================================================
	//		Private Methods
	// ===================================================
   
    private final void addCycleStepPanel(boolean stepAlso)
    {
      // A single-clock toolbar gets only the cycle button and field.
      if (!stepAlso) {
         addCyclePanel();
         return;
      }

      // Glue goes in before the controls and takes up spare toolbar space.
      add(Box.createGlue());

      addCyclePanel();
      addStepPanel();
      addResetPanel();
	}
	
	private final void addCyclePanel()
	{
		JButton cycleButton = new JButton(COMMAND_CYCLE);
		cycleButton.addActionListener(this);
		add(cycleButton);
		// Each call replaces the reference that actionPerformed parses.
		cycleTextfield = new ToolbarFocusTextField(COMMAND_MULTICYCLE, TEXTFIELD_SIZE);
      cycleTextfield.selectAll();
		cycleTextfield.setActionCommand(COMMAND_MULTICYCLE);
		cycleTextfield.addActionListener(this);
		add(cycleTextfield);
	   	
	}
	
	private final void addResetPanel()
	{
		final JButton resetButton = new JButton(COMMAND_RESET);
		resetButton.addActionListener(this);
		add(resetButton);
	}
	private final void addStepPanel()
	{
		final JButton stepButton = new JButton(COMMAND_STEP);
		stepButton.addActionListener(this);
		add(stepButton);
		// Each call likewise replaces the stepTextfield reference that the MULTISTEP branch reads.
		stepTextfield = new ToolbarFocusTextField(COMMAND_MULTISTEP, TEXTFIELD_SIZE);
      stepTextfield.selectAll();
		stepTextfield.setActionCommand(COMMAND_MULTISTEP);
		stepTextfield.addActionListener(this);
		add(stepTextfield);
	}
	

    //	 The "this_" method is called before any other initialization is done
	//   in the constructor.
	//
	private final void this_()
	{
   	// Initial capacity of two; the list grows as needed.
   	simControlActionListeners = new ArrayList(2);
   }
   
   public SimControlToolBar(boolean multiclock)
   {
   	this_();
      addCycleStepPanel(multiclock);
   }
      
	public SimControlToolBar(boolean multiclock, CLInterpreter interpreter)
	{
      this_();

      // The controls come first, so the command label and field sit after them.
      addCycleStepPanel(multiclock);
      
		add(new JLabel("Command"));
		// The interpreter is passed only to this field; the toolbar does not keep it.
		clitextfield = new CLITextField(interpreter);
		add(clitextfield);
   }
}
