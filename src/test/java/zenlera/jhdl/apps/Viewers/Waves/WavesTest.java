/*
 * Checks the wave viewer on WavesExample's recorded run: the names, widths and values kept per
 * cycle, restarting on reset, radix and custom formats, zoom, saving, going to a cycle, linked
 * scroll bars, short names and the drawing. Parts are found by type with Components.find, as the
 * views are not shown on screen.
 */
package zenlera.jhdl.apps.Viewers.Waves;

import static org.junit.Assert.assertEquals;
import static zenlera.jhdl.apps.Viewers.Components.click;
import static zenlera.jhdl.apps.Viewers.Components.find;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import zenlera.jhdl.Logic.Logic;
import zenlera.jhdl.base.HWSystem;

public class WavesTest {
    /**
     * JUnit builds a new instance per test, so each test starts from an untouched example.
     */
    private final WavesExample example = new WavesExample();

    private JTable dataTable() {
        // The first BrowserWavesDataTable in the tree; its table field holds the values by row and
        // column.
        return ((BrowserWavesDataTable) find(example.table, BrowserWavesDataTable.class)).table;
    }

    private JComboBox radixList() {
        return (JComboBox) find(example.table, JComboBox.class);
    }

    private static JScrollBar bar(Container c) {
        // Relies on the container having a BorderLayout with the bar at SOUTH; another layout
        // fails the cast.
        return (JScrollBar) ((BorderLayout) c.getLayout()).getLayoutComponent(BorderLayout.SOUTH);
    }

    /** The cell of register/d at cycle 3, where it holds 12, with the view at cycle 0. */
    private Object registerAtCycle3() {
        // Row 4 is register/d, the fifth watched wire, and column 3 is cycle 3 only while the
        // first column shows cycle 0.
        return dataTable().getValueAt(4, 3);
    }

    @Test
    public void recordsEveryWatchedWireAtEachCycle() {
        TableData data = example.manager.getTableData(false);
        assertEquals(Arrays.asList(new String[] {"shift/in", "shift/q0", "shift/q1", "shift/q2",
            "register/d", "register/o"}), Arrays.asList(data.getTableNames()));
        // Four 1-bit shift wires and two 4-bit register wires.
        assertEquals("[1, 1, 1, 1, 4, 4]", Arrays.toString(data.getTableWidths()));
        assertEquals(21, data.getTableCycleNames().length);
        assertEquals("20", data.getTableCycleNames()[20]);
        assertEquals("[0, 1, 0, 1, 1, 0, 0]", Arrays.toString(Arrays.copyOf(data.getTableData()[0], 7)));
        // q2 follows in by three cycles: in is 1, 0, 1 at cycles 1 to 3 and q2 is 1, 0, 1 at
        // cycles 4 to 6.
        assertEquals("[0, 0, 0, 0, 1, 0, 1]", Arrays.toString(Arrays.copyOf(data.getTableData()[3], 7)));
        assertEquals("[0, 3, 9, c, 5, f, 0]", Arrays.toString(Arrays.copyOf(data.getTableData()[4], 7)));
        // register/o repeats register/d one cycle later, for example 3 at cycle 1 then at cycle 2;
        // both are kept as hex text.
        assertEquals("[0, 0, 3, 9, c, 5, f]", Arrays.toString(Arrays.copyOf(data.getTableData()[5], 7)));
    }

    @Test
    public void aResetStartsTheRecordAgainAndStepsRecordEachCycleOnce() {
        HWSystem system = new HWSystem(2);
        WavesDataManager manager = new WavesDataManager();
        manager.watch("w", Logic.wire(system, 1, "w"));
        system.addSimulatorCallback(manager);
        system.reset();
        system.cycle(3);
        system.reset();
        // The second reset drops the three cycles recorded, leaving one entry.
        assertEquals(1, manager.getCycles());
        system.step(5);
        // Five steps of period 2 report cycles 0, 1, 1, 2, 2, the step count divided by 2 after
        // each step; with the entry from reset, each cycle is listed once.
        assertEquals("[0, 1, 2]", Arrays.toString(manager.getTableData(false).getTableCycleNames()));
    }

    @Test
    public void theRadixListShowsTheValuesInEachFormat() {
        example.createViews();
        String[] shown = new String[4];
        for (int i = 0; i < 4; i++) {
            radixList().setSelectedIndex(i);
            shown[i] = registerAtCycle3() + " " + dataTable().getValueAt(0, 1);
        }
        // 12 is 1100 in binary, -4 as a signed 4-bit value (12 - 16), 12 in decimal and c in hex;
        // the 1-bit 1 reads -1 when signed.
        assertEquals("[1100 1, -4 -1, 12 1, c 1]", Arrays.toString(shown));
    }

    @Test
    public void customFormatsKeepTheirTextAndAreListedOnceInOrder() {
        example.createViews();
        BrowserWavesToolBar toolBar = (BrowserWavesToolBar) find(example.table, BrowserWavesToolBar.class);
        toolBar.changeDataFormat("%u[*]");
        toolBar.changeDataFormat("d=%b[*] %q[*]");
        // Giving %u[*] again adds no entry: the five built-in formats plus two custom ones make
        // seven, in the order first given.
        toolBar.changeDataFormat("%u[*]");
        assertEquals("12", registerAtCycle3());
        assertEquals(7, radixList().getItemCount());
        radixList().setSelectedIndex(6);
        // %b[*] writes binary and the text around it is kept; %q[*] is left as written.
        assertEquals("d=1100 %q[*]", registerAtCycle3());
        radixList().setSelectedIndex(5);
        assertEquals("12", registerAtCycle3());
        // A new tool bar on the same example lists the custom format too, so the list outlives the
        // tool bar that added it.
        JComboBox another = (JComboBox) find(new BrowserWavesToolBar(example, false), JComboBox.class);
        assertEquals("d=%b[*] %q[*]", another.getItemAt(6));
    }

