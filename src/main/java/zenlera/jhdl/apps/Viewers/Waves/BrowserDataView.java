package zenlera.jhdl.apps.Viewers.Waves;

/**
 * A view of the recorded waves: the caller hands it the data and the cycles in view, and sets its
 * cycle scroll bar.
 */
public interface BrowserDataView {

	void updateWaves(TableData newData, int viewStartCycle, int tableWidth,
			boolean nameChange);

	/**
	 * Gives back how many of w cycles the view can show.
	 */
	int checkTableWidth(int w);

	void setScrollMax(int newMax);

	void setScrollIndex(int newIndex);

	void setPageSize(int newSize);

}
