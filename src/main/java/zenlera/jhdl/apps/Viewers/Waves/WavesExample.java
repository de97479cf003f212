package zenlera.jhdl.apps.Viewers.Waves;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import zenlera.jhdl.CSRC.dffr_dp;
import zenlera.jhdl.CSRC.dffr_dpX;
import zenlera.jhdl.Logic.Logic;
import zenlera.jhdl.base.HWSystem;
import zenlera.jhdl.base.Wire;

/**
 * A short example of the waves viewer, which does the viewer's caller's part: it simulates a
 * three-stage dffr_dp shift register fed a fixed bit pattern and a 4-bit dffr_dpX register fed a
 * fixed list of numbers, records their wires with a WavesDataManager, and shows the record in a
 * BrowserWavesPanel and a BrowserWavesTable in one window.
 */
public class WavesExample implements WatchInterface, BrowserWavesListener {
	private static final int[] BITS = { 1, 0, 1, 1, 0, 0, 1, 0, 1, 1, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1 };
	private static final int[] NUMBERS = { 3, 9, 12, 5, 15, 0, 7, 10, 1, 14, 8, 6, 11, 2, 13, 4,
			9, 3, 12, 5 };

	final WavesDataManager manager = new WavesDataManager();
	private final ViewManager viewManager = new ViewManager();
	private final ArrayList views = new ArrayList();
	BrowserWavesPanel panel;
	BrowserWavesTable table;
	private boolean shortName;
	private int viewStartCycle;
	private int tableWidth = 10;

	WavesExample() {
		HWSystem system = new HWSystem(2);
		Wire zero = Logic.wire(system, 1, "zero");
		Wire in = Logic.wire(system, 1, "in");
		Wire[] q = new Wire[3];
		manager.watch("shift/in", in);
		for (int i = 0; i < q.length; i++) {
			q[i] = Logic.wire(system, 1, "q" + i);
			new dffr_dp(system, i == 0 ? in : q[i - 1], zero, q[i]);
			manager.watch("shift/q" + i, q[i]);
		}
		Wire d = Logic.wire(system, 4, "d");
		Wire o = Logic.wire(system, 4, "o");
		new dffr_dpX(system, d, zero, o);
		manager.watch("register/d", d);
		manager.watch("register/o", o);
		system.addSimulatorCallback(manager);
		system.reset();
		// The inputs change at the falling edge, half a cycle after the registers take them in.
		for (int i = 0; i < BITS.length; i++) {
			system.step(1);
			in.put(null, BITS[i]);
			d.put(null, NUMBERS[i]);
			system.step(1);
		}
	}

	/**
	 * Builds both views on the record, the panel above the table.
	 */
	JSplitPane createViews() {
		panel = new BrowserWavesPanel();
		panel.addWavesListener(this);
		table = new BrowserWavesTable(this, shortName);
		views.add(panel);
		views.add(table);
		panel.updateMarker(0);
		updateWaves(true, true);
		return new JSplitPane(JSplitPane.VERTICAL_SPLIT, panel, table);
	}

	public void setShortName(boolean shortName) {
		this.shortName = shortName;
		updateWaves(true, false);
	}

	public void changeCycle(String viewStartCycle) {
		try {
			dataBarAdjusted(Integer.parseInt(viewStartCycle.trim()));
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Moves the view to start at a recorded cycle.
	 */
	public void dataBarAdjusted(int newValue) {
		if (newValue >= 0 && newValue < manager.getCycles()) {
			viewStartCycle = newValue;
			updateWaves(false, false);
		}
	}

	public void decSize() {
		resize(tableWidth / 2);
	}

	public void incSize() {
		resize(tableWidth * 2);
	}

	/**
	 * At least one cycle, at most all of them, as many as every view can show.
	 */
	private void resize(int w) {
		w = Math.max(1, Math.min(w, manager.getCycles()));
		for (int i = 0; i < views.size(); i++)
			w = ((BrowserDataView) views.get(i)).checkTableWidth(w);
		tableWidth = w;
		updateWaves(false, true);
	}

	/**
	 * Writes a line of names, then a line for each cycle: its name and the values.
	 */
	public void dumpDataToFile(String fileName) {
		TableData data = manager.getTableData(shortName);
		try {
			PrintWriter out = new PrintWriter(new FileWriter(fileName));
			out.print("cycle");
			for (int i = 0; i < data.getTableNames().length; i++)
				out.print("\t" + data.getTableNames()[i]);
			out.println();
			for (int c = 0; c < data.getTableCycleNames().length; c++) {
				out.print(data.getTableCycleNames()[c]);
				String[] values = data.getDataAtCycle(c);
				for (int i = 0; i < values.length; i++)
					out.print("\t" + values[i]);
				out.println();
			}
			out.close();
		} catch (IOException e) {
			System.err.println("Cannot save to " + fileName + ": " + e.getMessage());
		}
	}

	public void modifyFormat(String newFormat, int index) {
		manager.setFormat(newFormat, index);
	}

	/**
	 * The bars reach far enough for the last cycle to be the first in view.
	 */
	public void updateWaves(boolean nameChange, boolean sizeChange) {
		TableData data = manager.getTableData(shortName);
		for (int i = 0; i < views.size(); i++) {
			BrowserDataView view = (BrowserDataView) views.get(i);
			if (sizeChange) {
				// The page is set on both sides of the maximum, so that neither a shrinking maximum
				// nor a growing page moves the bar.
				view.setPageSize(tableWidth - 1);
				view.setScrollMax(manager.getCycles() + tableWidth - 1);
				view.setPageSize(tableWidth - 1);
			}
			view.setScrollIndex(viewStartCycle);
			view.updateWaves(data, viewStartCycle, tableWidth, nameChange);
		}
	}

	public ViewManager getViewManager() {
		return viewManager;
	}

	public static void main(String[] argv) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				WavesExample example = new WavesExample();
				JFrame frame = new JFrame("Waves");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.getContentPane().add(example.createViews());
				frame.pack();
				frame.setVisible(true);
			}
		});
	}
}
