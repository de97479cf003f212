/*
 * Implemented by objects that can provide a WavesDataManager.
 */
package zenlera.jhdl.apps.Viewers.Waves;

public interface WavesDataInterface {

   WavesDataManager getWavesDataManager ();

}