    @Test
    public void withoutAViewManagerACustomFormatIsShownButNotListed() {
        WavesExample noManager = new WavesExample() {
            // With no view manager the format still applies, but the list keeps its five entries.
            public ViewManager getViewManager() {
                return null;
            }
        };
        noManager.createViews();
        BrowserWavesToolBar toolBar = (BrowserWavesToolBar) find(noManager.table, BrowserWavesToolBar.class);
        toolBar.changeDataFormat("%u[*]");
        JTable data = ((BrowserWavesDataTable) find(noManager.table, BrowserWavesDataTable.class)).table;
        assertEquals("12", data.getValueAt(4, 3));
        assertEquals(5, ((JComboBox) find(noManager.table, JComboBox.class)).getItemCount());
    }

    @Test
    public void zoomShowsFewerOrMoreCycles() {
        example.createViews();
        int[] columns = new int[7];
        for (int i = 0; i < 4; i++) {
            click(example.table, "zoom in");
            columns[i] = dataTable().getColumnCount();
        }
        for (int i = 4; i < 7; i++) {
            click(example.table, "zoom out");
            columns[i] = dataTable().getColumnCount();
        }
        // Zooming in bottoms out at one column; zooming out from there doubles it, 1, 2, 4, 8.
        assertEquals("[5, 2, 1, 1, 2, 4, 8]", Arrays.toString(columns));
        click(example.table, "zoom out");
        click(example.table, "zoom out");
        // Further zooming out stops at the 21 recorded cycles.
        assertEquals(21, dataTable().getColumnCount());
        assertEquals(21, example.panel.checkTableWidth(21));
    }

    @Test
    public void saveWritesTheNamesAndEveryCycle() throws Exception {
        File file = File.createTempFile("waves", ".txt");
        file.deleteOnExit();
        example.dumpDataToFile(file.getPath());
        List lines = Files.readAllLines(file.toPath());
        // A header line plus one line per cycle, 1 + 21.
        assertEquals(22, lines.size());
        assertEquals("cycle\tshift/in\tshift/q0\tshift/q1\tshift/q2\tregister/d\tregister/o", lines.get(0));
        assertEquals("3\t1\t0\t1\t0\tc\t9", lines.get(4));
    }

    @Test
    public void goToCycleStartsTheViewThereAndOtherTextChangesNothing() {
        example.createViews();
        JTextField jump = (JTextField) find(example.table, JTextField.class);
        String[] first = new String[3];
        String[] text = {"5", "abc", "21"};
        for (int i = 0; i < 3; i++) {
            jump.setText(text[i]);
            jump.postActionEvent();
            first[i] = dataTable().getColumnName(0);
        }
        // 5 starts the view at cycle 5; abc is not a number and 21 is past the last cycle, 20, so
        // neither moves it, and the field is emptied after each entry.
        assertEquals("[5, 5, 5]", Arrays.toString(first));
        assertEquals("", jump.getText());
        jump.setText("18");
        jump.postActionEvent();
        click(example.table, "zoom in");
        click(example.table, "zoom out");
        // Zooming in and out keeps the view's first cycle.
        assertEquals("18", dataTable().getColumnName(0));
    }

    @Test
    public void eachBarMovesBothViews() {
        example.createViews();
        // Moving the panel's bar moves the table and its bar, and moving the table's bar moves the
        // panel back, so both stay at one value.
        bar(example.panel.dPanel).setValue(7);
        assertEquals("7", dataTable().getColumnName(0));
        JScrollBar tableBar = bar((Container) find(example.table, BrowserWavesDataTable.class));
        assertEquals(7, tableBar.getValue());
        tableBar.setValue(3);
        assertEquals("3", dataTable().getColumnName(0));
        assertEquals(3, bar(example.panel.dPanel).getValue());
        assertEquals(3, example.panel.getCurrValue());
    }

    @Test
    public void shortNameDropsTheHierarchy() {
        example.createViews();
        click(example.table, "Short Name");
        JTable names = ((BrowserWavesNameTable) find(example.table, BrowserWavesNameTable.class)).table;
        assertEquals("q2", names.getValueAt(3, 0));
        assertEquals("o", names.getValueAt(5, 0));
    }

    @Test
    public void thePanelDrawsOneBitLinesAndBoxesOfValues() {
        example.createViews();
        BrowserDataCanvas canvas = (BrowserDataCanvas) find(example.panel, BrowserDataCanvas.class);
        canvas.setSize(200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        canvas.paint(image.getGraphics());
        // The image is TYPE_INT_RGB, whose getRGB reads alpha as 0xff, so the color is made opaque
        // before comparing.
        int ink = canvas.getForeground().getRGB() | 0xff000000;
        // shift/in is low in cycle 0 and high in cycle 1; a cycle is 20 pixels wide
        int[] seen = {image.getRGB(10, 16), image.getRGB(10, 4), image.getRGB(30, 4), image.getRGB(30, 16),
            image.getRGB(30, 84), image.getRGB(35, 90)};
        boolean[] inked = new boolean[seen.length];
        for (int i = 0; i < seen.length; i++)
            inked[i] = seen[i] == ink;
        // In cycle 0 only the low line at y 16 has ink and in cycle 1 only the high line at y 4;
        // the last pair expects ink at (30, 84) and none at (35, 90).
        assertEquals("[true, false, true, false, true, false]", Arrays.toString(inked));
    }
}
