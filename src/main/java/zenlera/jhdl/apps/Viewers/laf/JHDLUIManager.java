package zenlera.jhdl.apps.Viewers.laf;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The colors of the current look and feel that the viewers draw with.
 */
public class JHDLUIManager {

	public static Color getTextBackground() {
		return UIManager.getColor("TextArea.background");
	}

	public static Color getTextForeground() {
		return UIManager.getColor("TextArea.foreground");
	}
}
