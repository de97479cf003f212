/*
 * Token whose text is fixed to "Build" by its constructors, which call super.setText because the
 * override here throws RuntimeException.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TBuild extends Token
{
    public TBuild()
    {
        super.setText("Build");
    }

    public TBuild(int line, int pos)
    {
        super.setText("Build");
        setLine(line);
        setPos(pos);
    }

    /**
     * Keeps line and position; the constructor restores the fixed text.
     */
    public Object clone()
    {
      return new TBuild(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTBuild(this);
    }

    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TBuild text.");
    }
}
