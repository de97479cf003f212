/*
 * Syntax tree node with a single TId child, which is also all that toString prints.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class ASymPinInOut extends PSymPinInOut
{
    private TId _id_;

    public ASymPinInOut()
    {
    }

    public ASymPinInOut(
        TId _id_)
    {
        setId(_id_);

    }

    public Object clone()
    {
        return new ASymPinInOut(
            (TId) cloneNode(_id_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseASymPinInOut(this);
    }

    public TId getId()
    {
        return _id_;
    }

    /**
     * Detaches the current TId, takes node from any previous parent, then claims it; null leaves
     * the node with no child.
     */
    public void setId(TId node)
    {
        if(_id_ != null)
        {
            _id_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _id_ = node;
    }

    public String toString()
    {
        return ""
            + toString(_id_);
    }

    /**
     * Only clears the field; the caller that is moving the TId sets its new parent.
     */
    void removeChild(Node child)
    {
        if(_id_ == child)
        {
            _id_ = null;
            return;
        }

    }

    /**
     * newChild must be a TId, otherwise the cast throws ClassCastException.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        if(_id_ == oldChild)
        {
            setId((TId) newChild);
            return;
        }

    }
}
