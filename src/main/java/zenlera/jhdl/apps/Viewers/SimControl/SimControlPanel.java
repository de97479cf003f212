/*
 * Builds a Swing panel of Cycle, Step and Reset buttons with count fields, and turns their action
 * events into SimControlActionEvents sent to each registered listener in the order of
 * registration. Every button and count field reports to this panel's own actionPerformed, which
 * chooses the event type and count from the action command string. The constructor that takes an
 * interpreter also adds an interpreter panel, a command field, a simulation indicator and a focus
 * retainer over the text fields. Both constructors create the listener list first, because adding
 * listeners and dispatching both need it.
 */
package zenlera.jhdl.apps.Viewers.SimControl;

import zenlera.jhdl.util.cli.CLITextField;
import zenlera.jhdl.util.cli.CLInterpreter;
import zenlera.jhdl.util.cli.CLInterpreterPanel;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SimControlPanel
	extends JPanel
	implements ActionListener
{
	/**
	 * Column width of each count field.
	 */
	static final int TEXTFIELD_SIZE = 7;
      
      
	// COMMANDS: to be sent by buttons
	static final String COMMAND_CYCLE = "Cycle";
	/**
	 * This is also the field's initial text, so pressing Enter before editing fails to parse and
	 * shows the malformed-count dialog.
	 */
	static final String COMMAND_MULTICYCLE = "MULTICYCLE";
	static final String COMMAND_RESET = "Reset";
	/**
	 * A JButton with no explicit action command reports its label, so the labels "Cycle", "Step"
	 * and "Reset" double as the commands matched below.
	 */
	static final String COMMAND_STEP = "Step";
	static final String COMMAND_MULTISTEP = "MULTISTEP";
      
	// the components
	JTextField cycleTextfield;
	/**
	 * Set only when the step controls are built, which is when multiclock is true; it stays null
	 * otherwise.
	 */
	JTextField stepTextfield;
	/**
	 * The command field and interpreter panel are created only by the interpreter constructor and
	 * stay null under the other one.
	 */
	JTextField clitextfield;
	CLInterpreterPanel clip;
	
	
	
   /**
    * Raw list of SimControlActionListener entries; each command is cast back to that type during
    * dispatch.
    */
   protected ArrayList simControlActionListeners;
   
   /**
    * Created only by the interpreter constructor; under the single-argument constructor the getter
    * returns null.
    */
   private SimIndicatorComponent _simIndicator;
   
   public SimIndicatorComponent getSimIndicatorComponent() { return _simIndicator; }

 public void actionPerformed(ActionEvent e)
	{
		// An unmatched command falls through every branch and sends nothing.
		String cmd = e.getActionCommand();
		// ==========================================
		//	"Cycle"
		// ==========================================
		if (cmd.equals(COMMAND_CYCLE))
		{
			// A click on the button sends a count of 1.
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
			// Highlighting the text lets the user's next keystrokes replace the count.
			cycleTextfield.selectAll();
			int num = -1; // set to arbitrarily small number
			try
			{
				// The parsed int is sent with no range check, so zero or negative counts reach
				// listeners; e.g. "25" sends CYCLE with num 25, while "2.5" or an empty field
				// shows the malformed dialog and sends nothing.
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
			// Listeners run in the order they were added, on the thread that delivered the action.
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
			// Same as Cycle, but with the STEP type.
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
			// Reset carries a fixed count of 1.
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
    * Nothing checks for duplicates, so a listener added twice is called twice for each command.
    */
   public void addSimControlActionListener(SimControlActionListener listener)
   {
   	simControlActionListeners.add(listener);
	}
   
   /**
    * Removes only the first matching entry; a listener that was never added is ignored.
    */
   public void removeSimControlActionListener(SimControlActionListener listener)
   {
   	simControlActionListeners.remove(listener);
	}
	// ===================================================
	//		Private Methods
	// ===================================================
   
    private final Component getCycleStepPanel(boolean stepAlso, int boxAlignment)
    {
    	// Without step controls, only the cycle button and its field are shown: no glue, Step or
    	// Reset.
    	if (!stepAlso)
       		return getCyclePanel();
		// boxAlignment is a BoxLayout axis constant: vertical for the plain panel, horizontal for
		// the interpreter layout.
		Box panel = new Box(boxAlignment);
		// The leading glue absorbs spare space along the box's axis, ahead of the controls.
		panel.add(Box.createGlue());
		panel.add(getCyclePanel());
		panel.add(getStepPanel());
		panel.add(getResetPanel());
		return panel;
	}
	
	private final JPanel getCyclePanel()
	{
		JPanel panel = new JPanel();
		JButton cycleButton = new JButton(COMMAND_CYCLE);
		cycleButton.addActionListener(this);
		panel.add(cycleButton);
		// Each call replaces the cycleTextfield reference that actionPerformed reads, so only the
		// most recently built field is parsed.
		cycleTextfield = new FocusTextField(COMMAND_MULTICYCLE, TEXTFIELD_SIZE);
      cycleTextfield.selectAll();
		cycleTextfield.setActionCommand(COMMAND_MULTICYCLE);
		cycleTextfield.addActionListener(this);
		panel.add(cycleTextfield);
		return panel;
	   	
	}
	
	private final JPanel getResetPanel()
	{
		JPanel panel = new JPanel();
		final JButton resetButton = new JButton(COMMAND_RESET);
		resetButton.addActionListener(this);
		panel.add(resetButton);
		return panel;
	}
	private final JPanel getStepPanel()
	{
		JPanel panel = new JPanel();
		final JButton stepButton = new JButton(COMMAND_STEP);
		stepButton.addActionListener(this);
		panel.add(stepButton);
		// Each call likewise replaces the stepTextfield reference that the MULTISTEP branch reads.
		stepTextfield = new FocusTextField(COMMAND_MULTISTEP, TEXTFIELD_SIZE);
      stepTextfield.selectAll();
		stepTextfield.setActionCommand(COMMAND_MULTISTEP);
		stepTextfield.addActionListener(this);
		panel.add(stepTextfield);
		return panel;
	}
	

    //	 The "this_" method is called before any other initialization is done
	//   in the constructor.
	//
	private final void this_()
	{
   	// Initial capacity of two; the list grows as listeners are added.
   	simControlActionListeners = new ArrayList(2);
   }
   
   public SimControlPanel(boolean multiclock)
   {
   	this_();
   	// FlowLayout holds the vertical stack of controls.
   	setLayout(new FlowLayout());
      add(getCycleStepPanel(multiclock, BoxLayout.Y_AXIS));
   }
      
	public SimControlPanel(boolean multiclock, CLInterpreter interpreter)
	{
      this_();
		// Rows stack top to bottom: the control row, the interpreter panel, then the command row.
		BoxLayout layout = new BoxLayout(this, BoxLayout.Y_AXIS);
		setLayout(layout);
		add(getCycleStepPanel(multiclock, BoxLayout.X_AXIS));
		clip = new CLInterpreterPanel(interpreter);
		add(clip);
      
		JPanel bottom = new JPanel();
  		   	
		bottom.add(new JLabel("Command"));
		clitextfield = new CLITextField(interpreter);
      FocusManager.disableSwingFocusManager();
		bottom.add(clitextfield);
      
      // The indicator is not registered with a simulator here; a caller reaches it through
      // getSimIndicatorComponent.
      _simIndicator = new SimIndicatorComponent();
      bottom.add(_simIndicator);
      
      add(bottom);
      
      JTextField[] textFields;
      // stepTextfield exists only when multiclock is true, so only then is it included; the
      // command field is first and becomes the retainer's initial focus target.
      if (multiclock)
      {
      	textFields = new JTextField[3];
         textFields[0] = clitextfield;
         textFields[1] = cycleTextfield;
         textFields[2] = stepTextfield;
      } 
      else 
      {
      	textFields = new JTextField[2];
         textFields[0] = clitextfield;
         textFields[1] = cycleTextfield;
		}
      // a focus retainer for this panel
      new TextFieldFocusRetainer(this, textFields);
   }
}
