/*
 * Token node fixed to the text LCANET, with a line and position that clone copies into a new
 * token.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TLcanet extends Token
{
    public TLcanet()
    {
        // Bypasses the overridden setText, which always throws, to store the fixed text.
        super.setText("LCANET");
    }

    public TLcanet(int line, int pos)
    {
        super.setText("LCANET");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
      return new TLcanet(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTLcanet(this);
    }

    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TLcanet text.");
    }
}
