/*
 * Token whose text is fixed to "EOF" by its constructors, which call super.setText because the
 * override here throws RuntimeException.
 */
package zenlera.jhdl.parsers.xnf.node;

import zenlera.jhdl.parsers.xnf.analysis.Analysis;

public final class TEofLiteral extends Token
{
    public TEofLiteral()
    {
        super.setText("EOF");
    }

    public TEofLiteral(int line, int pos)
    {
        super.setText("EOF");
        setLine(line);
        setPos(pos);
    }

    /**
     * Keeps line and position; the constructor restores the fixed text.
     */
    public Object clone()
    {
      return new TEofLiteral(getLine(), getPos());
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTEofLiteral(this);
    }

    public void setText(String text)
    {
        throw new RuntimeException("Cannot change TEofLiteral text.");
    }
}
