/*
 * Keeps a read-only, scrolling history of an interpreter's lines; the constructor registers the
 * panel, so each later run of that interpreter appends the line and its answer here.
 */
package zenlera.jhdl.util.cli;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows, scrolling, each line the interpreter runs and what it answered.
 */
public class CLInterpreterPanel extends JPanel {
    private final JTextArea output = new JTextArea(8, 40);

    public CLInterpreterPanel(CLInterpreter interpreter) {
        super(new BorderLayout());
        output.setEditable(false);
        add(new JScrollPane(output), BorderLayout.CENTER);
        interpreter.addPanel(this);
    }

    void append(String line, String answer) {
        output.append("> " + line + "\n" + answer + "\n");
        // Putting the caret at the end makes the scroll pane follow the newest answer.
        output.setCaretPosition(output.getDocument().getLength());
    }
}
