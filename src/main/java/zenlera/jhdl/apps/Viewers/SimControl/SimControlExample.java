package zenlera.jhdl.apps.Viewers.SimControl;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import zenlera.jhdl.CSRC.dffr_dp;
import zenlera.jhdl.CSRC.nor3_dp;
import zenlera.jhdl.Logic.Logic;
import zenlera.jhdl.base.HWSystem;
import zenlera.jhdl.base.Wire;
import zenlera.jhdl.util.cli.CLInterpreter;

/**
 * A short example of the simulation controls: a one-bit toggle (a dffr_dp whose data input is
 * the nor3_dp of its output) run from a SimControlPanel, by its buttons and count fields and by
 * commands such as "cycle 3", "step" and "reset" typed into its command line.
 */
public class SimControlExample extends CLInterpreter implements SimControlActionListener {
    final HWSystem system = new HWSystem(2);
    private final Wire q = Logic.wire(system, 1, "q");

    SimControlExample() {
        Wire d = Logic.wire(system, 1, "d");
        Wire zero = Logic.wire(system, 1, "zero");
        new nor3_dp(system, q, zero, zero, d);
        new dffr_dp(system, d, zero, q);
        system.reset();
    }

    /**
     * Runs CYCLE n, STEP n or RESET and answers with the cycle count and the toggle's output.
     */
    synchronized String simulate(String command, int n) {
        if (command.equals(SimControlActionEvent.CYCLE))
            system.cycle(n);
        else if (command.equals(SimControlActionEvent.STEP))
            system.step(n);
        else if (command.equals(SimControlActionEvent.RESET))
            system.reset();
        else
            return "unknown command " + command;
        return "cycle " + system.getCycles() + ", output " + q.get(null);
    }

    /**
     * A run from the buttons goes on beside the window, so that the indicator blinks meanwhile.
     */
    public void simControlActionPerformed(final SimControlActionEvent event) {
        new Thread() {
            public void run() {
                System.out.println(simulate(event.getActionCommand(), event.getNum()));
            }
        }.start();
    }

    /**
     * A line is a command and an optional count.
     */
    public String interpret(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            return simulate(words[0].toUpperCase(), words.length > 1 ? Integer.parseInt(words[1]) : 1);
        } catch (NumberFormatException e) {
            return "malformed count " + words[1];
        }
    }

    public static void main(String[] argv) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                SimControlExample example = new SimControlExample();
                SimControlPanel panel = new SimControlPanel(true, example);
                panel.addSimControlActionListener(example);
                example.system.addSimulatorCallback(panel.getSimIndicatorComponent());
                JFrame frame = new JFrame("Simulation controls");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.getContentPane().add(panel);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }
}
