package app.billing;

/**
 * responseCode is stored beside billingResult, and nothing here keeps the two consistent.
 */
public final class ConsumeResponse {

    public final com.android.billingclient.api.a_2 billingResult;
    public final int responseCode;

    public ConsumeResponse(com.android.billingclient.api.a_2 billingResult, int responseCode) {
        this.billingResult = billingResult;
        this.responseCode = responseCode;
    }
}
