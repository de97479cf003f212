/*
 * A red radio button that blinks while the simulator runs. The first update after a refresh
 * enables the button and starts a SimulatorProgressThread that toggles its selection. A refresh
 * stops that thread and disables and clears the button. Reset changes nothing.
 */
package zenlera.jhdl.apps.Viewers.SimControl;

import zenlera.jhdl.base.HWSystem;
import zenlera.jhdl.base.SimulatorCallback;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

public class SimIndicatorComponent extends JRadioButton implements SimulatorCallback, ActionListener
{
   private SimulatorProgressThread _componentUpdateThread;

   public void simulatorReset()
   {
      return;
   }
    
   public void simulatorUpdate(int clock, int step)
   {
      // Only the first update in a run starts a thread; later updates find one already set.
      if (_componentUpdateThread == null)
      {
         this.setEnabled(true);
         _componentUpdateThread = new SimulatorProgressThread(this);
         _componentUpdateThread.start();
      }
   }

   public void simulatorRefresh(int clock, int step)
   {
      // A refresh with no update since the last one has no thread to stop.
      if (_componentUpdateThread != null) _componentUpdateThread.simulationStopped();
      this.setEnabled(false);
      this.setSelected(false);
      _componentUpdateThread = null;
   }
   
   /**
    * A user click cannot change the shown state: the button is reselected while a thread runs and
    * cleared otherwise.
    */
   public void actionPerformed(ActionEvent ae)
   {
      if (_componentUpdateThread == null) this.setSelected(false);
      else this.setSelected(true);
   }
    
   
   public SimIndicatorComponent()
   {
      this.setForeground(Color.red);
      this.setEnabled(false);
      this.addActionListener(this);
   }
   
   public SimIndicatorComponent(HWSystem hws)
   {
      this();
      // Subscribes to hws so the simulator calls the callback methods above.
      hws.addSimulatorCallback(this); 
   }
}
