/*
 * Runnable with a target and two arguments. Type 0 sends an ea_2 target with an h6_2 and a
 * JSONObject to ea_2.a, and any other code sends a b_2 target with an Activity and a Looper to
 * b_2.d.
 */
package app.dispatch3;

import android.app.Activity;
import android.os.Looper;

import com.inmobi.media.ea_2;
import com.inmobi.media.h6_2;
import com.instabug.apm.handler.uitrace.customuitraces.b_2;

import org.json.JSONObject;

public final class PairedTask implements Runnable {
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final int type;

    /**
     * Type comes last in this constructor, after the target and both arguments, so call sites must
     * keep that order.
     */
    public PairedTask(Object target, Object arg1, Object arg2, int type) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ea_2.a((ea_2) this.target, (h6_2) this.arg1, (JSONObject) this.arg2);
                return;
            default:
                b_2.d((b_2) this.target, (Activity) this.arg1, (Looper) this.arg2);
                return;
        }
    }
}
