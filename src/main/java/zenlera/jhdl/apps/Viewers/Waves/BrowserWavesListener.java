package zenlera.jhdl.apps.Viewers.Waves;

/**
 * Told by a BrowserWavesPanel when its horizontal bar moves to a new cycle position.
 */
public interface BrowserWavesListener {

	void dataBarAdjusted(int newValue);

}
