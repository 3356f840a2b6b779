package app.ads;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import analytics.AnalyticsManager;
import app.dispatch.Dispatcher;
import app.analytics4.AnalyticsClient;
import tracking.PurchaseInfo;
import com.facebook.login.DeviceAuthDialog;
import com.renteto.ParticleApplication;
import com.renteto.data.GlobalDataCache;
import com.renteto.feature.share.SharePanelDialogFragment;
import com.renteto.feature.share.SharePanelDialogFragment$getStoryImage$1$onAllFinish$1$1$1;
import androidx.core.content.ContextCompat;
import logging.DispatchLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several unrelated actions chosen by type; the target is cast to whatever that case
 * expects, so a wrong type/target pairing fails with ClassCastException only when run.
 */
public final class MultiActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public MultiActionRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Removing the pending cancel before showing keeps a later cancel for this
                // placement from acting on the interstitial now being shown.
                Map pendingCancels = PendingImpressions.pendingCancels;
                String str = (String) this.target;
                pendingCancels.remove(str);
                ParticleApplication.instance.getClass();
                ParticleApplication.showInAppInterstitial(str);
                return;
            case 1:
                Dispatcher.Session.Task task = (Dispatcher.Session.Task) this.target;
                // A task cancelled after posting must do nothing, not even log.
                if (task.cancelled) {
                    return;
                }
                // The log flag is true only for the two reopening modes.
                DispatchLog.report(null, task.session.dispatcher.mode == Dispatcher.Mode.REOPENING || task.session.dispatcher.mode == Dispatcher.Mode.REOPENING_QUIRK);
                // A deferred session is reopened; any other session is closed.
                if (task.session.isDeferred()) {
                    Dispatcher dispatcher = task.session.dispatcher;
                    dispatcher.openSession(true);
                    return;
                }
                Dispatcher dispatcher2 = task.session.dispatcher;
                dispatcher2.closeSession(true);
                return;
            case 2:
                View view = (View) this.target;
                // Flag 1 asks the keyboard to show as an explicit request for this view.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            case 3:
                com.inmobi.media.P_2.b((com.inmobi.media.d_2) this.target);
                return;
            case 4:
                DeviceAuthDialog.g((DeviceAuthDialog) this.target);
                return;
            case 5:
                com.instabug.early_crash.network.e_2.b((com.instabug.early_crash.network.e_2) this.target);
                return;
            case 6:
                GlobalDataCache.runSaveMsgList((GlobalDataCache) this.target);
                return;
            case 7:
                SharePanelDialogFragment$getStoryImage$1$onAllFinish$1$1$1.hideLoadingWithError((SharePanelDialogFragment) this.target);
                return;
            // Every type other than 0 to 7 is treated as a purchase event and needs a PurchaseInfo
            // target.
            default:
                AnalyticsClient analyticsClient = AnalyticsManager.getInstance();
                if (analyticsClient.isEnabled()) {
                    PurchaseInfo purchaseInfo = (PurchaseInfo) this.target;
                    Object obj = purchaseInfo.price;
                    // Purchases without a price are dropped and never tracked.
                    if (obj == null) {
                        PurchaseInfo.logger.getClass();
                        return;
                    }
                    JSONObject jSONObject = purchaseInfo.extras;
                    // Extras are optional; the revenue fields then go into a fresh object,
                    // otherwise they are written into the caller's extras object itself.
                    if (jSONObject == null) {
                        jSONObject = new JSONObject();
                    }
                    try {
                        jSONObject.put("$productId", purchaseInfo.productId);
                        // Quantity is always reported as one.
                        jSONObject.put("$quantity", 1);
                        jSONObject.put("$price", obj);
                        jSONObject.put("$revenueType", purchaseInfo.revenueType);
                        jSONObject.put("$receipt", null);
                        jSONObject.put("$receiptSig", null);
                    } catch (JSONException e) {
                        e.toString();
                        PurchaseInfo.logger.getClass();
                    }
                    analyticsClient.trackEvent("revenue_amount", jSONObject, null, null, null, null, System.currentTimeMillis(), false, analyticsClient.defaultFlag);
                    return;
                }
                return;
        }
    }
}
