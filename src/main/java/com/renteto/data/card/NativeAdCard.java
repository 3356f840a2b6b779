/*
 * A model for one ad slot inside an ad list. fromJson maps the server's ctype to an ad network
 * type and returns null for unknown types. It then copies pricing, caps, timing and feature flags
 * from the JSON and adds a fresh uuid and an empty custom targeting map. The network type drives
 * the helpers that decide which units accept custom targeting. getDisplayContext flattens those
 * params into a cached per-key set view. Expiry comes from the JSON, or from display type and
 * network when the JSON gives none.
 */
package com.renteto.data.card;

import android.text.TextUtils;

import ad.snapshot.MesContext;

import com.renteto.data.News;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.JsonUtils;

/** represents a single native ad card */
public class NativeAdCard extends Card implements Serializable {

    /**
     * Changing this makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 4L;

    /**
     * Display format codes compared against displayType; no constant here uses 7.
     */
    public static final int FORMAT_INTERSTITIAL = 0;
    public static final int FORMAT_NATIVE_SMALL = 1;
    public static final int FORMAT_NATIVE_LAREGE = 2;
    public static final int FORMAT_BANNER = 3;
    public static final int FORMAT_REWARDED = 4;
    public static final int FORMAT_BANNER_LARGE = 5;
    public static final int FORMAT_APPOPEN = 6;
    public static final int FORMAT_BANNER_MEDIUM = 8;
    public static final int FORMAT_NATIVE_FULL = 9;
    public static final int FORMAT_NATIVE_BANNER_MULTIFORMAT = 10;

    public static final String MULTI_FORMAT_BANNER = "banner";
    public static final String MULTI_FORMAT_NATIVE = "native";
    public static final String AD_TYPE_FACEBOOK = "facebook";
    public static final String AD_TYPE_ADVIEW = "adview";
    public static final String AD_TYPE_ADMOB = "admob";
    public static final String AD_TYPE_MOPUB = "mopub";
    public static final String AD_TYPE_APS = "aps";
    public static final String AD_TYPE_DFP = "dfp";
    public static final String AD_TYPE_GAM = "gam";
    /**
     * AD_TYPE_NOVA and AD_TYPE_NB share the value nb, so a check against either matches the same
     * cards.
     */
    public static final String AD_TYPE_NOVA = "nb";
    public static final String AD_TYPE_APPLOVIN = "applovin";
    public static final String AD_TYPE_PREBID = "prebid";
    public static final String AD_TYPE_NB = "nb";

    public final AdListCard adListCard;
    /**
     * Applies only to cards built directly; fromJson either overwrites it or returns null.
     */
    public String adType = AD_TYPE_FACEBOOK;
    public boolean loading = true;
    public boolean isBidding = false;
    public boolean isBidComplete = false;
    public boolean isS2S = false;
    public boolean googleInlineAdaptiveBanner = true;
    public boolean isGoogleMultiFormat = false;
    public String impression;
    public String placementId;
    public boolean isBiddingPlacement;
    public String networkPlacementId;
    public boolean isPrebidLazyLoad;
    public float mesScreenshotSampleRate;
    public float adsQualitySampleRate;
    public boolean isMSPSDKResponse = false;

    public String configId;
    public String multiFormatWinFormat;

    public boolean evsaNo = false;
    public float price = 0f;
    public float floor = 0f;
    public float ecpm = 0f;
    public int freq_cap = 0;
    /**
     * The largest int value, which fromJson also uses when creative_freq_cap is absent.
     */
    public int dupCap = Integer.MAX_VALUE;

    public int timeout = 0;

    /**
     * This default holds only for cards built directly. fromJson stores -1 when dtype is missing,
     * and getAdExpireTimeMs then falls back to its dtype argument.
     */
    public int displayType = 1;
    public boolean fromLocalOnly;

    /**
     * Lifetime in milliseconds, computed by getAdExpireTimeMs.
     */
    public long expireInMS = 0L;

    public long minBidLatencyInMS = 0L;

    public String uuid;
    public transient int generatedAdIconBackgroundColor;
    public boolean mspSDKEnabled = false;
    public boolean alwaysRequest = false;
    @Deprecated
    public boolean deDupe = false;
    public Map<String, Object> adLoadExtraParams;
    public boolean isCustomTargeting = false;
    public boolean alwaysPrefetch = false;
    /**
     * True only for nb cards whose bidding flag was set from JSON.
     */
    public boolean isAggressiveBidding() { return isNovaAdUnit() && isBiddingPlacement; };
    public Map<String, Object> customTargetingParams;
    public List<String> videoAdTagUris = new ArrayList<>();
    /**
     * Bound to this card at construction; being transient, it is null after Java deserialization.
     */
    public transient MesContext mesContext = new MesContext(this);
    private Map<String, Set<String>> mDisplayContext;
    private String mCacheKey;

