package app.ads;

import diagnostics.ExceptionLogger;
import app.dispatch4.CacheHolder;
import app.dispatch4.FutureHolder;
import app.mraid.StorePictureTask;
import app.mraid.bridge.MraidBridge;
import app.mraid.core.MraidServices;
import app.mraid.device.DeviceFeatures;
import app.request.Request2;
import com.amazon.device.ads.DTBMetricsConfiguration;
import com.mobilefuse.sdk.internal.AdRefresher;

import java.util.AbstractMap;
import java.util.Collection;

/**
 * Runs one action chosen by type. The target must be of the class that type casts to, or run
 * throws ClassCastException.
 */
public final class AdLoadedAction implements Runnable {
    public final Object target;
    public final int type;

    public AdLoadedAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 0:
                GamAdListener gamAdListener = (GamAdListener) target;
                AdManager adManager = gamAdListener.slot.apsManager;
                // Only slots with an APS manager report, and always with ad type "aps".
                if (adManager != null) {
                    adManager.onAdsLoaded(gamAdListener.slot.placementId, "aps");
                    return;
                }
                return;
            case 1:
                ((Request2) target).refresh();
                return;
            case 2:
                AbstractMap map = ((CacheHolder) target).holders;
                // A null holder map means there is nothing to cancel.
                if (map != null) {
                    for (FutureHolder holder : (Collection<FutureHolder>) map.values()) {
                        holder.cancel();
                    }
                    return;
                }
                return;
            case 3:
                DTBMetricsConfiguration.a((DTBMetricsConfiguration) target);
                return;
            case 4:
                AdRefresher.a((AdRefresher) target);
                return;
            // Every type other than 0 to 4 treats the target as a StorePictureTask.
            default:
                StorePictureTask task = (StorePictureTask) target;
                MraidBridge bridge = task.bridge;
                try {
                    DeviceFeatures features = MraidServices.Holder.instance.getDeviceFeatures();
                    // Without write permission, an error event is fired and nothing is stored.
                    if (features.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        features.storePicture(task.pictureUrl);
                        return;
                    } else {
                        bridge.fireErrorEvent("store_picture", "storePicture");
                        return;
                    }
                } catch (Exception e) {
                    bridge.fireErrorEvent("Failed to store picture", "storePicture");
                    ExceptionLogger.log(e, new StringBuilder("Failed to store picture: "), "m");
                    return;
                }
        }
    }
}
