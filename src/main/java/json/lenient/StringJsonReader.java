/*
 * Reader over a JSON string; the two-argument constructor does not pass its int code to the base.
 */
package json.lenient;

public final class StringJsonReader extends StringLexerBase
{
    public StringJsonReader(final String source) {
        super(source, 0);
    }

    public StringJsonReader(final String source, final int code) {
        super(source);
    }
}
