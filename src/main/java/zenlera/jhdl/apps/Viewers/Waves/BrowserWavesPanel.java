/*
 * Lays out a waveform browser as three side-by-side views: a name list, a value column, and a data
 * area with a cycle header above it and a horizontal scrollbar below it. The data area's vertical
 * scrollbar is the master, and each of its adjustments is copied onto the name and value
 * scrollbars so the rows stay aligned. Horizontal scrollbar moves are checked against currValue
 * and passed on to registered BrowserWavesListener objects as dataBarAdjusted calls. updateWaves
 * stores the TableData it receives, and updateValueCanvas later reads it, so updateWaves must have
 * run before updateValueCanvas is called.
 */
package zenlera.jhdl.apps.Viewers.Waves;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class BrowserWavesPanel extends JPanel implements BrowserDataView {
	/**
	 * Used as the unit increment of the data area's vertical scrollbar, so one arrow click scrolls
	 * 20 pixels.
	 */
	public static final int HEIGHT = 20;
	public static final int PAD = 4;

	private BrowserNameCanvas nCanvas;
	private BrowserDataCanvas dCanvas;
	private BrowserValueCanvas vCanvas;

	private CyclePanel cyclePanel;

	private JScrollBar vDataBar, vNameBar, vValueBar, sBar;
	protected JScrollBar sNameBar;

	/**
	 * Last horizontal scroll value passed to listeners; scrollBarAdjust compares against it to
	 * drop repeats, and setScrollIndex presets it to silence programmatic moves.
	 */
	private int currValue;
	protected int selectedRow;

	public JPanel dPanel;
	public JScrollPane dScroll;

	protected TableData myTableData;

	/**
	 * Holds BrowserWavesListener objects; scrollBarAdjust casts each element to that type, so
	 * nothing else may be added.
	 */
	protected ArrayList _wavesListeners = new ArrayList(2);

	/**
	 * Only clears currValue and does not move the scrollbar, so the next adjustment to any value
	 * other than 0 reaches the listeners.
	 */
	public void reset() {
		currValue = 0;
	}

	protected void updateSelection(int newSelection) {
		selectedRow = newSelection;
		nCanvas.setSelection(selectedRow);
	}

	/**
	 * Copies the data bar's value onto the name and value bars, so scrolling the data vertically
	 * scrolls the other two views by the same amount.
	 */
	public void syncScroll() {
		synchronized (vDataBar) {
			vNameBar.setValue(vDataBar.getValue());
			vValueBar.setValue(vDataBar.getValue());
		}
	}

	/**
	 * Repeated values are ignored: with currValue 12, an event carrying 12 notifies nobody, while
	 * 13 updates currValue and calls every listener in the order added.
	 */
	protected void scrollBarAdjust(int newValue) {
		if (newValue == currValue)
			return;
		currValue = newValue;
		Iterator it = _wavesListeners.iterator();
		while (it.hasNext()) {
			BrowserWavesListener wl = (BrowserWavesListener) it.next();
			wl.dataBarAdjusted(newValue);
		}
	}

	/**
	 * currValue is set before the bar moves, so the adjustment event raised by setValue finds an
	 * equal value in scrollBarAdjust and is not forwarded to listeners.
	 */
	public void setScrollIndex(int newIndex) {
		synchronized (this) {
			currValue = newIndex;
			sBar.setValue(newIndex);
		}
	}

	public void setScrollMax(int newMax) {
		sBar.setMaximum(newMax);
	}

	/**
	 * The visible amount is one more than the page step; with 9 a page click moves 9 and the thumb
	 * spans 10, the same as the constructor's initial 9 and 10.
	 */
	public void setPageSize(int newSize) {
		sBar.setBlockIncrement(newSize);
		sBar.setVisibleAmount(newSize + 1);
	}

	/**
	 * Names are replaced only when nameChange is true; data, widths, cycle names and the view
	 * window are pushed to the data canvas on every call.
	 */
	public void updateWaves(TableData newData, int viewStartCycle,
			int tableWidth, boolean nameChange) {
		myTableData = newData;
		if (nameChange)
			nCanvas.updateNames(newData.getTableNames());

		dCanvas.updateData(newData.getTableData(), newData.getTableWidths(),
				newData.getTableCycleNames(), viewStartCycle, tableWidth);
		repaint();
	}

	/**
	 * Builds the value column from column cycle of the stored table, so cycle must lie within the
	 * table width.
	 */
	public void updateValueCanvas(int cycle) {
		vCanvas.updateValues(myTableData.getDataAtCycle(cycle),
				myTableData.getTableCycleNames()[cycle]);
	}

	public void disposeWindow() {

	}

	public int checkTableWidth(int w) {
		return dCanvas.checkTableWidth(w);
	}

	public void updateMarker(int loc) {
		dCanvas.updateMarker(loc);
	}

	public int getCurrValue() {
		return currValue;
	}

	public void addWavesListener(BrowserWavesListener listener) {
		_wavesListeners.add(listener);
	}

	public void removeWavesListener(BrowserWavesListener listener) {
		_wavesListeners.remove(listener);
	}

	public BrowserWavesPanel() {

		setLocation(50, 50);
		// Data Canvas
		dCanvas = new BrowserDataCanvas(this);
		// The cycle header comes from the data canvas and sits outside the scroll pane, so it
		// stays fixed while rows scroll vertically.
		cyclePanel = dCanvas.getCyclePanel();
		// Value Canvas
		vCanvas = new BrowserValueCanvas(this);

		// Horizontal scrollbar
		sBar = new JScrollBar(JScrollBar.HORIZONTAL, 0, 10, 0, 10);
		// Initial range 0 to 10 with an extent of 10 and a block step of 9, the same relation that
		// setPageSize keeps.
		sBar.setBlockIncrement(9);
		sBar.addAdjustmentListener(new AdjustmentListener() {
			public final void adjustmentValueChanged(AdjustmentEvent e) {
				// Reads the bar's own value rather than the event, then lets scrollBarAdjust
				// filter out repeats.
				scrollBarAdjust(sBar.getValue());
			}
		});

		// Data panel
		dScroll = new JScrollPane(dCanvas, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// The only vertical bar the user can see; its listener drives syncScroll.
		vDataBar = dScroll.getVerticalScrollBar();
		vDataBar.setUnitIncrement(HEIGHT);
		vDataBar.addAdjustmentListener(new AdjustmentListener() {
			public final void adjustmentValueChanged(AdjustmentEvent e) {
				syncScroll();
			}
		});
		dScroll.setForeground(Color.white);
		dScroll.setBackground(Color.white);
		dScroll.setOpaque(true);
		dPanel = new JPanel(new BorderLayout());
		dPanel.setBackground(Color.white);
		dPanel.add(cyclePanel, BorderLayout.NORTH);
		dPanel.add(dScroll, BorderLayout.CENTER);
		dPanel.add(sBar, BorderLayout.SOUTH);
		dPanel.setPreferredSize(new Dimension(700, 300));
		// A zero minimum size lets the split pane collapse the data panel completely.
		dPanel.setMinimumSize(new Dimension(0, 0));

		// Value panel
		JScrollPane vScroll = new JScrollPane(vCanvas,
				JScrollPane.VERTICAL_SCROLLBAR_NEVER,
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		vScroll.setMinimumSize(new Dimension(40, 0));
		vScroll.setPreferredSize(new Dimension(60, 300));

		// Name Panel
		nCanvas = new BrowserNameCanvas(this);
		JScrollPane nScroll = new JScrollPane(nCanvas,
				JScrollPane.VERTICAL_SCROLLBAR_NEVER,
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		nScroll.setMinimumSize(new Dimension(100, 0));
		nScroll.setForeground(Color.black);
		nScroll.setBackground(Color.white);
		nScroll.setOpaque(true);
		nScroll.setPreferredSize(new Dimension(200, 300));
		// The name pane never shows a vertical bar, but the bar object still exists and syncScroll
		// sets its value.
		vNameBar = nScroll.getVerticalScrollBar();
		sNameBar = nScroll.getHorizontalScrollBar();
		sNameBar.setUnitIncrement(10);

		vValueBar = vScroll.getVerticalScrollBar();
		vScroll.getHorizontalScrollBar().setUnitIncrement(10);

		// The outer split holds names against an inner split of values against data.
		JSplitPane mainPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		JSplitPane dataPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		mainPanel.setBackground(Color.white);
		mainPanel.setOpaque(true);
		dataPanel.add(vScroll);
		dataPanel.add(dPanel);
		dataPanel.setMinimumSize(new Dimension(50, 0));
		mainPanel.add(nScroll);
		mainPanel.add(dataPanel);
		mainPanel.setPreferredSize(new Dimension(1000, 300));
		mainPanel.setMinimumSize(new Dimension(250, 0));
		setLayout(new BorderLayout());
		add(mainPanel, BorderLayout.CENTER);
		setLocation(50, 50);

	}
}
