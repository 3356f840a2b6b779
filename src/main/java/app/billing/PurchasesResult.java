/*
 * Immutable holder that pairs a billing result with an untyped list of purchases so one value can
 * return both.
 */
package app.billing;

import java.util.ArrayList;

public final class PurchasesResult {

    public final com.android.billingclient.api.BillingResult billingResult;
    public final ArrayList purchases;

    public PurchasesResult(com.android.billingclient.api.BillingResult billingResult, ArrayList purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }
}
