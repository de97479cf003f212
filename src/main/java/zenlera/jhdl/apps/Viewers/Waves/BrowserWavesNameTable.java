package zenlera.jhdl.apps.Viewers.Waves;

/**
 * The names of the wires, in a table of one column.
 */
public class BrowserWavesNameTable extends BrowserTable {

	public void updateTable(String[] names) {
		String[][] rows = new String[names.length][1];
		for (int i = 0; i < names.length; i++)
			rows[i][0] = names[i];
		setRows(rows, new String[] { "Name" });
	}

	/**
	 * The names ask nothing of the WatchInterface.
	 */
	public BrowserWavesNameTable(WatchInterface wInterface) {
	}
}
