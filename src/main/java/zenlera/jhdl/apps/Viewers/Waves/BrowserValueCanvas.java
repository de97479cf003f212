package zenlera.jhdl.apps.Viewers.Waves;

/**
 * The values of the wires at one cycle, headed by that cycle's name.
 */
public class BrowserValueCanvas extends BrowserTextCanvas {

	public void updateValues(String[] values, String cycleName) {
		setText(cycleName, values);
	}

	public BrowserValueCanvas(BrowserWavesPanel parent) {
	}
}
