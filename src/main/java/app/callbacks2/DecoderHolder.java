/*
 * Holds a decoder session and its format; release sets both references to null.
 */
package app.callbacks2;

import drm.DecoderSession;

public final class DecoderHolder {
    public DecoderSession decoder;
    public MediaFormat format;

    public final void release() {
        this.decoder = null;
        this.format = null;
    }
}
