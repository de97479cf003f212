package zenlera.jhdl.util.cli;

import java.util.ArrayList;

/**
 * Runs the lines typed into a CLITextField. What a line means is the subclass's; every
 * CLInterpreterPanel built on this interpreter shows each line run and its answer.
 */
public abstract class CLInterpreter {
    private final ArrayList panels = new ArrayList();

    /**
     * Runs one line and returns the text of its answer.
     */
    public abstract String interpret(String line);

    void addPanel(CLInterpreterPanel panel) {
        panels.add(panel);
    }

    void run(String line) {
        String answer = interpret(line);
        for (int i = 0; i < panels.size(); i++)
            ((CLInterpreterPanel) panels.get(i)).append(line, answer);
    }
}
