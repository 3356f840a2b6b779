/*
 * Runnable with two behaviors chosen by type. Type 0 treats target as a string key: it removes
 * that key's pending cancel entry and shows an in-app interstitial for it. Any other type treats
 * target as PurchaseInfo and, when analytics is enabled and a price is set, tracks a
 * revenue_amount event built from the purchase.
 */
package app.ads;


import analytics.AnalyticsManager;
import app.analytics4.AnalyticsClient;
import tracking.PurchaseInfo;
import com.renteto.ParticleApplication;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public MultiActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Map pendingCancels = PendingImpressions.pendingCancels;
                String str = (String) this.target;
                pendingCancels.remove(str);
                ParticleApplication.instance.getClass();
                ParticleApplication.showInAppInterstitial(str);
                return;
            // Every type other than 0 lands here, so a string target with a nonzero type fails the
            // PurchaseInfo cast.
            default:
                AnalyticsClient analyticsClient = AnalyticsManager.getInstance();
                if (analyticsClient.isEnabled()) {
                    PurchaseInfo purchaseInfo = (PurchaseInfo) this.target;
                    Object obj = purchaseInfo.price;
                    // With no price, nothing is tracked.
                    if (obj == null) {
                        PurchaseInfo.logger.getClass();
                        return;
                    }
                    // The purchase's own extras object becomes the payload, so the keys below are
                    // written into it and replace any keys of the same name.
                    JSONObject jSONObject = purchaseInfo.extras;
                    if (jSONObject == null) {
                        jSONObject = new JSONObject();
                    }
                    try {
                        jSONObject.put("$productId", purchaseInfo.productId);
                        jSONObject.put("$quantity", 1);
                        jSONObject.put("$price", obj);
                        jSONObject.put("$revenueType", purchaseInfo.revenueType);
                        // In org.json, put with a null value removes the key, so the two receipt
                        // keys end up absent from the payload.
                        jSONObject.put("$receipt", null);
                        jSONObject.put("$receiptSig", null);
                    } catch (JSONException e) {
                        e.toString();
                        PurchaseInfo.logger.getClass();
                    }
                    // The event timestamp is taken when this runs, not when the purchase happened.
                    analyticsClient.trackEvent("revenue_amount", jSONObject, null, null, null, null, System.currentTimeMillis(), false, analyticsClient.defaultFlag);
                    return;
                }
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
