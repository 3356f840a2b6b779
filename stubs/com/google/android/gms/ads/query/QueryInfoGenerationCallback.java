// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here). The signals for a
// bidding request.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String errorMessage) {
    }
}
