/*
 * Works on a component tree that need not be on screen: click presses buttons by their text and
 * find returns a component by type, both searching depth first.
 */
package zenlera.jhdl.apps.Viewers;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;

/**
 * Finds and presses the parts of a viewer that is not shown.
 */
public class Components {
    /**
     * Presses every matching button at any depth, not only the first; a matching button's own
     * children are not searched.
     */
    public static void click(Container c, String label) {
        Component[] parts = c.getComponents();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] instanceof AbstractButton && label.equals(((AbstractButton) parts[i]).getText()))
                ((AbstractButton) parts[i]).doClick();
            else if (parts[i] instanceof Container)
                click((Container) parts[i], label);
        }
    }

    /**
     * The first part of the type, depth first.
     */
    public static Component find(Container c, Class type) {
        Component[] parts = c.getComponents();
        for (int i = 0; i < parts.length; i++) {
            if (type.isInstance(parts[i]))
                return parts[i];
            // Searching inside a part before its next sibling makes a nested match win over a
            // later sibling.
            Component inner = parts[i] instanceof Container ? find((Container) parts[i], type) : null;
            if (inner != null)
                return inner;
        }
        return null;
    }
}
