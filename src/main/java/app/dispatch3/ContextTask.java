/*
 * Runnable holding one Context and a type code. When run, it passes that context to yc_2.d for
 * type 0 and to p_2.k for every other code, and the context stays referenced for as long as the
 * task does.
 */
package app.dispatch3;

import android.content.Context;

import com.inmobi.media.yc_2;

public final class ContextTask implements Runnable {
    public final Context context;

    public final int type;

    public ContextTask(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                yc_2.d(this.context);
                return;
            default:
                com.instabug.library.visualusersteps.p_2.k(this.context);
                return;
        }
    }
}
