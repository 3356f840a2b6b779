/*
 * Acknowledges one purchase through the session's service on the calling thread and reports the
 * outcome to the listener. The remote call sends the purchase token and a bundle that carries the
 * session's library version. The response code and debug message in the returned bundle become the
 * result. If the remote call throws, the fixed b_2.j result is passed to the session's logEvent
 * and then delivered instead, so the listener gets a result on both the failing and the succeeding
 * path.
 */
package app.billing;

import android.os.Bundle;

import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.renteto.feature.subscription.ui.ipa.AcknowledgeListener;

import java.util.concurrent.Callable;

/**
 * call always returns null, so callers get the outcome only through the listener.
 */
public final class AcknowledgePurchaseCallable implements Callable {

    public final BillingSession client;
    public final Purchase purchase;
    public final AcknowledgeListener listener;

    public AcknowledgePurchaseCallable(BillingSession client,
                                       Purchase purchase,
                                       AcknowledgeListener listener) {
        this.client = client;
        this.purchase = purchase;
        this.listener = listener;
    }

    @Override
    public Object call() {
        final int billingResponse;
        final String debugMessage;
        final Bundle response;
        try {
            final Bundle extraParams = new Bundle();
            extraParams.putString("playBillingLibraryVersion", client.libraryVersion);
            response = client.service
                .zzd(9, client.context.getPackageName(),
                    purchase.purchaseToken,
                    extraParams
                );
        } catch (Exception e) {
            zzb
                .zzl(
                    "BillingClient",
                    "Error acknowledge purchase!",
                    e);
            com.android.billingclient.api.BillingResult result = b_2.j;
            client.logEvent(
                BillingResults.buildLogEvent(
                    28,
                    3,
                    result));

            listener.onAcknowledgeResult(result);
            return null;
        }

        // The code and the message come from the same returned bundle and are combined into the
        // one result handed to the listener.
        billingResponse = zzb
            .zzb(
                response,
                "BillingClient");

        debugMessage = zzb
            .zzg(response,
                "BillingClient");

        listener.onAcknowledgeResult(
            b_2.a(
                billingResponse,
                debugMessage));
        return null;
    }
}
