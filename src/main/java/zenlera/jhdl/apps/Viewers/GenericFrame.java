package zenlera.jhdl.apps.Viewers;

import javax.swing.JFrame;

/**
 * The frame that holds a Tool.
 */
public class GenericFrame extends JFrame {
}
