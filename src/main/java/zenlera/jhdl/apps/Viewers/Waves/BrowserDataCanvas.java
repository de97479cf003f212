package zenlera.jhdl.apps.Viewers.Waves;

import zenlera.jhdl.apps.Viewers.laf.JHDLUIManager;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The waveforms of the cycles in view, one row of BrowserWavesPanel.HEIGHT a wire: a one-bit wire
 * as a line, high where its value has a 1, and a wider one as a box for each run of one value,
 * holding its text. The cycles share the width evenly. A click on a cycle shows its values in
 * the panel and marks it; the values of the marked cycle follow each update of the data.
 */
public class BrowserDataCanvas extends JPanel {

	/** The narrowest a cycle is drawn. */
	private static final int MIN_CYCLE_WIDTH = 10;

	private BrowserWavesPanel parent;
	private CyclePanel cyclePanel;

	private String[][] data = new String[0][];
	private int[] widths;
	private String[] cycleNames = new String[0];
	private int viewStartCycle;
	private int tableWidth = 1;
	private int marker = -1;

	public CyclePanel getCyclePanel() {
		return cyclePanel;
	}

	public void updateData(String[][] data, int[] widths, String[] cycleNames,
			int viewStartCycle, int tableWidth) {
		this.data = data;
		this.widths = widths;
		this.cycleNames = cycleNames;
		this.viewStartCycle = viewStartCycle;
		this.tableWidth = tableWidth;
		setPreferredSize(new Dimension(MIN_CYCLE_WIDTH, data.length * BrowserWavesPanel.HEIGHT));
		if (marker >= 0 && marker < cycleNames.length)
			parent.updateValueCanvas(marker);
		revalidate();
		repaint();
		cyclePanel.repaint();
	}

	/**
	 * Before the canvas is laid out, it counts on the width the panel asks for its data.
	 */
	public int checkTableWidth(int w) {
		int width = getWidth() > 0 ? getWidth() : parent.dPanel.getPreferredSize().width;
		return Math.max(1, Math.min(w, width / MIN_CYCLE_WIDTH));
	}

	public void updateMarker(int loc) {
		marker = loc;
		repaint();
	}

	/** The left edge of a cycle. */
	private int x(int cycle) {
		return (cycle - viewStartCycle) * getWidth() / tableWidth;
	}

	private int endCycle() {
		return Math.min(viewStartCycle + tableWidth, cycleNames.length);
	}

	/**
	 * Writes the names of the cycles in view that have room beside the one before.
	 */
	public void paintCycles(Graphics g) {
		int free = 0;
		for (int c = viewStartCycle; c < endCycle(); c++) {
			if (x(c) >= free) {
				g.drawString(cycleNames[c], x(c) + 2, cyclePanel.getHeight() - BrowserWavesPanel.PAD);
				free = x(c) + g.getFontMetrics().stringWidth(cycleNames[c]) + 6;
			}
		}
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (marker >= viewStartCycle && marker < endCycle()) {
			g.setColor(UIManager.getColor("TextArea.selectionBackground"));
			g.fillRect(x(marker), 0, x(marker + 1) - x(marker), getHeight());
			g.setColor(getForeground());
		}
		for (int i = 0; i < data.length; i++) {
			int top = i * BrowserWavesPanel.HEIGHT + BrowserWavesPanel.PAD;
			int bottom = (i + 1) * BrowserWavesPanel.HEIGHT - BrowserWavesPanel.PAD;
			for (int c = viewStartCycle; c < endCycle(); c++) {
				boolean change = c > viewStartCycle && !data[i][c].equals(data[i][c - 1]);
				if (widths[i] == 1) {
					int y = data[i][c].indexOf('1') >= 0 ? top : bottom;
					g.drawLine(x(c), y, x(c + 1), y);
					if (change)
						g.drawLine(x(c), top, x(c), bottom);
				} else if (change || c == viewStartCycle) {
					int end = c + 1;
					while (end < endCycle() && data[i][end].equals(data[i][c]))
						end++;
					g.drawRect(x(c), top, x(end) - x(c), bottom - top);
					// the text is cut at the box's right side
					Graphics box = g.create(x(c) + 1, 0, x(end) - x(c) - 1, getHeight());
					box.drawString(data[i][c], 1, bottom - 2);
					box.dispose();
				}
			}
		}
	}

	public BrowserDataCanvas(BrowserWavesPanel parent) {
		this.parent = parent;
		cyclePanel = new CyclePanel(this);
		setBackground(JHDLUIManager.getTextBackground());
		setForeground(JHDLUIManager.getTextForeground());
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				int cycle = viewStartCycle + e.getX() * tableWidth / Math.max(1, getWidth());
				if (cycle < endCycle()) {
					parent.updateValueCanvas(cycle);
					updateMarker(cycle);
				}
			}
		});
	}
}
