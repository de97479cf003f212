/*
 * Token node fixed to the text PIN; line and position are its only variable state and clone copies
 * both.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TPin extends Token
{
    public TPin()
    {
        // Uses the superclass setter because this class's setText always throws.
        super.setText("PIN");
    }

    public TPin(int line, int pos)
    {
        super.setText("PIN");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
      return new TPin(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTPin(this);
    }

    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TPin text.");
    }
}
