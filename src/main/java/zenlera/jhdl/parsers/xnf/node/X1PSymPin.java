/*
 * Tree node pairing an earlier XPSymPin with one more PSymPin, so PSymPin entries can be chained
 * by nesting X1PSymPin nodes. The two setters keep parent links consistent in both directions, and
 * toString joins the left child's text with the right child's.
 */
package zenlera.jhdl.parsers.xnf.node;

public final class X1PSymPin extends XPSymPin
{
    private XPSymPin _xPSymPin_;
    private PSymPin _pSymPin_;

    public X1PSymPin()
    {
        // Constructor
    }

    /**
     * Either argument may be null, and each setter call pulls its node out of whatever parent
     * currently holds it.
     */
    public X1PSymPin(
        XPSymPin _xPSymPin_,
        PSymPin _pSymPin_)
    {
        // Constructor
        setXPSymPin(_xPSymPin_);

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

    public XPSymPin getXPSymPin()
    {
        return _xPSymPin_;
    }

    /**
     * Steps run in order: unlink the old child, detach the new node from its current parent
     * through that parent's removeChild, then adopt it, so a node never sits under two parents.
     */
    public void setXPSymPin(XPSymPin node)
    {
        if(_xPSymPin_ != null)
        {
            _xPSymPin_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _xPSymPin_ = node;
    }

    public PSymPin getPSymPin()
    {
        return _pSymPin_;
    }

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
     * Matches by identity; a parent's setter calls this when it takes a node away from this one,
     * and the matching field becomes null.
     */
    void removeChild(Node child)
    {
        if(_xPSymPin_ == child)
        {
            _xPSymPin_ = null;
        }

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
            + toString(_xPSymPin_)
            + toString(_pSymPin_);
    }
}
