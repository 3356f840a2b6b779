/*
 * Runs one of two bridge actions, chosen by the type given at construction, and also hosts
 * standalone numeric helpers that share no state with perform. Type 0 forwards a location click to
 * the WebView's context when it is a DetailClickListener; any other type replies first and then
 * calls onLocationClick on the WebView's tag when it is a ViewActionListener. Both paths answer
 * success whether or not a listener was found.
 */
package app.jsbridge;

import android.content.res.Resources;
import android.webkit.WebView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import org.json.JSONObject;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.DetailClickListener;
import app.dispatch2.JsBridge;
import app.dispatch2.ViewActionListener;

// JS bridge handler for location clicks and video events, plus assorted static helpers.
public final class UtilityBridgeHandler implements ActionTarget {
    public static UtilityBridgeHandler instance;
    public final int type;

    public UtilityBridgeHandler(int type) {
        this.type = type;
    }

    /**
     * Uses the system display density and truncates, so at density 2.75 a 10dp value gives 27 px.
     */
    public static final int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Reads a little-endian 16-bit value from bytes 10 and 11 and scales it by 1e9/48000; bytes
     * 0x38 and 0x01 give 312, then 6,500,000. The list holds the input array plus that result and
     * a fixed 80,000,000, each as 8 native-order bytes. The input needs at least 12 bytes.
     */
    public static ArrayList buildCodecHeaders(byte[] extraData) {
        long sampleRate = ((extraData[11] & 0x000000FF) << 8 | (extraData[10] & 0x000000FF));
        long csd2 = sampleRate * 1000000000L / 48000L;
        long csd3 = 80000000L;

        ArrayList<byte[]> initializationData = new ArrayList<>(3);
        initializationData.add(extraData);
        initializationData.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(csd2).array());
        initializationData.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(csd3).array());
        return initializationData;
    }

    /**
     * Rounds up to a power of two with a floor of 2: 5 gives 8, 8 stays 8, 0 gives 2. When
     * doubling would overflow int, 1073741824 is returned instead.
     */
    public static int nextPowerOfTwo(int x) {
        int v = Math.max(x, 2);
        int highestOneBit = Integer.highestOneBit(v);
        return (v > (int) ((double) 1.0f * highestOneBit)) ? (highestOneBit <<= 1) > 0 ? highestOneBit : 1073741824 : highestOneBit;
    }

    /**
     * Multiplies, rotates left by 15 and multiplies again by fixed constants to spread the bits of
     * a hash; products wrap within int.
     */
    public static int mixHash(int hash) {
        return (int) (Integer.rotateLeft((int) (hash * -862048943L), 15) * 461845907L);
    }

    /**
     * A null object hashes as 0 before mixing.
     */
    public static int mixHashOf(Object o) {
        return mixHash(o == null ? 0 : o.hashCode());
    }

    @Override
    public void perform(WebView webView, JSONObject params, ApiCallback callback) {
        switch (type) {
            case 0:
                Object context = webView.getContext();
                if (context instanceof DetailClickListener) {
                    ((DetailClickListener) context).onWebClickLocation();
                }

                ((JsBridge.ResponseSender) callback).succeed(null);
                return;
            default:
                String videoId = params.optString("videoId");
                ((JsBridge.ResponseSender) callback).succeed(null);
                // Unlike type 0, success is sent before the listener runs, and the listener is
                // found on the WebView's tag, not its context.
                Object tag = webView.getTag();
                if (tag instanceof ViewActionListener) {
                    ((ViewActionListener) tag).onLocationClick();
                }
        }
    }
}
