/*
 * Token whose text is fixed to "," by its constructors, which call super.setText because the
 * override here throws RuntimeException.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TDelim extends Token
{
    public TDelim()
    {
        super.setText(",");
    }

    public TDelim(int line, int pos)
    {
        super.setText(",");
        setLine(line);
        setPos(pos);
    }

    /**
     * Keeps line and position; the constructor restores the fixed text.
     */
    public Object clone()
    {
      return new TDelim(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTDelim(this);
    }

    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TDelim text.");
    }
}
