/*
 * Selects all its text on each focus gain or loss, so typed input replaces the old value.
 */
package zenlera.jhdl.apps.Viewers.SimControl;

import java.awt.event.FocusEvent;

import javax.swing.JTextField;

class FocusTextField extends JTextField {
    protected void processFocusEvent(FocusEvent e) {
	super.processFocusEvent(e);
	this.selectAll();
    }
    FocusTextField(String initialtext, int size) {
	super(initialtext, size);
    }
}
