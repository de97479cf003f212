/*
 * Token node fixed to the text ">", holding a line and position that clone copies into a new
 * instance.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TRAngleBrck extends Token
{
    public TRAngleBrck()
    {
        // super.setText is needed here because the overridden setText below throws on every call.
        super.setText(">");
    }

    public TRAngleBrck(int line, int pos)
    {
        super.setText(">");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
      return new TRAngleBrck(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTRAngleBrck(this);
    }

    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TRAngleBrck text.");
    }
}
