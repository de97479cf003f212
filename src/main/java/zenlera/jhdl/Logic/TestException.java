package zenlera.jhdl.Logic;

/**
 * Thrown when a cell's self-test fails.
 */
public class TestException extends RuntimeException {
    public TestException(String message) {
        super(message);
    }
}
