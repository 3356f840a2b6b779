// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here). A loaded
// interstitial; the Ad Manager interstitial is one. Without the SDK none is ever loaded.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;

public abstract class InterstitialAd {

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract ResponseInfo getResponseInfo();

    public abstract String getAdUnitId();
}