    public NativeAdCard(AdListCard parent) {
        adListCard = parent;
    }

    /**
     * Creates the map on first use, so adLoadExtraParams stays null until a param is added. A
     * repeated key replaces the earlier value.
     */
    public void addAdLoadExtraParam(String key, Object value) {
        if (adLoadExtraParams == null) {
            adLoadExtraParams = new HashMap<>();
        }
        adLoadExtraParams.put(key, value);
    }

    private boolean customTargetingSupported() {
        return (isGAMAdUnit() && isCustomTargeting) || isMspAdUnit() || isNovaAdUnit();
    }

    /**
     * Custom targeting only applies to:
     * (1) GAM ad units with custom targeting feature enabled from backend
     * (2) Msp ad units
     * (3) Pure Nova ad units
     */
    public void addCustomTargetingParam(String key, Object value) {
        // Relies on customTargetingParams having been created by fromJson; calls for units that do
        // not qualify are dropped without notice.
        if (customTargetingSupported()) {
            customTargetingParams.put(key, value);
        }
    }

    /**
     * din is the display type used for expiry when the JSON has no positive dtype. Returns null
     * for a null object or for a ctype outside the ten listed below.
     */
    public static NativeAdCard fromJson(JSONObject obj, AdListCard adListCard, int din) {
        if (obj == null) {
            return null;
        }

        NativeAdCard card = new NativeAdCard(adListCard);
        String ctype = JsonUtils.optString("ctype", obj);


        if ("ad_fb_native".equals(ctype)) {
            card.adType = AD_TYPE_FACEBOOK;
        } else if ("ad_admob_native".equals(ctype)) {
            card.adType = AD_TYPE_ADMOB;
        } else if ("ad_nb_native".equals(ctype)) {
            card.adType = AD_TYPE_NB;
        } else if ("ad_nova_native".equals(ctype)) {
            // Both the nb and the nova native ctype map to the nb type.
            card.adType = AD_TYPE_NB;
        } else if ("ad_adview_native".equals(ctype)) {
            card.adType = AD_TYPE_ADVIEW;
        } else if ("ad_mopub_native".equals(ctype)) {
            card.adType = AD_TYPE_MOPUB;
        } else if ("ad_dfp_native".equals(ctype)) {
            card.adType = AD_TYPE_DFP;
        } else if ("ad_aps_native".equals(ctype)) {
            card.adType = AD_TYPE_APS;
        } else if ("ad_dfp_video".equals(ctype)) {
            // The dfp video ctype becomes gam, not dfp, so isGAMAdUnit is false for such cards.
            card.adType = AD_TYPE_GAM;
        } else if ("ad_prebid_native".equals(ctype)) {
            card.adType = AD_TYPE_PREBID;
        } else {
            return null;
        }

        card.placementId = JsonUtils.optString("placement_id", obj);
        // -1 marks a missing dtype, which getAdExpireTimeMs treats as not positive.
        card.displayType = JsonUtils.optInt(obj, "dtype", -1);
        card.price = JsonUtils.optFloat("price", obj);
        card.floor = JsonUtils.optFloat("floor", obj);
        card.ecpm = JsonUtils.optFloat("ecpm", obj);
        card.configId = JsonUtils.optString("config_id", obj);
        card.freq_cap = JsonUtils.optInt(obj,"freq_cap", 0);
        card.dupCap = JsonUtils.optInt(obj, "creative_freq_cap", Integer.MAX_VALUE);
        card.timeout = JsonUtils.optInt(obj, "timeout", 0);

        long minBidLatencyMs = JsonUtils.optInt(obj, "min_bid_latency_ms", 0);
        card.minBidLatencyInMS = minBidLatencyMs;

        // Must run after adType and displayType are set, because getAdExpireTimeMs reads both from
        // the card.
        card.expireInMS = getAdExpireTimeMs(obj, card, din);
        card.mspSDKEnabled = JsonUtils.optBoolean(obj, "msp_sdk_enabled", false);
        card.alwaysRequest = JsonUtils.optBoolean(obj, "always_request", false);
        card.deDupe = JsonUtils.optBoolean(obj, "de_dupe", false);
        card.evsaNo = JsonUtils.optBoolean(obj, "offline_log", false);
        // A new random id for each parse, so parsing the same JSON twice gives cards with
        // different uuid values.
        card.uuid = UUID.randomUUID().toString();
        card.customTargetingParams = new HashMap<>();
        card.videoAdTagUris = parseVideoAdTagUris(obj);
        card.isCustomTargeting = JsonUtils.optBoolean(obj, "custom_targeting", false);
        card.alwaysPrefetch = JsonUtils.optBoolean(obj, "always_prefetch", false);
        card.isBiddingPlacement = JsonUtils.optBoolean(obj, "bidding", false);
        card.isS2S = JsonUtils.optBoolean(obj, "s2s", false);
        card.isPrebidLazyLoad = JsonUtils.optBoolean(obj, "prebid_lazy_load", false);
        card.googleInlineAdaptiveBanner = JsonUtils.optBoolean(obj, "google_inline_adaptive_banner", true);
        card.isGoogleMultiFormat = JsonUtils.optBoolean(obj, "is_google_multi_format", false);
        card.adsQualitySampleRate = JsonUtils.optFloat("ads_quality_sample_rate", obj);
        card.mesScreenshotSampleRate = JsonUtils.optFloat("mes_screenshot_sample_rate", obj);

        return card;
    }

