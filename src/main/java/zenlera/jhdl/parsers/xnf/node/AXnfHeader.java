/*
 * Syntax tree node with three single children, a PLcanetLine, a PProgramLine and a PPartLine,
 * printed in that order. Each child is set through a setter that keeps parent links consistent,
 * and removeChild and replaceChild let a child be moved to a new parent.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class AXnfHeader extends PXnfHeader
{
    private PLcanetLine _lcanetLine_;
    private PProgramLine _programLine_;
    private PPartLine _partLine_;

    public AXnfHeader()
    {
    }

    public AXnfHeader(
        PLcanetLine _lcanetLine_,
        PProgramLine _programLine_,
        PPartLine _partLine_)
    {
        setLcanetLine(_lcanetLine_);

        setProgramLine(_programLine_);

        setPartLine(_partLine_);

    }

    public Object clone()
    {
        return new AXnfHeader(
            (PLcanetLine) cloneNode(_lcanetLine_),
            (PProgramLine) cloneNode(_programLine_),
            (PPartLine) cloneNode(_partLine_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAXnfHeader(this);
    }

    public PLcanetLine getLcanetLine()
    {
        return _lcanetLine_;
    }

    /**
     * Detaches the current child, removes node from any previous parent through that parent's
     * removeChild, then makes this node its parent; null clears the field. setProgramLine and
     * setPartLine follow the same steps.
     */
    public void setLcanetLine(PLcanetLine node)
    {
        if(_lcanetLine_ != null)
        {
            _lcanetLine_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _lcanetLine_ = node;
    }

    public PProgramLine getProgramLine()
    {
        return _programLine_;
    }

    public void setProgramLine(PProgramLine node)
    {
        if(_programLine_ != null)
        {
            _programLine_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _programLine_ = node;
    }

    public PPartLine getPartLine()
    {
        return _partLine_;
    }

    public void setPartLine(PPartLine node)
    {
        if(_partLine_ != null)
        {
            _partLine_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _partLine_ = node;
    }

    public String toString()
    {
        return ""
            + toString(_lcanetLine_)
            + toString(_programLine_)
            + toString(_partLine_);
    }

    /**
     * Clears only the field matched by identity and leaves the child's parent link to the caller;
     * a child not held here is ignored.
     */
    void removeChild(Node child)
    {
        if(_lcanetLine_ == child)
        {
            _lcanetLine_ = null;
            return;
        }

        if(_programLine_ == child)
        {
            _programLine_ = null;
            return;
        }

        if(_partLine_ == child)
        {
            _partLine_ = null;
            return;
        }

    }

    /**
     * Replaces through the setter, so oldChild is detached and newChild re-parented; a newChild of
     * the wrong type throws ClassCastException, and null just empties the field.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        if(_lcanetLine_ == oldChild)
        {
            setLcanetLine((PLcanetLine) newChild);
            return;
        }

        if(_programLine_ == oldChild)
        {
            setProgramLine((PProgramLine) newChild);
            return;
        }

        if(_partLine_ == oldChild)
        {
            setPartLine((PPartLine) newChild);
            return;
        }

    }
}
