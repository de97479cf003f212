/*
 * Token whose text comes from the caller and stays changeable, since setText is not overridden
 * here; clone copies text, line and position.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TIdGeneric extends Token
{
    public TIdGeneric(String text)
    {
        setText(text);
    }

    public TIdGeneric(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
      return new TIdGeneric(getText(), getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTIdGeneric(this);
    }
}
