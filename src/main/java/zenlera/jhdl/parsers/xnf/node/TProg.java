/*
 * Token node fixed to the text PROG, with a line and position that clone copies into a new token.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TProg extends Token
{
    public TProg()
    {
        // The super call avoids the overridden setText, which always throws.
        super.setText("PROG");
    }

    public TProg(int line, int pos)
    {
        super.setText("PROG");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
      return new TProg(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTProg(this);
    }

    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TProg text.");
    }
}
