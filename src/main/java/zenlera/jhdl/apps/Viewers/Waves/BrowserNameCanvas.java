package zenlera.jhdl.apps.Viewers.Waves;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The names of the wires. A click on a name selects its row in the panel.
 */
public class BrowserNameCanvas extends BrowserTextCanvas {

	public void updateNames(String[] names) {
		setText("", names);
	}

	public void setSelection(int row) {
		selection = row;
		repaint();
	}

	public BrowserNameCanvas(final BrowserWavesPanel parent) {
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (e.getY() >= TOP)
					parent.updateSelection((e.getY() - TOP) / BrowserWavesPanel.HEIGHT);
			}
		});
	}
}
