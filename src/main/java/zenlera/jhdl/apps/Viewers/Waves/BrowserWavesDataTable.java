package zenlera.jhdl.apps.Viewers.Waves;

import java.awt.BorderLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

/**
 * The values of the wires in the cycles in view, a column a cycle, over a horizontal bar that
 * moves the view through the WatchInterface's changeCycle.
 */
public class BrowserWavesDataTable extends BrowserTable {

	private WatchInterface wInterface;
	private JScrollBar sBar;
	private int currValue;

	/**
	 * Clears only the remembered position, as BrowserWavesPanel.reset does.
	 */
	public void reset() {
		currValue = 0;
	}

	public void updateTable(String[][] data, String[] cycleNames, int viewStartCycle,
			int tableWidth) {
		int end = Math.min(viewStartCycle + tableWidth, cycleNames.length);
		String[] columns = new String[Math.max(0, end - viewStartCycle)];
		String[][] rows = new String[data.length][columns.length];
		for (int c = 0; c < columns.length; c++) {
			columns[c] = cycleNames[viewStartCycle + c];
			for (int i = 0; i < data.length; i++)
				rows[i][c] = data[i][viewStartCycle + c];
		}
		setRows(rows, columns);
	}

	/**
	 * As in BrowserWavesPanel, the position is remembered before the bar moves, so that the
	 * WatchInterface is told only of moves it did not make.
	 */
	public void setScrollIndex(int newIndex) {
		currValue = newIndex;
		sBar.setValue(newIndex);
	}

	public void setScrollMax(int newMax) {
		sBar.setMaximum(newMax);
	}

	public void setPageSize(int newSize) {
		sBar.setBlockIncrement(newSize);
		sBar.setVisibleAmount(newSize + 1);
	}

	public BrowserWavesDataTable(WatchInterface wInterface) {
		this.wInterface = wInterface;
		sBar = new JScrollBar(JScrollBar.HORIZONTAL, 0, 10, 0, 10);
		sBar.addAdjustmentListener(new AdjustmentListener() {
			public final void adjustmentValueChanged(AdjustmentEvent e) {
				if (sBar.getValue() != currValue) {
					currValue = sBar.getValue();
					BrowserWavesDataTable.this.wInterface.changeCycle(String.valueOf(currValue));
				}
			}
		});
		add(sBar, BorderLayout.SOUTH);
	}
}
