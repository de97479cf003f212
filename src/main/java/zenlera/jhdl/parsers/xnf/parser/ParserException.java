/*
 * Checked exception that reports a parse failure together with the token where it happened, which
 * getToken returns.
 */
package zenlera.jhdl.parsers.xnf.parser;

import zenlera.jhdl.parsers.xnf.node.Token;

public class ParserException
    extends Exception
{
    Token token;

    public Token getToken()
    {
        return token;
    }

    public ParserException(
        Token token,
        String message)
    {
        super(message);
        this.token = token;
    }
}
