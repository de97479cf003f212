package zenlera.jhdl.util.cli;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * A command line: Enter hands the typed line to the interpreter and clears the field.
 */
public class CLITextField extends JTextField implements ActionListener {
    private final CLInterpreter interpreter;

    public CLITextField(CLInterpreter interpreter) {
        super(20);
        this.interpreter = interpreter;
        addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        String line = getText();
        setText("");
        interpreter.run(line);
    }
}
