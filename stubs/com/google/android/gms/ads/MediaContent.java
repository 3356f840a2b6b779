// Stand-in for the Google Mobile Ads SDK's MediaContent (play-services-ads is not served).
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();

    float getAspectRatio();
}
