/*
 * A daemon thread that blinks a button, selecting it for 750 ms and clearing it for 500 ms, until
 * simulationStopped is called. The flag is read and written under the thread's lock, and each
 * button change is posted to the event thread.
 */
package zenlera.jhdl.apps.Viewers.SimControl;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

class SimulatorProgressThread extends Thread
{
   public static final long DURATION_ON = 750;
   public static final long DURATION_OFF = 500;
   
   private boolean _simulationInProgress;
   private AbstractButton _button;
   
   public void run()
   {
      // The flag is checked once per 1250 ms cycle, so the loop can run up to one more cycle after
      // a stop, but every posted change then clears the button.
      while (simulationInProgress())
      {
         try
         {
            select(true);
            sleep(DURATION_ON);
            select(false);
            sleep(DURATION_OFF);
         }
         catch (InterruptedException ie)
         {
            // do nothing for this one 
         }
      }
   }
   
   /**
    * The button is changed on the event thread; a blink that comes after a stop leaves it off.
    */
   private void select(final boolean on)
   {
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            _button.setSelected(on && simulationInProgress());
         }
      });
   }
   
   synchronized void simulationStopped()
   {
      _simulationInProgress = false;
   }
   
   private final synchronized boolean simulationInProgress()
   {
      return _simulationInProgress;
   }
   
   SimulatorProgressThread(AbstractButton button)
   {
      _button = button;
      // As a daemon, a thread that is still blinking does not keep the JVM running.
      setDaemon(true);
      _simulationInProgress = true; // default
   }
}
