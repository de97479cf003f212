/*
 * Token node fixed to the text SYM; clone makes a new SYM token at the same line and position.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TSym extends Token
{
    public TSym()
    {
        // The superclass setter is used because the override below refuses any text.
        super.setText("SYM");
    }

    public TSym(int line, int pos)
    {
        super.setText("SYM");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
      return new TSym(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTSym(this);
    }

    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TSym text.");
    }
}
