// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here). What an ad
// request carries: targeting, content urls and network extras.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    protected final Bundle customTargeting;
    protected final String contentUrl;
    protected final List<String> neighboringContentUrls;
    protected final Bundle networkExtras;
    protected final String adString;

    protected AdRequest(Builder builder) {
        this.customTargeting = builder.customTargeting;
        this.contentUrl = builder.contentUrl;
        this.neighboringContentUrls = builder.neighboringContentUrls;
        this.networkExtras = builder.networkExtras;
        this.adString = builder.adString;
    }

    public String getAdString() {
        return adString;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public List<String> getNeighboringContentUrls() {
        return neighboringContentUrls;
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.getBundle(adapterClass.getName());
    }

    public static class Builder {
        final Bundle customTargeting = new Bundle();
        final Bundle networkExtras = new Bundle();
        String contentUrl;
        List<String> neighboringContentUrls = new ArrayList<>();
        String adString;

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.putStringArrayList(key, new ArrayList<>(values));
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setNeighboringContentUrls(List<String> urls) {
            this.neighboringContentUrls = new ArrayList<>(urls);
            return this;
        }

        public Builder setAdString(String adString) {
            this.adString = adString;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
