/*
 * Delivers a billing result to the purchases-updated listener held by the session's broadcast
 * manager and passes null for the purchase list. When no listener is set, the result is dropped
 * and only the zzb.zzk call with a message runs.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzb;

public final class NotifyListenerRunnable implements Runnable {
    public final BillingSession listenerHolder;
    public final com.android.billingclient.api.BillingResult billingResult;

    public NotifyListenerRunnable(BillingSession listenerHolder,
                                  com.android.billingclient.api.BillingResult billingResult) {
        this.listenerHolder = listenerHolder;
        this.billingResult = billingResult;
    }

    @Override public void run() {
        if (listenerHolder.broadcastManager.listener != null) {
            listenerHolder.broadcastManager.listener.onPurchasesUpdated(billingResult, null);
        } else {
            zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
        }
    }
}
