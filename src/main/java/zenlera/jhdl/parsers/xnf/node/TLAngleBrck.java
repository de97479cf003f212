/*
 * Token node fixed to the text "<", carrying only a line and position, which clone copies into a
 * new instance.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TLAngleBrck extends Token
{
    public TLAngleBrck()
    {
        // super.setText is required here, since calling the overridden setText below would throw
        // during construction.
        super.setText("<");
    }

    public TLAngleBrck(int line, int pos)
    {
        super.setText("<");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
      return new TLAngleBrck(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTLAngleBrck(this);
    }

    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TLAngleBrck text.");
    }
}
