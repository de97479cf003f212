package zenlera.jhdl.apps.Viewers.Waves;

/**
 * Takes the format typed into a WavesDataDialog.
 */
public interface WavesDialogInterface {

	void changeDataFormat(String newFormat);

}
