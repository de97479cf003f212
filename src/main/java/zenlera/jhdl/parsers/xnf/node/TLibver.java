/*
 * Token node fixed to the text LIBVER, holding only a line and position, which clone copies into a
 * new token.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TLibver extends Token
{
    public TLibver()
    {
        // The super call is needed because this class's setText rejects every change.
        super.setText("LIBVER");
    }

    public TLibver(int line, int pos)
    {
        super.setText("LIBVER");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
      return new TLibver(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTLibver(this);
    }

    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TLibver text.");
    }
}
