/*
 * Token whose text is given by the caller and is not locked, since setText is not overridden here;
 * clone copies text, line and position.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TIdForVersion extends Token
{
    public TIdForVersion(String text)
    {
        setText(text);
    }

    public TIdForVersion(String text, int line, int pos)
    {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
      return new TIdForVersion(getText(), getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTIdForVersion(this);
    }
}
