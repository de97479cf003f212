/*
 * Token node fixed to the text SIG; clone builds a new SIG token at the same line and position.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TSig extends Token
{
    public TSig()
    {
        // Goes through super.setText because this class's setText always throws.
        super.setText("SIG");
    }

    public TSig(int line, int pos)
    {
        super.setText("SIG");
        setLine(line);
        setPos(pos);
    }

    public Object clone()
    {
      return new TSig(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTSig(this);
    }

    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TSig text.");
    }
}
