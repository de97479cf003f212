/*
 * Represents one symbol pin entry as a syntax tree node whose children, in order, are a TPin
 * token, a pin name, an in/out part and a wire name, each followed by a TDelim token, then a list
 * of unknown-or-blank parts and an inverted part. Each single child goes through a setter that
 * keeps parent links consistent: the old child is detached, and the new child is taken from its
 * previous parent through that parent's removeChild before this node claims it. List elements are
 * re-parented by the same rule through the cast object given to the typed list.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public final class ASymPin extends PSymPin
{
    private TPin _pin_;
    private TDelim _delim1_;
    private PPinName _pinName_;
    private TDelim _delim2_;
    private PSymPinInOut _symPinInOut_;
    private TDelim _delim3_;
    private PWireName _wireName_;
    private TDelim _delim4_;
    /**
     * Created with the node and only cleared and refilled, never reassigned, so
     * getSymPinUnknownBlank returns the live list and changes made through it change this node.
     */
    private LinkedList _symPinUnknownBlank_ = new TypedLinkedList(new SymPinUnknownBlank_Cast());
    private PSymPinInverted _symPinInverted_;

    public ASymPin()
    {
    }

    /**
     * Builds the node from a plain list of parts; its elements are added to the field list, and
     * the caller's list object itself is not stored.
     */
    public ASymPin(
        TPin _pin_,
        TDelim _delim1_,
        PPinName _pinName_,
        TDelim _delim2_,
        PSymPinInOut _symPinInOut_,
        TDelim _delim3_,
        PWireName _wireName_,
        TDelim _delim4_,
        List _symPinUnknownBlank_,
        PSymPinInverted _symPinInverted_)
    {
        setPin(_pin_);

        setDelim1(_delim1_);

        setPinName(_pinName_);

        setDelim2(_delim2_);

        setSymPinInOut(_symPinInOut_);

        setDelim3(_delim3_);

        setWireName(_wireName_);

        setDelim4(_delim4_);

        this._symPinUnknownBlank_.clear();
        this._symPinUnknownBlank_.addAll(_symPinUnknownBlank_);

        setSymPinInverted(_symPinInverted_);

    }

    /**
     * Builds the node from the nested chain form: an X1PSymPinUnknownBlank holds one element plus
     * the rest of the chain, and an X2PSymPinUnknownBlank holds the last one. A null chain leaves
     * the list empty.
     */
    public ASymPin(
        TPin _pin_,
        TDelim _delim1_,
        PPinName _pinName_,
        TDelim _delim2_,
        PSymPinInOut _symPinInOut_,
        TDelim _delim3_,
        PWireName _wireName_,
        TDelim _delim4_,
        XPSymPinUnknownBlank _symPinUnknownBlank_,
        PSymPinInverted _symPinInverted_)
    {
        setPin(_pin_);

        setDelim1(_delim1_);

        setPinName(_pinName_);

        setDelim2(_delim2_);

        setSymPinInOut(_symPinInOut_);

        setDelim3(_delim3_);

        setWireName(_wireName_);

        setDelim4(_delim4_);

        {
            if(_symPinUnknownBlank_ != null)
            {
                // Each X1 link's element is pushed to the front, so elements end up in reverse of
                // visiting order: X1(c, X1(b, X2(a))) adds c, then b before it, then a before
                // that, giving a, b, c.
                while(_symPinUnknownBlank_ instanceof X1PSymPinUnknownBlank)
                {
                    this._symPinUnknownBlank_.addFirst(((X1PSymPinUnknownBlank) _symPinUnknownBlank_).getPSymPinUnknownBlank());
                    _symPinUnknownBlank_ = ((X1PSymPinUnknownBlank) _symPinUnknownBlank_).getXPSymPinUnknownBlank();
                }

                // Whatever ends the chain must be an X2PSymPinUnknownBlank, or this cast throws
                // ClassCastException.
                this._symPinUnknownBlank_.addFirst(((X2PSymPinUnknownBlank) _symPinUnknownBlank_).getPSymPinUnknownBlank());
            }
        }

        setSymPinInverted(_symPinInverted_);

    }

    /**
     * Passes cloneNode of each single child and cloneList of the list through the List
     * constructor, so the same setters set this new node as parent of the new children.
     */
    public Object clone()
    {
        return new ASymPin(
            (TPin) cloneNode(_pin_),
            (TDelim) cloneNode(_delim1_),
            (PPinName) cloneNode(_pinName_),
            (TDelim) cloneNode(_delim2_),
            (PSymPinInOut) cloneNode(_symPinInOut_),
            (TDelim) cloneNode(_delim3_),
            (PWireName) cloneNode(_wireName_),
            (TDelim) cloneNode(_delim4_),
            cloneList(_symPinUnknownBlank_),
            (PSymPinInverted) cloneNode(_symPinInverted_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseASymPin(this);
    }

    public TPin getPin()
    {
        return _pin_;
    }

    /**
     * Setter steps shared by every single child: detach the old child, pull node out of any
     * previous parent, then claim it. Passing null only detaches the current child and leaves the
     * field null.
     */
    public void setPin(TPin node)
    {
        if(_pin_ != null)
        {
            _pin_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // Without this the previous parent would still hold node in one of its fields
                // while node points here, so one node would sit in two places in the tree.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _pin_ = node;
    }

    public TDelim getDelim1()
    {
        return _delim1_;
    }

    public void setDelim1(TDelim node)
    {
        if(_delim1_ != null)
        {
            _delim1_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _delim1_ = node;
    }

    public PPinName getPinName()
    {
        return _pinName_;
    }

    public void setPinName(PPinName node)
    {
        if(_pinName_ != null)
        {
            _pinName_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _pinName_ = node;
    }

    public TDelim getDelim2()
    {
        return _delim2_;
    }

    public void setDelim2(TDelim node)
    {
        if(_delim2_ != null)
        {
            _delim2_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _delim2_ = node;
    }

    public PSymPinInOut getSymPinInOut()
    {
        return _symPinInOut_;
    }

    public void setSymPinInOut(PSymPinInOut node)
    {
        if(_symPinInOut_ != null)
        {
            _symPinInOut_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _symPinInOut_ = node;
    }

    public TDelim getDelim3()
    {
        return _delim3_;
    }

    public void setDelim3(TDelim node)
    {
        if(_delim3_ != null)
        {
            _delim3_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _delim3_ = node;
    }

    public PWireName getWireName()
    {
        return _wireName_;
    }

    public void setWireName(PWireName node)
    {
        if(_wireName_ != null)
        {
            _wireName_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _wireName_ = node;
    }

    public TDelim getDelim4()
    {
        return _delim4_;
    }

    public void setDelim4(TDelim node)
    {
        if(_delim4_ != null)
        {
            _delim4_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _delim4_ = node;
    }

    public LinkedList getSymPinUnknownBlank()
    {
        return _symPinUnknownBlank_;
    }

    /**
     * Replaces the contents, not the list object, so the typed list and its cast stay in place;
     * elements are added in the iteration order of list.
     */
    public void setSymPinUnknownBlank(List list)
    {
        _symPinUnknownBlank_.clear();
        _symPinUnknownBlank_.addAll(list);
    }

    public PSymPinInverted getSymPinInverted()
    {
        return _symPinInverted_;
    }

    public void setSymPinInverted(PSymPinInverted node)
    {
        if(_symPinInverted_ != null)
        {
            _symPinInverted_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        _symPinInverted_ = node;
    }

    /**
     * Concatenation follows field order, from the TPin token to the inverted part.
     */
    public String toString()
    {
        return ""
            + toString(_pin_)
            + toString(_delim1_)
            + toString(_pinName_)
            + toString(_delim2_)
            + toString(_symPinInOut_)
            + toString(_delim3_)
            + toString(_wireName_)
            + toString(_delim4_)
            + toString(_symPinUnknownBlank_)
            + toString(_symPinInverted_);
    }

    /**
     * Called by a child's new parent before it claims the child; it only clears the matching
     * reference and leaves the child's parent link for the caller to overwrite. Single fields are
     * matched by identity in field order, and a child not held here is ignored.
     */
    void removeChild(Node child)
    {
        if(_pin_ == child)
        {
            _pin_ = null;
            return;
        }

        if(_delim1_ == child)
        {
            _delim1_ = null;
            return;
        }

        if(_pinName_ == child)
        {
            _pinName_ = null;
            return;
        }

        if(_delim2_ == child)
        {
            _delim2_ = null;
            return;
        }

        if(_symPinInOut_ == child)
        {
            _symPinInOut_ = null;
            return;
        }

        if(_delim3_ == child)
        {
            _delim3_ = null;
            return;
        }

        if(_wireName_ == child)
        {
            _wireName_ = null;
            return;
        }

        if(_delim4_ == child)
        {
            _delim4_ = null;
            return;
        }

        // Unlike the identity checks above, LinkedList.remove compares with equals and drops only
        // the first match.
        if(_symPinUnknownBlank_.remove(child))
        {
            return;
        }

        if(_symPinInverted_ == child)
        {
            _symPinInverted_ = null;
            return;
        }

    }

    /**
     * Finds oldChild by identity, checking fields in declaration order. Single fields go through
     * their setters, so oldChild is detached and newChild re-parented; a newChild of the wrong
     * type makes the cast throw ClassCastException.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        if(_pin_ == oldChild)
        {
            setPin((TPin) newChild);
            return;
        }

        if(_delim1_ == oldChild)
        {
            setDelim1((TDelim) newChild);
            return;
        }

        if(_pinName_ == oldChild)
        {
            setPinName((PPinName) newChild);
            return;
        }

        if(_delim2_ == oldChild)
        {
            setDelim2((TDelim) newChild);
            return;
        }

        if(_symPinInOut_ == oldChild)
        {
            setSymPinInOut((PSymPinInOut) newChild);
            return;
        }

        if(_delim3_ == oldChild)
        {
            setDelim3((TDelim) newChild);
            return;
        }

        if(_wireName_ == oldChild)
        {
            setWireName((PWireName) newChild);
            return;
        }

        if(_delim4_ == oldChild)
        {
            setDelim4((TDelim) newChild);
            return;
        }

        for(ListIterator i = _symPinUnknownBlank_.listIterator(); i.hasNext();)
        {
            if(i.next() == oldChild)
            {
                // For a list element the parent links are handled here directly: newChild takes
                // the same position and oldChild's parent is cleared.
                if(newChild != null)
                {
                    i.set(newChild);
                    oldChild.parent(null);
                    return;
                }

                // A null newChild removes the element instead of storing null in its place.
                i.remove();
                oldChild.parent(null);
                return;
            }
        }

        if(_symPinInverted_ == oldChild)
        {
            setSymPinInverted((PSymPinInverted) newChild);
            return;
        }

    }

    /**
     * Cast given to the list: it requires each element to be a PSymPinUnknownBlank, otherwise
     * ClassCastException, and makes this ASymPin its parent.
     */
    private class SymPinUnknownBlank_Cast implements Cast
    {
        public Object cast(Object o)
        {
            PSymPinUnknownBlank node = (PSymPinUnknownBlank) o;

            // Taking the node from a different parent keeps it from sitting in two trees; a node
            // already owned here is left alone, so it is not first removed from this same list.
            if((node.parent() != null) &&
                (node.parent() != ASymPin.this))
            {
                node.parent().removeChild(node);
            }

            // Together the two tests reduce to the parent differing from this node, so the parent
            // is set only when it is not already this one.
            if((node.parent() == null) ||
                (node.parent() != ASymPin.this))
            {
                node.parent(ASymPin.this);
            }

            return node;
        }
    }
}
