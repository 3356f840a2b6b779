/*
 * Replaces the bad-ad filter's settings in one run. It clears the filter's cached verdicts, sets
 * the new threshold, and rebuilds the token lists from the given phrases. It then saves the
 * phrases and the threshold to the bad_ads_contents preference store.
 */
package app.ads;

import android.text.TextUtils;

import app.util.SpUtils;

import java.util.HashSet;

import org.json.JSONArray;

public final class BadAdContentUpdater implements Runnable {
    public final JSONArray badAdContentList;
    public final BadAdFilter filter;
    public final double threshold;

    public BadAdContentUpdater(BadAdFilter badAdFilter, double threshold, JSONArray jSONArray) {
        this.filter = badAdFilter;
        this.threshold = threshold;
        this.badAdContentList = jSONArray;
    }

    @Override
    public final void run() {
        // Cached verdicts were scored against the old phrases and threshold, so they are dropped
        // before the new settings take effect.
        this.filter.cache.clear();
        this.filter.threshold = Double.valueOf(this.threshold);
        HashSet hashSet = new HashSet();
        JSONArray jSONArray = this.badAdContentList;
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                String optString = jSONArray.optString(i);
                // Empty entries are skipped. A null array leaves the set empty, so no phrase
                // exists to match and every later check is not bad.
                if (!TextUtils.isEmpty(optString)) {
                    hashSet.add(optString);
                }
            }
        }
        this.filter.badContentLists = BadAdFilter.tokenizeAll(hashSet);
        SpUtils.getInstanceWithAppContext("bad_ads_contents").putStringSet("ad_sdk_bad_ad_content_list", hashSet);
        SpUtils.getInstanceWithAppContext("bad_ads_contents").putDouble("ad_sdk_bad_ad_threshold", this.threshold);
        AdLog.logWarning("Bad Ad contents updated: " + hashSet + ". Threshold: " + this.filter.threshold);
    }
}
