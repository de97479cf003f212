/*
 * Identity Cast singleton: cast returns its argument unchanged.
 */
package zenlera.jhdl.parsers.xnf.node;

public class NoCast implements Cast
{
    private NoCast()
    {
    }

    public static final NoCast instance = new NoCast();

    public Object cast(Object o)
    {
        return o;
    }
}
