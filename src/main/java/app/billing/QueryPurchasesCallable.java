/*
 * Runs one query on the session's service with the app's package name, the sku and the sku type.
 * It returns the reply unchanged and lets RemoteException reach the caller.
 */
package app.billing;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class QueryPurchasesCallable implements Callable {

    public final BillingSession client;
    public final String sku;
    public final String skuType;

    public QueryPurchasesCallable(BillingSession client, String sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Object call() throws RemoteException {
        return client.service.zzf(3, client.context.getPackageName(), sku, skuType, null);
    }
}
