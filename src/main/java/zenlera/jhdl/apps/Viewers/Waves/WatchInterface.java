package zenlera.jhdl.apps.Viewers.Waves;

/**
 * The caller of the waves views: it holds the watched data and acts on the toolbar's controls.
 */
public interface WatchInterface {

	void setShortName(boolean shortName);

	/**
	 * Makes the cycle the text names the first in view; other text changes nothing.
	 */
	void changeCycle(String viewStartCycle);

	/** Shows fewer cycles. */
	void decSize();

	/** Shows more cycles. */
	void incSize();

	void dumpDataToFile(String fileName);

	/**
	 * Shows the values in the format, which the radix list shows at index.
	 */
	void modifyFormat(String newFormat, int index);

	void updateWaves(boolean nameChange, boolean sizeChange);

	/**
	 * May be null, and then no custom format is kept.
	 */
	ViewManager getViewManager();

}
