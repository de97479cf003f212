package zenlera.jhdl.apps.Viewers.Waves;

import java.util.Vector;

/**
 * Keeps the custom formats used so far, so that a new toolbar lists them after Custom.
 */
public class ViewManager {

	private Vector oldFormats = new Vector();

	public void addFormat(String format) {
		oldFormats.addElement(format);
	}

	/**
	 * A copy: the toolbar adds to the Vector it gets as well as here.
	 */
	public Vector getOldFormats() {
		return new Vector(oldFormats);
	}
}
