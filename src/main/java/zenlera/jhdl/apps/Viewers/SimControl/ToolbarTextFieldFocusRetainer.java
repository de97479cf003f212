/*
 * Holds focus within a set of text fields by remembering which one last gained focus and
 * requesting focus for it again when the panel itself gains focus or the mouse enters.
 */
package zenlera.jhdl.apps.Viewers.SimControl;

import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

class ToolbarTextFieldFocusRetainer implements FocusListener, MouseListener
{
	private JTextField lastTextFieldFocus;
	
	public void focusGained(FocusEvent e)
	{
		try
		{
			// A source that is not a JTextField fails the cast, and focus returns to the
			// remembered field.
			JTextField tField = (JTextField) e.getComponent();
			lastTextFieldFocus = tField;
		}		
		catch (ClassCastException cce)
		{
			System.err.println("\n\nJPanel got focus\n\n");
			lastTextFieldFocus.requestFocus();
		}
	}
	public void focusLost(FocusEvent e) {}
	public void mouseClicked(MouseEvent e) {}
	
	public void mousePressed(MouseEvent e) {}
			
	public void mouseReleased(MouseEvent e) {}
			
	public void mouseEntered(MouseEvent e)
	{
		// On each mouse entry, focus moves to the remembered field.
		lastTextFieldFocus.requestFocus();
	}
			
	public void mouseExited(MouseEvent e) {}
			
	public ToolbarTextFieldFocusRetainer(JPanel panel, JTextField[] fields)
	{
		// fields must have at least one entry; the first is the initial target.
		lastTextFieldFocus = fields[0];
		for (int fi = 0; fi < fields.length; fi++)
		{
			fields[fi].addFocusListener(this);
		}
		// getTopLevelAncestor is null before the panel joins a window, so the mouse listener then
		// falls back to the panel.
		Container topLevelAncestor = panel.getTopLevelAncestor();
		try
		{
			topLevelAncestor.addMouseListener(this);
		}
		catch (NullPointerException npe)
		{
			panel.addMouseListener(this);
		}
		panel.addFocusListener(this);
	}
}
