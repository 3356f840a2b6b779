/*
 * Delivers a finished QueryInfo to a PrebidAdLoader.Callback2. For kind 0, first holds the
 * callback and second holds the QueryInfo, and run passes the query string on.
 */
package app.ads;


import com.google.android.gms.ads.query.QueryInfo;

import app.ads2.PrebidAdLoader;

public final class CallbackRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackRunnable2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kinds other than 0 fall through the switch and do nothing.
        switch (this.kind) {
            case 0:
                String query = ((QueryInfo) this.second).getQuery();
                ((PrebidAdLoader.Callback2) this.first).onResult(query);
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
