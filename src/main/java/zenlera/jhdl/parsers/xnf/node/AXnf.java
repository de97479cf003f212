/*
 * Syntax tree node holding a header, a list of PSymLines parts, a list of PSigLine parts and a
 * closing TEofLiteral token, printed in that order. Single children are set through setters that
 * detach the old child and pull the new one from its previous parent. Each list is a typed list
 * given its own cast object, which re-parents elements to this node by the same rule. The two
 * lists can be supplied either as ready lists or as nested X1/X2 chains, which the second
 * constructor flattens.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public final class AXnf extends PXnf
{
    private PXnfHeader _xnfHeader_;
    /**
     * Both lists are created with the node and only refilled, never reassigned, so the getters
     * return the live lists.
     */
    private LinkedList _symLines_ = new TypedLinkedList(new SymLines_Cast());
    private LinkedList _sigLine_ = new TypedLinkedList(new SigLine_Cast());
    private TEofLiteral _eofLiteral_;

    public AXnf()
    {
    }

    public AXnf(
        PXnfHeader _xnfHeader_,
        List _symLines_,
        List _sigLine_,
        TEofLiteral _eofLiteral_)
    {
        setXnfHeader(_xnfHeader_);

        this._symLines_.clear();
        this._symLines_.addAll(_symLines_);

        this._sigLine_.clear();
        this._sigLine_.addAll(_sigLine_);

        setEofLiteral(_eofLiteral_);

    }

    /**
     * Flattens each chain separately; for both, X1 links are pushed to the front, so X1(c, X1(b,
     * X2(a))) yields a, b, c. A null chain leaves that list empty.
     */
    public AXnf(
        PXnfHeader _xnfHeader_,
        XPSymLines _symLines_,
        XPSigLine _sigLine_,
        TEofLiteral _eofLiteral_)
    {
        setXnfHeader(_xnfHeader_);

        {
            if(_symLines_ != null)
            {
                while(_symLines_ instanceof X1PSymLines)
                {
                    this._symLines_.addFirst(((X1PSymLines) _symLines_).getPSymLines());
                    _symLines_ = ((X1PSymLines) _symLines_).getXPSymLines();
                }

                // The link ending the chain must be an X2PSymLines, or this cast throws
                // ClassCastException; the same holds for X2PSigLine below.
                this._symLines_.addFirst(((X2PSymLines) _symLines_).getPSymLines());
            }
        }

        {
            if(_sigLine_ != null)
            {
                while(_sigLine_ instanceof X1PSigLine)
                {
                    this._sigLine_.addFirst(((X1PSigLine) _sigLine_).getPSigLine());
                    _sigLine_ = ((X1PSigLine) _sigLine_).getXPSigLine();
                }

                this._sigLine_.addFirst(((X2PSigLine) _sigLine_).getPSigLine());
            }
        }

        setEofLiteral(_eofLiteral_);

    }

    /**
     * Passes cloneNode and cloneList results through the List constructor, so the new children get
     * the new AXnf as parent.
     */
    public Object clone()
    {
        return new AXnf(
            (PXnfHeader) cloneNode(_xnfHeader_),
            cloneList(_symLines_),
            cloneList(_sigLine_),
            (TEofLiteral) cloneNode(_eofLiteral_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAXnf(this);
    }

    public PXnfHeader getXnfHeader()
    {
        return _xnfHeader_;
    }

    public void setXnfHeader(PXnfHeader node)
    {
        if(_xnfHeader_ != null)
        {
            _xnfHeader_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _xnfHeader_ = node;
    }

    public LinkedList getSymLines()
    {
        return _symLines_;
    }

    /**
     * Replaces the contents of the existing typed list rather than the list object, so its cast
     * stays in place; setSigLine works the same way.
     */
    public void setSymLines(List list)
    {
        _symLines_.clear();
        _symLines_.addAll(list);
    }

    public LinkedList getSigLine()
    {
        return _sigLine_;
    }

    public void setSigLine(List list)
    {
        _sigLine_.clear();
        _sigLine_.addAll(list);
    }

    public TEofLiteral getEofLiteral()
    {
        return _eofLiteral_;
    }

    public void setEofLiteral(TEofLiteral node)
    {
        if(_eofLiteral_ != null)
        {
            _eofLiteral_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _eofLiteral_ = node;
    }

    public String toString()
    {
        return ""
            + toString(_xnfHeader_)
            + toString(_symLines_)
            + toString(_sigLine_)
            + toString(_eofLiteral_);
    }

    /**
     * Uses identity checks for single fields and equals-based LinkedList.remove for the lists, and
     * the first match wins. It only drops the reference and leaves the parent link to the caller.
     */
    void removeChild(Node child)
    {
        if(_xnfHeader_ == child)
        {
            _xnfHeader_ = null;
            return;
        }

        if(_symLines_.remove(child))
        {
            return;
        }

        if(_sigLine_.remove(child))
        {
            return;
        }

        if(_eofLiteral_ == child)
        {
            _eofLiteral_ = null;
            return;
        }

    }

    /**
     * Checks the header, then the symbol lines, then the signal lines, then the EOF token. A list
     * element found by identity is replaced in place, or removed when newChild is null, and
     * oldChild's parent is cleared either way.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        if(_xnfHeader_ == oldChild)
        {
            setXnfHeader((PXnfHeader) newChild);
            return;
        }

        for(ListIterator i = _symLines_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                if(newChild != null)
                {
                    i.set(newChild);
                    oldChild.parent(null);
                    return;
                }

                i.remove();
                oldChild.parent(null);
                return;
            }
        }

        for(ListIterator i = _sigLine_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                if(newChild != null)
                {
                    i.set(newChild);
                    oldChild.parent(null);
                    return;
                }

                i.remove();
                oldChild.parent(null);
                return;
            }
        }

        if(_eofLiteral_ == oldChild)
        {
            setEofLiteral((TEofLiteral) newChild);
            return;
        }

    }

    /**
     * Re-parents each element given to _symLines_ to this node, taking it first from any other
     * parent; SigLine_Cast below does the same for PSigLine. An element of the wrong type throws
     * ClassCastException.
     */
    private class SymLines_Cast implements Cast
    {
        public Object cast(Object o)
        {
            PSymLines node = (PSymLines) o;

            if((node.parent() != null) &&
                (node.parent() != AXnf.this))
            {
                node.parent().removeChild(node);
            }

            if((node.parent() == null) ||
                (node.parent() != AXnf.this))
            {
                node.parent(AXnf.this);
            }

            return node;
        }
    }

    private class SigLine_Cast implements Cast
    {
        public Object cast(Object o)
        {
            PSigLine node = (PSigLine) o;

            if((node.parent() != null) &&
                (node.parent() != AXnf.this))
            {
                node.parent().removeChild(node);
            }

            if((node.parent() == null) ||
                (node.parent() != AXnf.this))
            {
                node.parent(AXnf.this);
            }

            return node;
        }
    }
}
