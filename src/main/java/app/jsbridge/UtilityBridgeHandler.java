package app.jsbridge;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpi;
import com.google.android.gms.measurement.internal.zzfy;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import app.compose.Emitter;
import app.compose.SeekState;
import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.DetailClickListener;
import app.dispatch2.JsBridge;
import app.dispatch2.ViewActionListener;
import app.measurement.FlagValueSupplier;
import app.pointer.PointerEventHolder;

// JS bridge handler for location clicks and video events, plus assorted static helpers.
public final class UtilityBridgeHandler implements ActionTarget, FlagValueSupplier {
    public static UtilityBridgeHandler instance;
    public static final UtilityBridgeHandler typeFive = new UtilityBridgeHandler(5);
    public static final UtilityBridgeHandler typeSix = new UtilityBridgeHandler(6);
    public final int type;

    public UtilityBridgeHandler(int type) {
        this.type = type;
    }

    public static final int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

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

    public static int nextPowerOfTwo(int x) {
        int v = Math.max(x, 2);
        int highestOneBit = Integer.highestOneBit(v);
        return (v > (int) ((double) 1.0f * highestOneBit)) ? (highestOneBit <<= 1) > 0 ? highestOneBit : 1073741824 : highestOneBit;
    }

    // Closes groups until the index lies inside the current parent group.
    public static final void closeGroupsUntil(SeekState writer, Emitter emitter, int index) {
        while (true) {
            int parent = writer.parent;
            if (index > parent && index < writer.currentGroupEnd || parent == 0 && index == 0) {
                return;
            }
            writer.skipToGroupEnd();
            if (writer.isNode(writer.parent)) {
                emitter.up();
            }
            writer.endGroup();
        }
    }

    public static int mixHash(int hash) {
        return (int) (Integer.rotateLeft((int) (hash * -862048943L), 15) * 461845907L);
    }

    public static int mixHashOf(Object o) {
        return mixHash(o == null ? 0 : o.hashCode());
    }

    // Runs the block with the event shifted by the packed offset, then restores location and action.
    public static final void dispatchWithOffset(PointerEventHolder pointerEvent, long offset, Function1 block, boolean cancel) {
        MotionEvent event = pointerEvent.getMotionEvent();
        if (event == null) {
            throw new IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.");
        }
        int action = event.getAction();
        if (cancel) {
            // ACTION_CANCEL
            event.setAction(3);
        }
        int xBits = (int) (offset >> 32);
        float dx = -Float.intBitsToFloat(xBits);
        int yBits = (int) (offset & 0xffffffffL);
        event.offsetLocation(dx, -Float.intBitsToFloat(yBits));
        block.invoke(event);
        event.offsetLocation(Float.intBitsToFloat(xBits), Float.intBitsToFloat(yBits));
        event.setAction(action);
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
                Object tag = webView.getTag();
                if (tag instanceof ViewActionListener) {
                    ((ViewActionListener) tag).onLocationClick();
                }
        }
    }

    @Override
    public Object zza() {
        switch (type) {
            default: {
                List flags = zzfy.a;
                return (int) zzpc.zzd();
            }
            case 5: {
                boolean enabled = zzpi.zzb();
                return new Boolean(enabled);
            }
        }
    }
}
