/*
 * Message payload that holds either a string or a byte array, together with optional ports. The
 * constructor used sets dataType, and each accessor throws IllegalStateException when called for
 * the other kind.
 */
package app.webview2;

import app.dispatch.MultiCallback;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class WebMessageData {


    /**
     * 0 marks a string payload and 1 a byte array; the accessors name any other value "Unknown".
     */
    public final int dataType;
    public final String text;
    public final WebMessagePort[] ports;
    private final byte[] arrayBuffer;

    public WebMessageData(final String data,
                          final WebMessagePort[] ports) {
        // The string form accepts null text; only the byte-array form rejects a null payload.
        this.text = data;
        this.arrayBuffer = null;
        this.ports = ports;
        this.dataType = 0;
    }

    public WebMessageData(@NonNull final byte[] data, final WebMessagePort[] ports) {
        Objects.requireNonNull(data);
        this.text = null;
        // The array is stored by reference, and getArrayBuffer hands back that same array, so
        // changes through either side are shared.
        this.arrayBuffer = data;
        this.ports = ports;
        this.dataType = 1;
    }

    public final String getString() {
        final int type = this.dataType;
        if (type != 0) {
            // The message names the stored type ("String", "ArrayBuffer" or "Unknown") and the
            // type the caller asked for.
            throw new IllegalStateException(MultiCallback.appendThree(new StringBuilder("Wrong data accessor type detected. "),type != 0 ? (type != 1 ? "Unknown" : "ArrayBuffer") : "String", " expected, but got ", "String"));
        } else {
            return this.text;
        }
    }

    public final byte[] getArrayBuffer() {
        final int type = this.dataType;
        if (type != 1) {
            throw new IllegalStateException(MultiCallback.appendThree(new StringBuilder("Wrong data accessor type detected. "),type != 0 ? (type != 1 ? "Unknown" : "ArrayBuffer") : "String", " expected, but got ", "ArrayBuffer"));
        }
        return this.arrayBuffer;
    }
}
