/*
 * Header strip above the data area that hands all of its drawing to the owning BrowserDataCanvas's
 * paintCycles and takes its colours from JHDLUIManager.
 */
package zenlera.jhdl.apps.Viewers.Waves;

import zenlera.jhdl.apps.Viewers.laf.JHDLUIManager;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class CyclePanel extends JPanel {

	private BrowserDataCanvas parent;

	private final void updateColors() {
		setBackground(JHDLUIManager.getTextBackground());
		setForeground(JHDLUIManager.getTextForeground());
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		parent.paintCycles(g);
	}

	/**
	 * Reapplies the colours whenever the look and feel is updated.
	 */
	public void updateUI() {
		super.updateUI();
		updateColors();
	}

	public CyclePanel(BrowserDataCanvas parent) {
		this.parent = parent;
		setPreferredSize(new Dimension(700, 25));
		updateColors();
		setOpaque(true);
	}
}
