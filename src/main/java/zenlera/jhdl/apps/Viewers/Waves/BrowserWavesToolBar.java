/*
 * Turns toolbar actions into WatchInterface calls: zoom buttons, save to file, a short-name
 * toggle, a go-to-cycle field and a radix/format combo box. The combo box has five fixed entries,
 * four radixes plus Custom at index 4, followed by previously used custom formats that are kept in
 * previousFormats, so list index i of 5 or more maps to previousFormats element i − 5. Choosing
 * Custom opens a modal WavesDataDialog, which calls changeDataFormat back through
 * WavesDialogInterface.
 */
package zenlera.jhdl.apps.Viewers.Waves;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class BrowserWavesToolBar extends JPanel implements KeyListener,
		WavesDialogInterface {
	private WatchInterface wInterface;
	JCheckBox shortName;
	JButton leftButton, rightButton, modifyButton, saveButton;
	JComboBox selectList;
	/**
	 * Stays null until a view manager supplies old formats or the first custom format is added;
	 * its order must match combo entries 5 and up.
	 */
	Vector previousFormats;
	JTextField jumpCycle;

	public void shortNameAction() {
		boolean value = shortName.isSelected();
		wInterface.setShortName(value);
	}

	/**
	 * The wire's radix is used directly as a combo index, so it must be smaller than the item
	 * count; changing the selection this way also runs the action listener and changeFormat.
	 */
	public void updateSelectedFormat(WavesWire cWire) {
		selectList.setSelectedIndex(cWire.getRadix());
		repaint();
	}

	public void updateSelectedRadix(WavesWire cWire) {

	}

	/**
	 * The text is passed on unparsed, and the field is cleared afterwards whatever the outcome.
	 */
	public void changeCycle() {

		String viewStartCycle = jumpCycle.getText();

		wInterface.changeCycle(viewStartCycle);
		jumpCycle.setText("");
	}

	/**
	 * Wired to the "zoom in" button; rightButtonAction serves "zoom out" through incSize.
	 */
	private final void leftButtonAction() {
		wInterface.decSize();
	}

	private final void rightButtonAction() {
		wInterface.incSize();
	}

	/**
	 * A null name means the dialog was cancelled, so nothing is written; any other string,
	 * including an empty one, is passed on.
	 */
	private final void saveButtonAction() {
		String fName = JOptionPane.showInputDialog("File Name");
		if (fName == null)
			return;
		wInterface.dumpDataToFile(fName);
	}

	/**
	 * Maps the selection to a format string: indexes 0 to 3 give fixed radix formats, and index 6
	 * gives previousFormats element 1.
	 */
	public void changeFormat() {
		String newFormat = "";
		if (selectList.getSelectedIndex() == 0)
			newFormat = "%b[*]";
		if (selectList.getSelectedIndex() == 1)
			newFormat = "%d[*]";
		if (selectList.getSelectedIndex() == 2)
			newFormat = "%u[*]";
		if (selectList.getSelectedIndex() == 3)
			newFormat = "%x[*]";

		// entries after "Custom" are previously used custom formats
		if (previousFormats != null) {
			if (selectList.getSelectedIndex() > 4) {
				// An index past the end of previousFormats leaves newFormat empty, so no format is
				// applied.
				if ((selectList.getSelectedIndex() - 5) < previousFormats.size()) {
					newFormat = (String) previousFormats.elementAt(selectList
							.getSelectedIndex() - 5);
				}
			}
		}
		// Custom only opens the dialog, whose OK button goes through changeDataFormat; any other
		// choice is applied only if a case above set newFormat, and it is sent with its list
		// index.
		if (selectList.getSelectedIndex() == 4) {
			WavesDataDialog wdd = new WavesDataDialog(this);
			wdd.setModal(true);

		} else if (newFormat != "") {
			wInterface.modifyFormat(newFormat, selectList.getSelectedIndex());
			wInterface.updateWaves(false, false);
		}
	}

	public void changeRadix() {

	}

	/**
	 * The format is always applied under index 4 and the waves redrawn. It is stored in the history
	 * and the list only when a view manager exists and the format is new, which keeps list entries
	 * 5 and up aligned with previousFormats.
	 */
	public void changeDataFormat(String newFormat) {
		wInterface.modifyFormat(newFormat, 4);
		if (wInterface.getViewManager() == null) {
			wInterface.updateWaves(false, false);
			return;
		}
		// The loop checks every stored format with equals, so a repeated custom string is applied
		// but not added to the list a second time.
		boolean addFormat = true;
		if (previousFormats != null) {
			for (int i = 0; i < previousFormats.size(); i++) {
				String checkFormat = (String) previousFormats.elementAt(i);
				if (checkFormat.equals(newFormat))
					addFormat = false;
			}
			if (addFormat) {
				wInterface.getViewManager().addFormat(newFormat);
				previousFormats.addElement(newFormat);
				selectList.addItem(newFormat);
			}
		} else {
			wInterface.getViewManager().addFormat(newFormat);
			previousFormats = new Vector();
			previousFormats.addElement(newFormat);
			selectList.addItem(newFormat);
		}
		wInterface.updateWaves(false, false);
	}

	void setFormat(String newFormat) {
		System.out.println("changing the wire format!!");
		selectList.addItem(newFormat);
		// Selecting this way runs the action listener first, while previousFormats does not yet
		// hold the new entry, so that run leaves newFormat empty and applies nothing.
		selectList.setSelectedIndex(selectList.getItemCount() - 1);
		if (previousFormats == null)
			previousFormats = new Vector();
		previousFormats.addElement(newFormat);
		// By now the format sits at index count − 1 and previousFormats element count − 6, so
		// changeFormat finds it and applies it.
		changeFormat();
	}

	/**
	 * Attached to the go-to-cycle field, it marks presses of digit, letter, space, keypad-minus
	 * and undefined-code keys as consumed; Enter is not among them, so the field's action still
	 * fires.
	 */
	public void keyPressed(KeyEvent e) {

		int index = e.getKeyCode();
		if ((index >= KeyEvent.VK_0 && index <= KeyEvent.VK_9)
				|| (index >= KeyEvent.VK_A && index <= KeyEvent.VK_Z)
				|| index == KeyEvent.VK_SPACE || index == KeyEvent.VK_UNDEFINED
				|| index == KeyEvent.VK_SUBTRACT)
			e.consume();

	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {

	}

	public BrowserWavesToolBar(WatchInterface parent, boolean sName) {
		this.wInterface = parent;

		leftButton = new JButton("zoom in");
		leftButton.setToolTipText("Decrease Table Size");
		leftButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				leftButtonAction();
			}
		});

		rightButton = new JButton("zoom out");
		rightButton.setToolTipText("Increase Table Size");
		rightButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				rightButtonAction();
			}
		});

		saveButton = new JButton("save");
		saveButton.setToolTipText("save data to file");
		saveButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				saveButtonAction();
			}
		});

		shortName = new JCheckBox("Short Name", sName);
		shortName.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				shortNameAction();
			}
		});

		JLabel radixLabel = new JLabel("Radix:");

		// Saved formats come from the view manager when one exists, so custom formats from earlier
		// use reappear in the list.
		previousFormats = null;
		if (wInterface.getViewManager() != null)
			previousFormats = wInterface.getViewManager().getOldFormats();

		selectList = new JComboBox();
		selectList.addItem("Binary");
		selectList.addItem("signed Decimal");
		selectList.addItem("Decimal");
		selectList.addItem("Hex");
		selectList.addItem("Custom");

		// Added after Custom, so the first saved format lands at index 5, as changeFormat expects.
		if (previousFormats != null && previousFormats.size() != 0) {
			for (int i = 0; i < previousFormats.size(); i++) {
				selectList.addItem(previousFormats.elementAt(i));
			}
		}
		// Hex is selected before the listener is attached, so this initial selection does not run
		// changeFormat.
		selectList.setSelectedIndex(3);
		selectList.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				changeFormat();
			}
		});

		JLabel jumpCycleLabel = new JLabel("Go to cycle:");
		jumpCycle = new JTextField(8);
		jumpCycle.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				changeCycle();
			}
		});
		jumpCycle.addKeyListener(this);

		JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		JPanel middlePanel = new JPanel(new FlowLayout(FlowLayout.CENTER));

		leftPanel.add(shortName);
		leftPanel.add(radixLabel);
		leftPanel.add(selectList);
		middlePanel.add(leftButton);
		middlePanel.add(rightButton);
		middlePanel.add(saveButton);
		rightPanel.add(jumpCycleLabel);
		rightPanel.add(jumpCycle);
		setLayout(new BorderLayout());
		add(leftPanel, BorderLayout.WEST);
		add(middlePanel, BorderLayout.CENTER);
		add(rightPanel, BorderLayout.EAST);
	}

}
