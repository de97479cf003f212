package zenlera.jhdl.base;

/**
 * A cell whose state can be set from outside the simulation. The next clock drives that state
 * without sampling the inputs.
 */
public interface ExternallyUpdateable {
    void setState(int state);
}