    /**
     * Expiration in the JSON is in seconds, so 900 gives 900000 ms. When it is missing, zero or
     * negative, a dfp card of app-open type 6 gets 14400000 ms (4 hours) and every other card
     * 3600000 ms (1 hour). The card's own positive displayType takes precedence over the dtype
     * argument.
     */
    public static long getAdExpireTimeMs(JSONObject obj, NativeAdCard adCard, int dtype) {
        int type = adCard.displayType > 0 ? adCard.displayType : dtype;
        int min = JsonUtils.optInt(obj, "expiration", -1);
        if (min <= 0) {
            // by default: a DFP app open ad is kept for 4 hrs
            if (type == FORMAT_APPOPEN
                    && AD_TYPE_DFP.equals(adCard.adType)) {
                return 60 * 4 * 60 * 1000;
            }
            // otherwise keep 1 hr
            return 60 * 60 * 1000;
        }
        return min * 1000L;
    }

    /**
     * Keeps only non-empty strings; an absent or non-array field yields an empty list, never null.
     */
    private static List<String> parseVideoAdTagUris(final JSONObject obj) {
        List<String> videoAdTagUris = new ArrayList<>();
        JSONArray array = obj.optJSONArray("video_tag_urls");
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                String adTagUri = array.optString(i);
                if (!TextUtils.isEmpty(adTagUri)) {
                    videoAdTagUris.add(adTagUri);
                }
            }
        }
        return videoAdTagUris;
    }

    @Override
    public News.ContentType getContentType() {
        // Ad cards return no content type from this method.
        return null;
    }

    /**
     * True for the admob and dfp types only.
     */
    public boolean isGAMAdUnit() {
        return AD_TYPE_ADMOB.equals(adType) || AD_TYPE_DFP.equals(adType);
    }

    public boolean isMspAdUnit() {
       return AD_TYPE_PREBID.equals(adType);
    }

    public boolean isNovaAdUnit() {
        return AD_TYPE_NB.equals(adType);
    }

    /**
     * Cards that share a placement id share a cache key.
     */
    public String getCacheKey() {
        return placementId;
    }

    /**
     * Flattens the custom targeting params into sets of values per key;
     * the result is cached after the first call.
     */
    public Map<String, Set<String>> getDisplayContext() {
        // Computed once, so params added after the first call are not reflected. Null values and
        // empty lists are left out; any other non-list value becomes a one-element set of its
        // toString. Example: {"k":["a","a","b"],"n":5} gives k to {a,b} and n to {"5"}.
        if (mDisplayContext == null) {
            Map<String, Set<String>> displayContextMap = new HashMap<>();
            for (Map.Entry<String, Object> entry : customTargetingParams.entrySet()) {
                Object rawValue = entry.getValue();
                if (rawValue == null) {
                    continue;
                }
                if (rawValue instanceof List) {
                    List<String> valList = (List<String>) rawValue;
                    if (!valList.isEmpty()) {
                        displayContextMap.put(entry.getKey(), new HashSet<>(valList));
                    }
                } else {
                    Set<String> valSet = new HashSet<>();
                    valSet.add(rawValue.toString());
                    displayContextMap.put(entry.getKey(), valSet);
                }
            }
            mDisplayContext = displayContextMap;
        }

        return mDisplayContext;
    }
}
