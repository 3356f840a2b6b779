// Stand-in for the Google Mobile Ads SDK's ResponseInfo (play-services-ads is not served): the
// response id and the mediation adapter that filled an ad. No ad is ever loaded here, so no
// instance comes from the network.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String responseId;
    private final String mediationAdapterClassName;

    public ResponseInfo(String responseId, String mediationAdapterClassName) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
