/*
 * Token node whose text is chosen by the caller, with an optional line and position that clone
 * copies into a new token.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TIdWDash extends Token
{
    public TIdWDash(String text)
    {
        setText(text);
    }

    public TIdWDash(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
      return new TIdWDash(getText(), getLine(), getPos());
    }

    /**
     * Casts the switch to Analysis, so passing any other Switch fails with a ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTIdWDash(this);
    }
}
