package zenlera.jhdl.apps.Viewers.SimControl;

import javax.swing.AbstractButton;

class SimulatorProgressThread extends Thread
{
   /**
    * One blink is 750 ms on followed by 500 ms off, a period of 1250 ms.
    */
   public static final long DURATION_ON = 750;
   public static final long DURATION_OFF = 500;
   
   private boolean _simulationInProgress;
   private AbstractButton _button;
   
   public void run()
   {
      // The flag is checked only between blinks, so a stop can take up to one full period to take
      // effect.
      while (simulationInProgress())
      {
         try
         {
            _button.setSelected(true);
            sleep(DURATION_ON);
            _button.setSelected(false);
            sleep(DURATION_OFF);
         }
         catch (InterruptedException ie)
         {
            // do nothing for this one 
         }
      }
   }
   
   synchronized void simulationStopped()
   {
      _simulationInProgress = false;
   }
   
   private final boolean simulationInProgress()
   {
      return _simulationInProgress;
   }
   
   SimulatorProgressThread(AbstractButton button)
   {
      _button = button;
      // As a daemon, this thread never keeps the JVM alive on its own.
      setDaemon(true);
      _simulationInProgress = true; // default
   }
}
