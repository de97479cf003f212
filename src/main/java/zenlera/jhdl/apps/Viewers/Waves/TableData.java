/*
 * Holds one view of the waves as parallel arrays: a row of per-cycle strings for each wire, each
 * wire's name and width, and one name for each cycle column. Each setter keeps the array reference
 * it is given.
 */
package zenlera.jhdl.apps.Viewers.Waves;

public class TableData {

	private String[][] tData;
	private String[] tNames;
	private int[] tWidths;
	private String[] tCycleNames;

	public void setTableData(String[][] tData) {
		this.tData = tData;
	}

	public String[][] getTableData() {
		return tData;
	}

	public void setTableNames(String[] tNames) {
		this.tNames = tNames;
	}

	public String[] getTableNames() {
		return tNames;
	}

	public void setTableWidths(int[] tWidths) {
		this.tWidths = tWidths;
	}

	public int[] getTableWidths() {
		return tWidths;
	}

	public void setTableCycleNames(String[] tCycleNames) {
		this.tCycleNames = tCycleNames;
	}

	public String[] getTableCycleNames() {
		return tCycleNames;
	}

	/**
	 * Slices out one column; with 3 wires it returns tData[0][cycle], tData[1][cycle] and
	 * tData[2][cycle].
	 */
	public String[] getDataAtCycle(int cycle) {
		String[] data = new String[tData.length];
		for (int i = 0; i < tData.length; i++) {
			data[i] = tData[i][cycle];
		}
		return data;
	}

	public TableData(int watchWires, int tWidth) {
		tData = new String[watchWires][tWidth];
		tNames = new String[watchWires];
		tWidths = new int[watchWires];
		tCycleNames = new String[tWidth];
	}

}
