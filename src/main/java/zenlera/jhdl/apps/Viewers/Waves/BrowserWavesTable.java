/*
 * A table-based BrowserDataView with a toolbar above a split pane that holds a name table and a
 * data table, all three built on the same WatchInterface. Most methods simply forward to one part:
 * scrolling, row selection, page size and data go to the data table, names go to the name table,
 * and format changes go to the toolbar. checkTableWidth accepts any width unchanged, and the Tool
 * methods take no action.
 */
package zenlera.jhdl.apps.Viewers.Waves;

import zenlera.jhdl.apps.Viewers.GenericFrame;
import zenlera.jhdl.apps.Viewers.Tool;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;

public class BrowserWavesTable extends JPanel implements BrowserDataView, Tool {

	private JTable dataTable;
	private JTable nameTable;
	private BrowserWavesDataTable dTable;
	private BrowserWavesNameTable nTable;
	private BrowserWavesToolBar tBar;
	private WatchInterface wInterface;

	public void disposeWindow() {

	}

	public void reset() {
		dTable.reset();
	}

	public void updateDataScroll(int value) {
		dTable.updateScroll(value);
	}

	public void updateNameScroll(int value) {
		nTable.updateScroll(value);
	}

	public void updateDataRow(int row) {
		dTable.updateSelectedRow(row);
	}

	public void updateNameRow(int row) {
		nTable.updateSelectedRow(row);
	}

	public void updateSelectedFormat(WavesWire cWire) {
		tBar.updateSelectedFormat(cWire);
	}

	public void setFormat(String newFormat) {
		tBar.setFormat(newFormat);
	}

	public void setScrollMax(int newMax) {
		dTable.setScrollMax(newMax);
	}

	public void setScrollIndex(int newIndex) {
		dTable.setScrollIndex(newIndex);
	}

	public void setPageSize(int newSize) {
		dTable.setPageSize(newSize);
	}

	/**
	 * nameChange is not used, because the three-argument form refreshes the name table on every
	 * update.
	 */
	public void updateWaves(TableData newData, int viewStartCycle,
			int TableWidth, boolean nameChange) {
		updateWaves(newData, viewStartCycle, TableWidth);
	}

	/**
	 * Data and cycle names go to the data table and names go to the name table; the widths in
	 * TableData are not used here.
	 */
	public void updateWaves(TableData newData, int viewStartCycle, int TableWidth) {
		dTable.updateTable(newData.getTableData(), newData.getTableCycleNames(),
				viewStartCycle, TableWidth);
		nTable.updateTable(newData.getTableNames());
	}

	/**
	 * No limit is applied: a request for 40 returns 40.
	 */
	public int checkTableWidth(int w) {
		return w;
	}

	public void updateMarker(int val) {

	}

	public void addMenuItems(JMenu menu, String menuTitle) {

	}

	public JMenu getMenu() {
		return null;
	}

	public JMenuBar getMenuBar() {
		return null;
	}

	public void actionPerformed(ActionEvent e) {

	}

	public void setFrame(GenericFrame gFrame) {

	}

	/**
	 * sName becomes the initial state of the toolbar's Short Name checkbox.
	 */
	public BrowserWavesTable(WatchInterface wInterface, boolean sName) {
		this.wInterface = wInterface;
		dTable = new BrowserWavesDataTable(wInterface);
		nTable = new BrowserWavesNameTable(wInterface);

		// Names go on the left and data on the right.
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.add(nTable);
		splitPane.add(dTable);
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(splitPane, BorderLayout.CENTER);
		mainPanel.setPreferredSize(new Dimension(1000, 300));

		tBar = new BrowserWavesToolBar(wInterface, sName);
		tBar.setPreferredSize(new Dimension(1000, 50));
		setLayout(new BorderLayout());
		add(mainPanel, BorderLayout.CENTER);
		add(tBar, BorderLayout.NORTH);
	}

}
