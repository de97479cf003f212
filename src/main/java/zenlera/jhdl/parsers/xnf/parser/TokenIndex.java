package zenlera.jhdl.parsers.xnf.parser;

import zenlera.jhdl.parsers.xnf.analysis.AnalysisAdapter;
import zenlera.jhdl.parsers.xnf.node.EOF;
import zenlera.jhdl.parsers.xnf.node.TBuild;
import zenlera.jhdl.parsers.xnf.node.TDelim;
import zenlera.jhdl.parsers.xnf.node.TEnd;
import zenlera.jhdl.parsers.xnf.node.TEofLiteral;
import zenlera.jhdl.parsers.xnf.node.TEqual;
import zenlera.jhdl.parsers.xnf.node.TId;
import zenlera.jhdl.parsers.xnf.node.TIdForVersion;
import zenlera.jhdl.parsers.xnf.node.TIdGeneric;
import zenlera.jhdl.parsers.xnf.node.TIdWDash;
import zenlera.jhdl.parsers.xnf.node.TIdWSpace;
import zenlera.jhdl.parsers.xnf.node.TInteger;
import zenlera.jhdl.parsers.xnf.node.TInv;
import zenlera.jhdl.parsers.xnf.node.TLAngleBrck;
import zenlera.jhdl.parsers.xnf.node.TLcanet;
import zenlera.jhdl.parsers.xnf.node.TLibver;
import zenlera.jhdl.parsers.xnf.node.TPart;
import zenlera.jhdl.parsers.xnf.node.TPin;
import zenlera.jhdl.parsers.xnf.node.TProg;
import zenlera.jhdl.parsers.xnf.node.TRAngleBrck;
import zenlera.jhdl.parsers.xnf.node.TSig;
import zenlera.jhdl.parsers.xnf.node.TSym;

/**
 * Visitor that turns a token into a small integer. Apply a token to an instance, then read index,
 * which holds a value from 0 to 21 chosen by the token's class. Only the case methods here write
 * index, so an instance reused across tokens holds the value set by the latest of these cases.
 */
class TokenIndex
    extends AnalysisAdapter
{
    /**
     * Result of the most recent matching case; package-private, so code in this package can read
     * it directly after apply.
     */
    int index;

    /**
     * The values run from 0 to 21 with no gaps or repeats, one value for each token class.
     */
    public void caseTBuild(TBuild node)
    {
        this.index = 0;
    }

    public void caseTEnd(TEnd node)
    {
        this.index = 1;
    }

    public void caseTEofLiteral(TEofLiteral node)
    {
        this.index = 2;
    }

    /**
     * Applying a TInv runs TInv.apply, which casts this adapter to Analysis and calls this method,
     * leaving index at 3.
     */
    public void caseTInv(TInv node)
    {
        this.index = 3;
    }

    public void caseTLcanet(TLcanet node)
    {
        this.index = 4;
    }

    public void caseTLibver(TLibver node)
    {
        this.index = 5;
    }

    public void caseTPart(TPart node)
    {
        this.index = 6;
    }

    public void caseTPin(TPin node)
    {
        this.index = 7;
    }

    public void caseTProg(TProg node)
    {
        this.index = 8;
    }

    public void caseTSig(TSig node)
    {
        this.index = 9;
    }

    public void caseTSym(TSym node)
    {
        this.index = 10;
    }

    /**
     * The angle brackets take 11 and 12, after the fixed-text word tokens at 3 through 10.
     */
    public void caseTLAngleBrck(TLAngleBrck node)
    {
        this.index = 11;
    }

    public void caseTRAngleBrck(TRAngleBrck node)
    {
        this.index = 12;
    }

    public void caseTEqual(TEqual node)
    {
        this.index = 13;
    }

    public void caseTDelim(TDelim node)
    {
        this.index = 14;
    }

    public void caseTInteger(TInteger node)
    {
        this.index = 15;
    }

    /**
     * The TId variants take the consecutive values 16 to 20, in the order TId, TIdGeneric,
     * TIdWSpace, TIdWDash, TIdForVersion.
     */
    public void caseTId(TId node)
    {
        this.index = 16;
    }

    public void caseTIdGeneric(TIdGeneric node)
    {
        this.index = 17;
    }

    public void caseTIdWSpace(TIdWSpace node)
    {
        this.index = 18;
    }

    public void caseTIdWDash(TIdWDash node)
    {
        this.index = 19;
    }

    public void caseTIdForVersion(TIdForVersion node)
    {
        this.index = 20;
    }

    /**
     * EOF takes the highest value, 21.
     */
    public void caseEOF(EOF node)
    {
        this.index = 21;
    }
}
