/*
 * Lexer over a JSON string that accepts block and line comments between tokens. Every read, peek
 * or expect first calls skipWhitespaceAndComments, which moves the shared currentPosition past
 * spaces, tabs, newlines and comments. It keeps -1 as -1 once input has been exhausted. Consuming
 * moves currentPosition past the character, peeking leaves it on the character, and end of input
 * is reported as token class 10.
 */
package json.lenient;

public final class LenientJsonLexer extends JsonLexerBase
{
    @Override
    public byte consumeNextByte() {
        byte b;
        int skipWhitespaceAndComments = this.skipWhitespaceAndComments();
        String text = this.source;
        // At end of input, or when the position is already -1, no character is consumed and class
        // 10 is returned.
        if (skipWhitespaceAndComments >= text.length() || skipWhitespaceAndComments == -1) {
            b = 10;
            return b;
        }
        // The position moves one past the token character so the next call starts after it.
        this.currentPosition = skipWhitespaceAndComments + 1;
        b = CharClassifier.tokenClass(text.charAt(skipWhitespaceAndComments));
        return b;
    }

    @Override
    public void expectChar(char expected) {
        int j = this.skipWhitespaceAndComments();
        String str = this.source;
        if (j >= str.length() || j == -1) {
            // At end of input the position is set to -1 before the missing character is reported.
            this.currentPosition = -1;
            this.failExpectedChar(expected);
            throw null;
        }
        else {
            char c = str.charAt(j);
            int index = j + 1;
            // The position advances even on a mismatch, before the failure is reported.
            this.currentPosition = index;
            if (c != expected) {
                this.failExpectedChar(expected);
                throw null;
            }
        }
    }

    @Override
    public boolean isUnquotedValueNext()
    {
        boolean result = true;
        int i = this.skipWhitespaceAndComments();
        String str = this.source;
        if (i >= str.length() || i == -1) {
            result = false;
        } else {
            char c = str.charAt(i);
            // End of input, separators and closing brackets all mean no unquoted value follows.
            // For example, in "[1, ]" after the comma, the next non-blank character is ']' and the
            // result is false.
            if (c == ',' || c == ':' || c == ']' || c == '}') {
                result = false;
            }
        }
        return result;
    }

    @Override
    public byte peekByte() {
        byte b;
        int skipWhitespaceAndComments = this.skipWhitespaceAndComments();
        String text = this.source;
        if (skipWhitespaceAndComments >= text.length() || skipWhitespaceAndComments == -1) {
            b = 10;
            return b;
        }
        // The position is set to the token character itself, not past it, so a following consume
        // returns the same class.
        b = CharClassifier.tokenClass(text.charAt(this.currentPosition = skipWhitespaceAndComments));
        return b;
    }

    // Skips whitespace, block comments and line comments; returns the new position or -1.
    @Override
    public int skipWhitespaceAndComments() {
        // Scanning starts at currentPosition, and -1 passes through unchanged as the result.
        int length = this.currentPosition;
        int i = -1;

        if (length != -1)
        {
            for (;;) {
                advance: {
                    final String e = this.source;
                    if (length < e.length()) {
                        final char ch = e.charAt(length);
                        // Whitespace leaves the labeled block and reaches the increment below,
                        // moving on by one character.
                        if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') {
                            break advance;
                        }
                        // Any character other than whitespace or '/' ends the scan at its own
                        // index.
                        if (ch != '/') {
                            break;
                        }
                        final int n = length + 1;
                        // A '/' as the last character ends the scan on it, leaving it for the
                        // token reader.
                        if (n >= e.length()) {
                            break;
                        }
                        final char nextCh = e.charAt(n);
                        if (nextCh == '*') {
                            final int blockEnd = kotlin.text.v_2.z(e, "*/", length + 2, false, 4);
                            // A result of -1 is treated as an unclosed block comment: the position
                            // moves to the end of the input and fail is called.
                            if (blockEnd == -1) {
                                this.currentPosition = e.length();
                                fail(this, "Expected end of the block comment: \"*/\", but had EOF instead", 0, null, 6);
                                throw null;
                            }
                            // Scanning resumes two characters past blockEnd, skipping the closing
                            // pair.
                            length = blockEnd + 2;
                            continue;
                        }
                        else {
                            // A slash followed by anything other than '*' or '/' is not a comment,
                            // so the scan ends at the slash.
                            if (nextCh != '/') {
                                break;
                            }
                            final int lineEnd = kotlin.text.v_2.y(e, '\n', length + 2, false, 4);
                            // A result of -1 means the line comment runs to the end of the input,
                            // so the scan moves to the source length.
                            if (lineEnd == -1) {
                                length = e.length();
                                continue;
                            }
                            // Scanning resumes one past lineEnd, just after the newline.
                            length = lineEnd + 1;
                            continue;
                        }
                    }
                    // Reached only at end of input; the scan stops at the source length, which
                    // callers treat as end.
                    break;
                }
                ++length;
            }
            i = length;
        }
        // The result is stored in currentPosition, so callers can index the source with either the
        // field or the return value.
        this.currentPosition = i;
        return i;
    }

    public LenientJsonLexer(String source)
    {
        super(source);
    }
}
