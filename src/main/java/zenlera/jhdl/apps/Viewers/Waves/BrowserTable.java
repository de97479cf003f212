/*
 * Holds rows of strings in a JTable that scrolls inside a panel; subclasses replace every row and
 * column heading at once through setRows, and callers move the vertical bar or select one row.
 */
package zenlera.jhdl.apps.Viewers.Waves;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A JTable of text that cannot be edited, in a scroll pane in a panel.
 */
abstract class BrowserTable extends JPanel {

	final JTable table = new JTable();
	private JScrollPane scroll = new JScrollPane(table);

	/**
	 * The cast holds because the JTable built with no arguments gets a DefaultTableModel.
	 */
	protected void setRows(String[][] rows, String[] columns) {
		((DefaultTableModel) table.getModel()).setDataVector(rows, columns);
	}

	public void updateScroll(int value) {
		scroll.getVerticalScrollBar().setValue(value);
	}

	public void updateSelectedRow(int row) {
		// row must index a current row, or the JTable throws IllegalArgumentException.
		table.setRowSelectionInterval(row, row);
	}

	BrowserTable() {
		super(new BorderLayout());
		table.setDefaultEditor(Object.class, null);
		add(scroll, BorderLayout.CENTER);
	}
}
