/*
 * Checks that the simulator's control panel and tool bar send the same events to every listener in
 * the order added, that the panel's command line shows each line with its answer and then clears,
 * and that the run indicator is on only during a run. Listeners record "name command number"
 * strings in heard, which pressEachControl compares with EVENTS.
 */
package zenlera.jhdl.apps.Viewers.SimControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zenlera.jhdl.apps.Viewers.Components.click;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

import zenlera.jhdl.base.SimulatorCallback;

public class SimControlTest {
    /**
     * JUnit makes a new instance for each test, so this starts empty every time.
     */
    private final ArrayList heard = new ArrayList();

    private SimControlActionListener listener(final String name) {
        return new SimControlActionListener() {
            public void simControlActionPerformed(SimControlActionEvent event) {
                heard.add(name + " " + event.getActionCommand() + " " + event.getNum());
            }
        };
    }

    /**
     * One event per control and listener, a before b; the buttons send 1 and the fields send the
     * number typed, 5 and 3.
     */
    private static final String[] EVENTS = {"a CYCLE 1", "b CYCLE 1", "a CYCLE 5", "b CYCLE 5",
        "a STEP 1", "b STEP 1", "a STEP 3", "b STEP 3", "a RESET 1", "b RESET 1"};

    /**
     * The fields are passed in because the panel and the tool bar each have their own;
     * postActionEvent sends what Enter would.
     */
    private void pressEachControl(Container c, JTextField cycleField, JTextField stepField) {
        click(c, "Cycle");
        cycleField.setText("5");
        cycleField.postActionEvent();
        click(c, "Step");
        stepField.setText("3");
        stepField.postActionEvent();
        click(c, "Reset");
        assertEquals(Arrays.asList(EVENTS), heard);
    }

    @Test
    public void panelSendsEventsToEveryListenerInOrder() {
        SimControlPanel panel = new SimControlPanel(true, new SimControlExample());
        panel.addSimControlActionListener(listener("a"));
        panel.addSimControlActionListener(listener("b"));
        pressEachControl(panel, panel.cycleTextfield, panel.stepTextfield);
    }

    @Test
    public void toolBarSendsTheSameEvents() {
        SimControlToolBar bar = new SimControlToolBar(true);
        bar.addSimControlActionListener(listener("a"));
        bar.addSimControlActionListener(listener("b"));
        pressEachControl(bar, bar.cycleTextfield, bar.stepTextfield);
    }

    @Test
    public void commandLineShowsEachLineWithItsAnswer() {
        SimControlPanel panel = new SimControlPanel(false, new SimControlExample());
        panel.clitextfield.setText("cycle 3");
        panel.clitextfield.postActionEvent();
        panel.clitextfield.setText("reset");
        panel.clitextfield.postActionEvent();
        // The output area sits in a scroll pane, the first component of clip, and is reached
        // through its viewport.
        JTextArea out = (JTextArea) ((JScrollPane) panel.clip.getComponent(0)).getViewport().getView();
        // Each line is echoed after "> " with its answer on the next line: after three cycles the
        // answer reads output 1, after reset cycle 0, output 0.
        assertEquals("> cycle 3\ncycle 3, output 1\n> reset\ncycle 0, output 0\n", out.getText());
        assertEquals("", panel.clitextfield.getText());
    }

    @Test
    public void indicatorIsOnOnlyWhileTheSystemRuns() {
        SimControlExample example = new SimControlExample();
        final SimIndicatorComponent indicator = new SimIndicatorComponent(example.system);
        final ArrayList seen = new ArrayList();
        example.system.addSimulatorCallback(new SimulatorCallback() {
            public void simulatorReset() {
            }

            public void simulatorUpdate(int clock, int step) {
                // Samples the indicator in the middle of the run, at each update.
                seen.add(Boolean.valueOf(indicator.isEnabled()));
            }

            public void simulatorRefresh(int clock, int step) {
            }
        });
        example.simulate(SimControlActionEvent.CYCLE, 2);
        // Two cycles give two updates, and the indicator is on at both; once the run is over it is
        // off and unselected.
        assertEquals(Arrays.asList(new Boolean[]{Boolean.TRUE, Boolean.TRUE}), seen);
        assertFalse(indicator.isEnabled());
        assertFalse(indicator.isSelected());
        // a second refresh with no update between finds no blink thread to stop
        indicator.simulatorRefresh(2, 4);
        assertFalse(indicator.isEnabled());
        // Even when enabled by hand, a click leaves it unselected.
        indicator.setEnabled(true);
        indicator.doClick();
        assertFalse(indicator.isSelected());
    }
}
