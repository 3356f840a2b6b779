/*
 * Runnable carrying a target and two arguments, which when run dispatches by type code to one of
 * three handlers.
 */
package app.dispatch3;

import android.content.Context;

import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.hd_2;
import com.inmobi.media.w5_2;
import com.inmobi.media.ya_2;

import holder.FutureHolder;
import holder.FutureHolderMap;

import java.util.Map;

public final class ConfigTask implements Runnable {
    public final Object target;

    public final Object arg1;

    public final Object arg2;

    public final int type;

    /**
     * Parameters run target, arg1, arg2, then type. Type 0 wants a WebAssetCacheConfig, an hd_2
     * and a Context in that order, and type 1 wants a w5_2, a ya_2 and a Context.
     */
    public ConfigTask(Object target, Object arg1, Object arg2, int type) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                hd_2.a((AdConfig.WebAssetCacheConfig) this.target, (hd_2) this.arg1, (Context) this.arg2);
                return;
            case 1:
                w5_2.a((w5_2) this.target, (ya_2) this.arg1, (Context) this.arg2);
                return;
            // Every type other than 0 and 1 calls handleEntry on the FutureHolderMap target with
            // the holder and the map entry.
            default:
                ((FutureHolderMap) this.target).handleEntry((FutureHolder) this.arg1, (Map.Entry) this.arg2);
                return;
        }
    }
}
