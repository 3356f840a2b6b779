// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here). An Ad Manager
// request.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

public final class AdManagerAdRequest extends AdRequest {
    AdManagerAdRequest(Builder builder) {
        super(builder);
    }

    public static final class Builder extends AdRequest.Builder {
        @Override
        public Builder addCustomTargeting(String key, String value) {
            super.addCustomTargeting(key, value);
            return this;
        }

        @Override
        public Builder addCustomTargeting(String key, List<String> values) {
            super.addCustomTargeting(key, values);
            return this;
        }

        @Override
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            super.addNetworkExtrasBundle(adapterClass, extras);
            return this;
        }

        @Override
        public Builder setContentUrl(String contentUrl) {
            super.setContentUrl(contentUrl);
            return this;
        }

        @Override
        public Builder setNeighboringContentUrls(List<String> urls) {
            super.setNeighboringContentUrls(urls);
            return this;
        }

        @Override
        public Builder setAdString(String adString) {
            super.setAdString(adString);
            return this;
        }

        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
