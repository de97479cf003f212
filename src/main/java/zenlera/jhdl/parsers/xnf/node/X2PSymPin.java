/*
 * Tree node holding exactly one PSymPin, an XPSymPin with no earlier entry. Its setter keeps
 * parent links consistent, and toString prints the child's text.
 */
package zenlera.jhdl.parsers.xnf.node;

public final class X2PSymPin extends XPSymPin
{
    private PSymPin _pSymPin_;

    public X2PSymPin()
    {
        // Constructor
    }

    public X2PSymPin(
        PSymPin _pSymPin_)
    {
        // Constructor
        setPSymPin(_pSymPin_);

    }

    public Object clone()
    {
        throw new RuntimeException("Unsupported Operation");
    }


    public void apply(Switch sw)
    {
        throw new RuntimeException("Switch not supported.");
    }

    public PSymPin getPSymPin()
    {
        return _pSymPin_;
    }

    /**
     * For example, moving a PSymPin here from another node first has that node's removeChild clear
     * its field, then sets this node as the parent.
     */
    public void setPSymPin(PSymPin node)
    {
        if(_pSymPin_ != null)
        {
            _pSymPin_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _pSymPin_ = node;
    }

    /**
     * Identity match; clears the field only when the given node is the one stored.
     */
    void removeChild(Node child)
    {
        if(_pSymPin_ == child)
        {
            _pSymPin_ = null;
        }

    }

    void replaceChild(Node oldChild, Node newChild)
    {
    }

    public String toString()
    {
        return ""
            + toString(_pSymPin_);
    }
}
