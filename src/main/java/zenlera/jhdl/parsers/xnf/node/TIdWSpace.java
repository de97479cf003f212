/*
 * Token node that takes its text from the caller and, through the second constructor, a line and
 * position, all three of which clone carries over.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TIdWSpace extends Token
{
    public TIdWSpace(String text)
    {
        setText(text);
    }

    public TIdWSpace(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
      return new TIdWSpace(getText(), getLine(), getPos());
    }

    /**
     * The cast to Analysis means only an Analysis visitor can be applied here.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTIdWSpace(this);
    }
}
