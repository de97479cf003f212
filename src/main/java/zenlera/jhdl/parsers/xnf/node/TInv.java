/*
 * Token node whose text is always INV; only line and position vary, and clone copies those into a
 * fresh TInv.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TInv extends Token
{
    public TInv()
    {
        // Uses super.setText because this class's own setText override always throws.
        super.setText("INV");
    }

    public TInv(int line, int pos)
    {
        super.setText("INV");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
      return new TInv(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTInv(this);
    }

    /**
     * Throwing here makes the fixed text final once construction is done.
     */
    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TInv text.");
    }
}
