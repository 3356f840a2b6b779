/*
 * Singleton subclass of BaseDecoder that adds no members, and callers share INSTANCE.
 */
package app.work2;

import org.jetbrains.annotations.NotNull;

import app.webview2.BaseDecoder;

public final class FontSupport extends BaseDecoder {

    @NotNull
    public static final FontSupport INSTANCE = new FontSupport();
}
