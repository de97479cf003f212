/*
 * A text field that selects all its content when it gains or loses focus, so typing replaces it.
 */
package zenlera.jhdl.apps.Viewers.SimControl;

import java.awt.event.FocusEvent;

import javax.swing.JTextField;

class ToolbarFocusTextField extends JTextField {
    protected void processFocusEvent(FocusEvent e) {
	super.processFocusEvent(e);
	this.selectAll();
    }
    ToolbarFocusTextField(String initialtext, int size) {
	super(initialtext, size);
    }
}
