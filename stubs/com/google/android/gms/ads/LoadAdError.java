// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here). A failed ad
// load. Without the SDK every load ends with noFill().
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    static final int ERROR_CODE_NO_FILL = 3;

    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** What every load answers here: the network has no ad. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", null, null);
    }
}
