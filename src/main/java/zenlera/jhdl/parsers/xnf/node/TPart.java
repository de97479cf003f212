/*
 * Token node fixed to the text PART, with a line and position that clone carries over to a new
 * token.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TPart extends Token
{
    public TPart()
    {
        // Goes through super.setText since the override below always throws.
        super.setText("PART");
    }

    public TPart(int line, int pos)
    {
        super.setText("PART");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
      return new TPart(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTPart(this);
    }

    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TPart text.");
    }
}
