package zenlera.jhdl.apps.Viewers.Waves;

import zenlera.jhdl.apps.Viewers.laf.JHDLUIManager;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A column of text beside the waveforms, one row of BrowserWavesPanel.HEIGHT a wire, under a
 * heading as high as the cycle header, so that its rows line up with the waveforms.
 */
abstract class BrowserTextCanvas extends JPanel {

	/** The height of the CyclePanel above the waveforms. */
	static final int TOP = 25;

	private String heading = "";
	private String[] rows = new String[0];
	protected int selection = -1;

	protected void setText(String heading, String[] rows) {
		this.heading = heading;
		this.rows = rows;
		FontMetrics fm = getFontMetrics(getFont());
		int width = fm.stringWidth(heading);
		for (int i = 0; i < rows.length; i++)
			width = Math.max(width, fm.stringWidth(rows[i]));
		setPreferredSize(new Dimension(width + 2 * BrowserWavesPanel.PAD,
				TOP + rows.length * BrowserWavesPanel.HEIGHT));
		revalidate();
		repaint();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		int h = BrowserWavesPanel.HEIGHT;
		if (selection >= 0 && selection < rows.length) {
			g.setColor(UIManager.getColor("TextArea.selectionBackground"));
			g.fillRect(0, TOP + selection * h, getWidth(), h);
			g.setColor(getForeground());
		}
		g.drawString(heading, BrowserWavesPanel.PAD, TOP - BrowserWavesPanel.PAD);
		for (int i = 0; i < rows.length; i++)
			g.drawString(rows[i], BrowserWavesPanel.PAD, TOP + (i + 1) * h - BrowserWavesPanel.PAD);
	}

	BrowserTextCanvas() {
		setBackground(JHDLUIManager.getTextBackground());
		setForeground(JHDLUIManager.getTextForeground());
		setOpaque(true);
	}
}
