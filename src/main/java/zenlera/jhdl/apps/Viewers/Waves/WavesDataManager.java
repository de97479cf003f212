package zenlera.jhdl.apps.Viewers.Waves;

import java.util.ArrayList;

import zenlera.jhdl.base.SimulatorCallback;
import zenlera.jhdl.base.Wire;

/**
 * Records the values of the watched wires at each cycle of a simulation, as a callback of its
 * HWSystem, and gives them as TableData. A reset starts the record again at cycle 0; the wires
 * are watched before that.
 */
public class WavesDataManager implements SimulatorCallback {

	private ArrayList wires = new ArrayList();
	// long[] of the wires' values, and the Integer cycle count, for each recorded cycle
	private ArrayList values = new ArrayList();
	private ArrayList cycles = new ArrayList();

	/**
	 * The hierarchy part of a name ends at its last '/'.
	 */
	public void watch(String name, Wire wire) {
		wires.add(new WavesWire(name, wire));
	}

	public int getCycles() {
		return cycles.size();
	}

	public void setFormat(String format, int radix) {
		for (int i = 0; i < wires.size(); i++)
			((WavesWire) wires.get(i)).setFormat(format, radix);
	}

	private void record(int clock) {
		long[] now = new long[wires.size()];
		for (int i = 0; i < now.length; i++)
			now[i] = ((WavesWire) wires.get(i)).wire.getL(null);
		values.add(now);
		cycles.add(Integer.valueOf(clock));
	}

	public void simulatorReset() {
		values.clear();
		cycles.clear();
		record(0);
	}

	/**
	 * A run of steps records each cycle once, when its count goes up.
	 */
	public void simulatorUpdate(int clock, int step) {
		if (cycles.isEmpty() || ((Integer) cycles.get(cycles.size() - 1)).intValue() != clock)
			record(clock);
	}

	public void simulatorRefresh(int clock, int step) {
	}

	/**
	 * The names, with shortName without their hierarchy part, and the values in each wire's
	 * format.
	 */
	public TableData getTableData(boolean shortName) {
		TableData data = new TableData(wires.size(), cycles.size());
		for (int i = 0; i < wires.size(); i++) {
			WavesWire w = (WavesWire) wires.get(i);
			data.getTableNames()[i] = shortName ? w.name.substring(w.name.lastIndexOf('/') + 1) : w.name;
			data.getTableWidths()[i] = w.wire.getWidth();
			for (int c = 0; c < cycles.size(); c++)
				data.getTableData()[i][c] = w.format(((long[]) values.get(c))[i]);
		}
		for (int c = 0; c < cycles.size(); c++)
			data.getTableCycleNames()[c] = cycles.get(c).toString();
		return data;
	}
}
