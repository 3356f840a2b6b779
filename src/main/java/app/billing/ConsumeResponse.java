/*
 * Immutable pair that joins a billing result with an integer response code so both travel as one
 * value.
 */
package app.billing;

public final class ConsumeResponse {

    public final com.android.billingclient.api.BillingResult billingResult;
    public final int responseCode;

    public ConsumeResponse(com.android.billingclient.api.BillingResult billingResult, int responseCode) {
        this.billingResult = billingResult;
        this.responseCode = responseCode;
    }
}
