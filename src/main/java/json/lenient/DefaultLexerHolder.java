/*
 * Shared single CharBufferHolder instance, created when the class loads.
 */
package json.lenient;

import org.jetbrains.annotations.NotNull;

public final class DefaultLexerHolder extends CharBufferHolder
{
    @NotNull
    public static final DefaultLexerHolder INSTANCE;

    static {
        INSTANCE = new DefaultLexerHolder();
    }
}
