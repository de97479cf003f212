/*
 * A modal dialog that asks for a custom format string. OK passes the text to the parent's
 * changeDataFormat and then closes, while Dismiss or Escape closes without any change. Enter
 * clicks a focused button, or moves focus on from the text field.
 */
package zenlera.jhdl.apps.Viewers.Waves;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class WavesDataDialog extends JDialog {

	private WavesDialogInterface parent;
	private JTextField formatField;
	private JComboBox selectList;

	/**
	 * The text is sent exactly as typed, even when it is empty, and the dialog closes only after
	 * the parent has handled it.
	 */
	private final void setFormat() {
		String format = formatField.getText();
		parent.changeDataFormat(format);
		dispose();
	}

	/**
	 * Only Enter and Escape are handled here; every other key goes to the default processing.
	 */
	protected void processKeyEvent(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			// Enter acts on whichever component holds focus, so it confirms only when OK is
			// focused and leaves the text field for the next control.
			Component comp = getFocusOwner();
			if (comp instanceof JButton)
				((JButton) comp).doClick();
			else if (comp instanceof JTextField)
				comp.transferFocus();
			break;

		case KeyEvent.VK_ESCAPE:
			dismiss();
			break;

		default:
			super.processKeyEvent(e);
			break;
		}
	}

	private final void dismiss() {
		dispose();
	}

	public WavesDataDialog(WavesDialogInterface parent) {
		this.parent = parent;
		setTitle("Custom BVFormat");
		JPanel tPanel = new JPanel(new GridLayout(1, 2));
		JLabel jLabel = new JLabel("Custom BVFormat string:");
		formatField = new JTextField(8);
		formatField.setEditable(true);
		tPanel.add(jLabel);
		tPanel.add(formatField);
		tPanel.setPreferredSize(new Dimension(400, 25));

		JPanel bPanel = new JPanel(new GridLayout(1, 2));
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				setFormat();
			}
		});
		JButton dismissButton = new JButton("Dismiss");
		dismissButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				dismiss();
			}
		});
		bPanel.add(okButton);
		bPanel.add(dismissButton);
		bPanel.setPreferredSize(new Dimension(400, 25));

		Container cont = getContentPane();
		cont.setLayout(new BorderLayout());
		cont.add(tPanel, BorderLayout.CENTER);
		cont.add(bPanel, BorderLayout.SOUTH);
		// The dialog is packed and shown, modal, at the end of construction; callers get it back
		// once it is closed.
		setModal(true);
		pack();
		setVisible(true);
	}
}
