/*
 * Singleton Cast whose cast throws ClassCastException for non-Node arguments.
 */
package zenlera.jhdl.parsers.xnf.node;

public class NodeCast implements Cast
{
    private NodeCast()
    {
    }

    public static final NodeCast instance = new NodeCast();

    public Object cast(Object o)
    {
        return (Node) o;
    }
}
