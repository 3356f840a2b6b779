package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.flags.AdAvailability;
import app.util.PreferenceStore;
import app.util.SpUtils;
import app.work3.MainThreadHandler;

import bidding.WinningBid;

import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.ResponseInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.renteto.ParticleApplication;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.NativeAdCard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adrequest.BidRequestParams;
import prebid.core.PrebidRequest;

/**
 * The ad layer's shared helpers: the slot configs the ad server sent (AdApi keeps them in the
 * "ads_settings" store), what a loaded ad of any network says about itself, the ad-free state, and
 * the caching and reporting steps every network listener repeats.
 */
public final class AdUtils {
    private AdUtils() {
    }

    /** The ad slots the ad server configures, with the store key AdApi saves each one under. */
    public enum AdSlot {
        ARTICLE("ad_sdk_article_ads"),
        RELATED("ad_sdk_related_ads"),
        HUGE("ad_sdk_huge_ads"),
        BANNER("ad_sdk_banner_pid"),
        TAB_BANNER("ad_sdk_tab_banner_ads"),
        VIDEO("ad_sdk_video_ads"),
        VIDEO_BANNER("ad_sdk_video_banner_ads"),
        IMMERSIVE_VIDEO("ad_sdk_immersive_video_ads"),
        INTERSTITIAL("ad_sdk_interstitial_ads"),
        COMMENT("ad_sdk_comment_ads"),
        IN_FEED("ad_sdk_in_feed_ads"),
        TAB("ad_sdk_tab_ads"),
        LOCAL("ad_sdk_local_ads");

        public final String storeKey;

        AdSlot(String storeKey) {
            this.storeKey = storeKey;
        }
    }

    // Other names the callers use for the same slots.
    public static final class AdParams {
        public static final AdSlot BANNER = AdSlot.BANNER;
        public static final AdSlot HUGE = AdSlot.HUGE;
        public static final AdSlot RELATED = AdSlot.RELATED;
        public static final AdSlot IMMERSIVE_VIDEO = AdSlot.IMMERSIVE_VIDEO;
    }

    public static final class AdPlacement {
        public static final AdSlot ARTICLE = AdSlot.ARTICLE;
        public static final AdSlot RELATED = AdSlot.RELATED;
    }

    public static final class AdPosition {
        public static final AdSlot VIDEO_BANNER = AdSlot.VIDEO_BANNER;
    }

    public static final class AdType {
        public static final AdSlot ARTICLE = AdSlot.ARTICLE;
        public static final AdSlot VIDEO = AdSlot.VIDEO;
        public static final AdSlot BANNER = AdSlot.BANNER;
    }

    public static final class ADSVIEWTYPE {
        public static final AdSlot INTERSTITIAL = AdSlot.INTERSTITIAL;
    }

    public static final class Placement {
        public static final AdSlot COMMENT = AdSlot.COMMENT;
    }

    /** Seconds an ad request may take before the app gives up on it. */
    public static final int defaultTimeout = 10;

    static final String ADS_SETTINGS = "ads_settings";

    /** Interactions (clicks, opens) seen per request id or placement. */
    static final Map<String, Integer> interactions = new ConcurrentHashMap<>();
    /** Titles of ads the user hid; an ad with one of these titles is not shown again. */
    static final Set<String> blockedTitles = new HashSet<>();
    /** Ad ids already put on screen. */
    static final Set<String> shownAdIds = new HashSet<>();
    /** Custom targeting per tracking key. */
    static final Map<String, Map<String, Object>> customTargeting = new ConcurrentHashMap<>();
    static long requestStartTime;
    static String channelId;
    static String channelName;

    // ---------------------------------------------------------------- slot configs

    public static JSONObject getAdConfig(AdSlot slot) {
        String json = SpUtils.getInstanceWithAppContext(ADS_SETTINGS).getString(slot.storeKey, null);
        if (TextUtils.isEmpty(json)) {
            json = PreferenceStore.getString(slot.storeKey, null);
        }
        return parse(json);
    }

    /**
     * A new ad config is stored (AdApi): while the app still waits for its interstitial (app open)
     * ads, they start loading with it, on the main thread. source tells the ad log who asked.
     */
    public static void refreshAdConfig(int source) {
        AdLog.logInfo("Ad config refreshed (source " + source + ")");
        MainThreadHandler.post(() -> {
            if (AdManager.getInstance().needLoadInterstitial) {
                ParticleApplication.instance.loadInterstitialAd(false, false);
            }
        });
    }

    /**
     * The location changed: the app open (interstitial) ads held for the old one are destroyed, so
     * the fetch that follows loads ads for the new location.
     */
    public static void resetAds() {
        AdListCard card = ParticleApplication.instance.interstitialAdCard;
        if (card == null || card.ads == null) {
            return;
        }
        for (NativeAdCard ad : card.ads) {
            AdManager.getInstance().clearShownAd(ad);
        }
    }

    public static JSONObject getAdJson(AdSlot slot) {
        return getAdConfig(slot);
    }

    public static JSONObject getAdConfigJson(AdSlot slot) {
        return getAdConfig(slot);
    }

    /** The in-feed config; a channel with its own entry in it gets that entry. */
    public static JSONObject getAdConfig(String channelId) {
        JSONObject inFeed = getAdConfig(AdSlot.IN_FEED);
        if (inFeed != null && channelId != null && inFeed.optJSONObject(channelId) != null) {
            return inFeed.optJSONObject(channelId);
        }
        return inFeed;
    }

    public static JSONObject getAdListJson(String channelId) {
        return getAdConfig(channelId);
    }

    public static JSONObject getChannelAdListJson(String channelId) {
        return getAdConfig(channelId);
    }

    public static JSONObject getAdListConfig(String channelId) {
        return getAdConfig(channelId);
    }

    /** An ad list card config for the slot, as AdListCard.fromJSON reads it. */
    public static JSONObject buildJson(AdSlot slot) {
        return getAdConfig(slot);
    }

    public static String getAdChannelType(String channelId) {
        if ("-999".equals(channelId)) {
            return "foryou";
        }
        if ("k1174".equals(channelId)) {
            return "local";
        }
        return "channel";
    }

    public static String getAdPositionName(String channelId) {
        return "in-feed-" + getAdChannelType(channelId);
    }

    public static int getTimeoutSeconds() {
        return defaultTimeout;
    }

    public static void saveChannelInfo(String id, String name) {
        channelId = id;
        channelName = name;
    }

    // ---------------------------------------------------------------- ad-free state

    /** A donation, or ad-free time that has not run out, turns ads off. */
    public static boolean isAdFree() {
        return PreferenceStore.getBoolean("has_donated", false)
                || System.currentTimeMillis() < PreferenceStore.getLong("ads_free_time_epoch");
    }

    public static boolean isAdsFree() {
        return isAdFree();
    }

    /** Ads are off when the user is ad-free or the ad server sent no slots at all. */
    public static boolean isAdsDisabled() {
        return isAdFree() || PreferenceStore.getBoolean("ad_sdk_no_ads", false);
    }

    public static boolean isAdDisabled() {
        return isAdsDisabled();
    }

    public static boolean isAdListDisabled() {
        return isAdsDisabled() || getAdConfig(AdSlot.IN_FEED) == null;
    }

    public static boolean isAdDisabledForChannel(String channelId) {
        return getAdConfig(channelId) == null;
    }

    public static boolean isBannerDisabled(String channelId) {
        return isAdsDisabled() || getAdConfig(AdSlot.TAB_BANNER) == null;
    }

    /** A slot shows ads on an article unless ads are off, the slot has no config or the article has no ads. */
    public static boolean isAdAllowed(AdSlot slot, Object newsData) {
        if (isAdsDisabled() || getAdConfig(slot) == null) {
            return false;
        }
        return !(newsData instanceof com.renteto.data.News) || !((com.renteto.data.News) newsData).noAds;
    }

    public static boolean shouldShow(AdSlot slot, Object newsData) {
        return isAdAllowed(slot, newsData);
    }

    public static boolean isAdBlocked(AdSlot slot, Object newsData) {
        return !isAdAllowed(slot, newsData);
    }

    // ---------------------------------------------------------------- what a loaded ad says

    static Object unwrap(Object ad) {
        if (ad instanceof AdManager.CachedAd) {
            return ((AdManager.CachedAd) ad).ad;
        }
        return ad;
    }

    static ResponseInfo responseInfo(Object ad) {
        ad = unwrap(ad);
        if (ad instanceof NativeAd) {
            return ((NativeAd) ad).getResponseInfo();
        }
        if (ad instanceof AdManagerAdView) {
            return ((AdManagerAdView) ad).getResponseInfo();
        }
        return null;
    }

    public static String getAdTitle(Object ad) {
        ad = unwrap(ad);
        if (ad instanceof NativeAdBase) {
            return ((NativeAdBase) ad).getAdHeadline();
        }
        if (ad instanceof NativeAd) {
            return ((NativeAd) ad).getHeadline();
        }
        return null;
    }

    public static String getTitle(Object ad) {
        return getAdTitle(ad);
    }

    public static String getAdBody(Object ad) {
        ad = unwrap(ad);
        if (ad instanceof NativeAdBase) {
            return ((NativeAdBase) ad).getAdBodyText();
        }
        if (ad instanceof NativeAd) {
            return ((NativeAd) ad).getBody();
        }
        return null;
    }

    public static String getBody(Object ad) {
        return getAdBody(ad);
    }

    public static String getAdvertiser(Object ad) {
        ad = unwrap(ad);
        if (ad instanceof NativeAdBase) {
            return ((NativeAdBase) ad).getAdvertiserName();
        }
        if (ad instanceof NativeAd) {
            return ((NativeAd) ad).getAdvertiser();
        }
        return null;
    }

    public static String getAdId(Object ad) {
        ad = unwrap(ad);
        if (ad instanceof NativeAdBase) {
            return ((NativeAdBase) ad).getId();
        }
        ResponseInfo info = responseInfo(ad);
        return info != null ? info.getResponseId() : null;
    }

    public static String getRequestId(Object ad) {
        ResponseInfo info = responseInfo(ad);
        return info != null ? info.getResponseId() : null;
    }

    public static String getAdRequestId(Object ad) {
        return getRequestId(ad);
    }

    public static String getAdSetId(Object ad) {
        ad = unwrap(ad);
        if (ad instanceof NativeAdBase) {
            return ((NativeAdBase) ad).getPlacementId();
        }
        return null;
    }

    public static String getAdsetId(Object ad) {
        return getAdSetId(ad);
    }

    public static String getSetId(Object ad) {
        return getAdSetId(ad);
    }

    public static String getCreativeId(Object ad) {
        return getAdId(ad);
    }

    public static String getAdImageUrl(Object ad) {
        ad = unwrap(ad);
        if (ad instanceof NativeAdBase && ((NativeAdBase) ad).getAdCoverImage() != null) {
            return ((NativeAdBase) ad).getAdCoverImage().getUrl();
        }
        if (ad instanceof NativeAd && !((NativeAd) ad).getImages().isEmpty()) {
            Uri uri = ((NativeAd) ad).getImages().get(0).getUri();
            return uri != null ? uri.toString() : null;
        }
        return null;
    }

    public static String getAdClickUrl(Object ad) {
        ad = unwrap(ad);
        if (ad instanceof NativeAdBase) {
            return ((NativeAdBase) ad).getAdChoicesLinkUrl();
        }
        return null;
    }

    public static String getAdCreativeType(Object ad) {
        ad = unwrap(ad);
        if (ad instanceof NativeAd) {
            return ((NativeAd) ad).getMediaContent() != null && ((NativeAd) ad).getMediaContent().hasVideoContent() ? "video" : "image";
        }
        if (ad instanceof AdManagerAdView) {
            return "banner";
        }
        if (ad instanceof NativeAdBase) {
            return "native";
        }
        return null;
    }

    public static String getNetworkName(Object ad) {
        ad = unwrap(ad);
        if (ad instanceof NativeAdBase) {
            return NativeAdCard.AD_TYPE_FACEBOOK;
        }
        if (ad instanceof NativeAd || ad instanceof AdManagerAdView) {
            ResponseInfo info = responseInfo(ad);
            return info != null && info.getMediationAdapterClassName() != null ? info.getMediationAdapterClassName() : NativeAdCard.AD_TYPE_GAM;
        }
        return null;
    }

    public static String getAdUnitId(Object ad) {
        ad = unwrap(ad);
        if (ad instanceof AdManagerAdView) {
            return ((AdManagerAdView) ad).getAdUnitId();
        }
        if (ad instanceof NativeAdBase) {
            return ((NativeAdBase) ad).getPlacementId();
        }
        return null;
    }

    /** The placement the network filled: a cached ad remembers it, a bid names it in its meta. */
    public static String getNetworkPlacementId(Object ad) {
        if (ad instanceof AdManager.CachedAd) {
            return ((AdManager.CachedAd) ad).networkPlacementId;
        }
        if (ad instanceof WinningBid) {
            return bidMeta((WinningBid) ad, "networkId");
        }
        return getAdUnitId(ad);
    }

    /** A value of ext.prebid.meta in the bid's JSON, or null. */
    static String bidMeta(WinningBid bid, String key) {
        if (bid == null) {
            return null;
        }
        JSONObject json = parse(bid.getRawJson());
        JSONObject ext = json != null ? json.optJSONObject("ext") : null;
        JSONObject prebid = ext != null ? ext.optJSONObject("prebid") : null;
        JSONObject meta = prebid != null ? prebid.optJSONObject("meta") : null;
        String value = meta != null ? meta.optString(key) : null;
        return TextUtils.isEmpty(value) ? null : value;
    }

    public static String getGooglePlacementId(WinningBid bid) {
        return bidMeta(bid, "networkId");
    }

    public static String googlePlacementId(WinningBid bid) {
        return getGooglePlacementId(bid);
    }

    public static String getGoogleNetworkPlacementId(WinningBid bid) {
        return getGooglePlacementId(bid);
    }

    public static String getGoogleNetworkId(WinningBid bid) {
        return getGooglePlacementId(bid);
    }

    public static String getNovaPlacementId(WinningBid bid) {
        return bidMeta(bid, "networkId");
    }

    public static String novaPlacementId(WinningBid bid) {
        return getNovaPlacementId(bid);
    }

    public static String getNovaNetworkPlacementId(WinningBid bid) {
        return getNovaPlacementId(bid);
    }

    public static String getNovaNetworkId(WinningBid bid) {
        return getNovaPlacementId(bid);
    }

    public static String getBidRequestId(WinningBid bid) {
        return bid.getId();
    }

    /** A bid's cache key: its id. */
    public static String resolveBidKey(WinningBid bid) {
        return bid.getId();
    }

    public static boolean isInterScroller(Object ad) {
        return unwrap(ad) instanceof AdManagerAdView && "interscroller".equals(getAdCreativeType(ad));
    }

    public static boolean isInterstitial(String adType) {
        return adType != null && adType.toLowerCase(Locale.US).contains("interstitial");
    }

    /** A native ad needs both a title and a body to be shown. */
    public static boolean isMissingTitleOrBody(Object ad) {
        return TextUtils.isEmpty(getAdTitle(ad)) || TextUtils.isEmpty(getAdBody(ad));
    }

    public static boolean isNativeAdIncomplete(Object ad) {
        return isMissingTitleOrBody(ad);
    }

    public static boolean isValidAd(Object ad) {
        ad = unwrap(ad);
        if (ad instanceof NativeAdBase) {
            return ((NativeAdBase) ad).isAdLoaded() && !((NativeAdBase) ad).isAdInvalidated();
        }
        return ad != null;
    }

    public static boolean hasContent(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    // ---------------------------------------------------------------- hidden and repeated ads

    /** Remembers the title of an ad the user hid, so it is filtered from then on. */
    public static boolean isBlockEnabled(String adTitle) {
        if (TextUtils.isEmpty(adTitle)) {
            return false;
        }
        synchronized (blockedTitles) {
            blockedTitles.add(adTitle);
        }
        return true;
    }

    /** The user hid this ad: its title, or its bid's creative id (AdListCardView keeps those it hid). */
    public static boolean isUserBlockedAd(Object ad, WinningBid bid) {
        if (bid != null && PreferenceStore.getStringSet("ad_blocked_creative_ids").contains(bid.getCreativeId())) {
            return true;
        }
        String title = getAdTitle(ad);
        synchronized (blockedTitles) {
            return title != null && blockedTitles.contains(title);
        }
    }

    /** An ad is skipped when the user hid it; in the immersive player only full-screen formats show. */
    public static boolean shouldSkipAd(Object ad, Object baseCard, boolean isImmersive) {
        if (isUserBlockedAd(ad, null)) {
            return true;
        }
        return isImmersive && unwrap(ad) instanceof AdManagerAdView;
    }

    public static boolean shouldSkipAd(AdListCard listCard, NativeAdCard card, Object ad, float price, int position,
                                       String title, String body, String advertiser, boolean checkShown) {
        return shouldSkipAd(ad, listCard, false) || isDuplicateAd(listCard, card, ad, price, position, title, body, advertiser, checkShown);
    }

    /** An ad whose id was already put on screen is a duplicate. */
    public static boolean isDuplicateAd(AdListCard listCard, NativeAdCard card, Object ad, float price, int position,
                                        String title, String body, String advertiser, boolean checkShown) {
        String adId = getAdId(ad);
        if (!checkShown || adId == null) {
            return false;
        }
        synchronized (shownAdIds) {
            return shownAdIds.contains(adId);
        }
    }

    public static void recordShownAd(Object ad, AdListCard card) {
        String adId = getAdId(ad);
        if (adId != null) {
            synchronized (shownAdIds) {
                shownAdIds.add(adId);
            }
        }
    }

    /** The bad-ad classifier's verdict on an ad's title and body. */
    public static BadAdFilter.BadAdResult classifyAd(Object ad) {
        String title = getAdTitle(ad);
        String body = getAdBody(ad);
        String text = (title != null ? title : "") + " " + (body != null ? body : "");
        return BadAdFilter.INSTANCE.checkBadAd(text.trim());
    }

    public static BadAdFilter.BadAdResult classify(Object ad) {
        return classifyAd(ad);
    }

    public static BadAdFilter.BadAdResult classifyNativeAd(Object ad) {
        return classifyAd(ad);
    }

    // ---------------------------------------------------------------- impressions and keys

    /** "position_displayType_source_placementId", the key one impression of a slot is known by. */
    public static String buildImpression(int position, int displayType, String source, String placementId) {
        return position + "_" + displayType + "_" + source + "_" + placementId;
    }

    public static String buildImpressionId(int position, int displayType, String source, String placementId) {
        return buildImpression(position, displayType, source, placementId);
    }

    public static String createImpression(int position, int displayType, String source, String placementId) {
        return buildImpression(position, displayType, source, placementId);
    }

    public static String buildTrackingKey(String networkName, String adUnitId, String slotName, String extra) {
        return networkName + "_" + adUnitId + "_" + slotName + "_" + extra;
    }

    public static String buildAdContentKey(String title, String body, String slotName, String docId) {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body)) {
            return null;
        }
        return slotName + ":" + docId + ":" + title + ":" + body;
    }

    public static Map<String, String> getSlotParams(String slotName) {
        if (TextUtils.isEmpty(slotName)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("slot", slotName);
        if (channelId != null) {
            params.put("channel_id", channelId);
        }
        if (channelName != null) {
            params.put("channel_name", channelName);
        }
        return params;
    }

    public static void logAdContent(String title, Map<String, String> params) {
        AdLog.log("ad content " + title + " " + params);
    }

    public static void logClick(String requestId) {
        reportAdClick(requestId);
    }

    // ---------------------------------------------------------------- content urls

    /** Drops the query and fragment, which carry tracking rather than the page. */
    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        return uri.buildUpon().clearQuery().fragment(null).build().toString();
    }

    public static String processContentUrl(String url) {
        return normalizeUrl(url);
    }

    public static String buildContentUrl(String url) {
        return normalizeUrl(url);
    }

    public static String getNeighboringUrl(String url) {
        return normalizeUrl(url);
    }

    /**
     * The urls of the documents next to the current row of the feed list (the one the iterator
     * has just passed), for contextual targeting.
     */
    public static List<String> getNeighboringContentUrls(ListIterator<?> iterator, List<?> list) {
        int position = iterator.previousIndex();
        List<String> urls = new ArrayList<>();
        for (int i = Math.max(0, position - 2); i < Math.min(list.size(), position + 3); i++) {
            Object item = list.get(i);
            if (i != position && item instanceof com.renteto.data.News && !TextUtils.isEmpty(((com.renteto.data.News) item).url)) {
                urls.add(normalizeUrl(((com.renteto.data.News) item).url));
            }
        }
        return urls;
    }

    /** Index of the next ad interval; the last interval repeats. */
    public static int nextIntervalIndex(int index, List<Integer> intervals) {
        return index + 1 < intervals.size() ? index + 1 : index;
    }

    public static void onFeedListUpdated(List<?> list) {
        synchronized (shownAdIds) {
            shownAdIds.clear();
        }
    }

    // ---------------------------------------------------------------- targeting

    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = new HashMap<>();
        JSONObject object = parse(json);
        if (object == null) {
            return map;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.opt(key);
            if (value instanceof JSONArray) {
                List<String> values = new ArrayList<>();
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    values.add(((JSONArray) value).optString(i));
                }
                map.put(key, values);
            } else {
                map.put(key, String.valueOf(value));
            }
        }
        return map;
    }

    public static Map<String, Object> parseCustomTargeting(String json) {
        return jsonToMap(json);
    }

    public static Map<String, Set<String>> parseCategoryMap(JSONObject json) {
        Map<String, Set<String>> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, new HashSet<>(parseCategoryList(json.opt(key))));
        }
        return map;
    }

    public static List<String> parseCategoryList(Object categories) {
        List<String> list = new ArrayList<>();
        if (categories instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) categories).length(); i++) {
                list.add(((JSONArray) categories).optString(i));
            }
        } else if (categories instanceof JSONObject) {
            Iterator<String> keys = ((JSONObject) categories).keys();
            while (keys.hasNext()) {
                list.add(keys.next());
            }
        }
        return list;
    }

    public static Map<String, Object> getCustomTargeting(String key) {
        Map<String, Object> targeting = customTargeting.get(key);
        return targeting != null ? targeting : new HashMap<>();
    }

    public static void setCustomTargeting(String key, Map<String, Object> targeting) {
        if (key != null && targeting != null) {
            customTargeting.put(key, targeting);
        }
    }

    /** Adds each targeting value to the request; a list goes in as a list. */
    @SuppressWarnings("unchecked")
    public static void applyCustomTargeting(AdManagerAdRequest.Builder builder, Map<String, Object> targeting) {
        if (targeting == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : targeting.entrySet()) {
            if (entry.getValue() instanceof Collection) {
                List<String> values = new ArrayList<>();
                for (Object value : (Collection<Object>) entry.getValue()) {
                    values.add(String.valueOf(value));
                }
                builder.addCustomTargeting(entry.getKey(), values);
            } else if (entry.getValue() != null) {
                builder.addCustomTargeting(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    public static void addCustomTargeting(AdManagerAdRequest.Builder builder, Map<String, Object> targeting) {
        applyCustomTargeting(builder, targeting);
    }

    /**
     * Every Prebid request also carries the user's targeting properties that the ad config sent;
     * a key the request already has keeps its value.
     */
    public static void addDefaultParams(Map<String, Object> params) {
        JsonObject properties = ParticleApplication.instance.customTargetingProperties;
        if (properties == null) {
            return;
        }
        for (String key : properties.keySet()) {
            JsonElement value = properties.get(key);
            if (!params.containsKey(key) && value != null && !value.isJsonNull()) {
                params.put(key, value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
    }

    /** A Prebid banner or multi-format bid request of the card carries its params as custom targeting. */
    public static void addBidParams(BidRequestParams request, Map<String, ?> params, NativeAdCard card) {
        request.customTargeting.putAll(params);
    }

    /** A native Prebid request of the card carries its params as custom targeting. */
    public static void addNativeParams(PrebidRequest request, Map<String, ?> params, NativeAdCard card) {
        request.customTargeting.putAll(params);
    }

    public static Map<String, String> getTestParams() {
        return new HashMap<>();
    }

    // ---------------------------------------------------------------- caching loaded ads

    public static void cacheAd(String placementId, String adType, float price, String requestId, Object ad, String cacheKey,
                               long expireTimeMs, NativeAdCard card, HashMap<String, Set<String>> displayContext, WinningBid bid) {
        AdManager.getInstance().cacheAd(requestId, placementId, ad, price, cacheKey, adType, expireTimeMs, card,
                displayContext, bid, null, null);
    }

    public static void cacheAd(String placementId, String adType, float price, String requestId, Object ad, String cacheKey,
                               String uuid, long expireTimeMs, NativeAdCard card) {
        cacheAd(placementId, adType, price, requestId, ad, cacheKey, expireTimeMs, card, null, null);
    }

    public static void cacheLoadedAd(String placementId, String adType, float price, String requestId, Object ad, String cacheKey,
                                     String uuid, long expireTimeMs, NativeAdCard card, AdSize2 listener, WinningBid bid) {
        AdManager.getInstance().cacheAd(requestId, placementId, ad, price, cacheKey, adType, expireTimeMs, card,
                null, bid, listener, null);
    }

    public static void cacheLoadedAd(String placementId, String adType, float price, String requestId, Object ad, String cacheKey,
                                     long expireTimeMs, NativeAdCard card, HashMap<String, Set<String>> displayContext, WinningBid bid) {
        cacheAd(placementId, adType, price, requestId, ad, cacheKey, expireTimeMs, card, displayContext, bid);
    }

    public static void cacheLoadedAd(String placementId, String adType, float price, String requestId, Object ad, String cacheKey,
                                     String uuid, long expireTimeMs, NativeAdCard card) {
        cacheAd(placementId, adType, price, requestId, ad, cacheKey, expireTimeMs, card, null, null);
    }

    public static void storeLoadedAd(String placementId, String adType, float price, String requestId, Object ad, String cacheKey,
                                     String uuid, long expireTimeMs, NativeAdCard card, AdSize2 listener, WinningBid bid) {
        cacheLoadedAd(placementId, adType, price, requestId, ad, cacheKey, uuid, expireTimeMs, card, listener, bid);
    }

    public static void cacheBannerAd(String placementId, String adType, float price, String requestId, Object ad, String cacheKey,
                                     String uuid, long expireTimeMs, NativeAdCard card, AdSize2 listener, WinningBid bid) {
        cacheLoadedAd(placementId, adType, price, requestId, ad, cacheKey, uuid, expireTimeMs, card, listener, bid);
    }

    public static void cacheInterstitialAd(String placementId, String adType, float price, String requestId, Object ad, String uuid,
                                           long expireTimeMs, NativeAdCard card, String cacheKey, WinningBid bid) {
        cacheAd(placementId, adType, price, requestId, ad, cacheKey, expireTimeMs, card, null, bid);
    }

    public static void cacheMspBannerAd(String placementId, String adType, float price, String cacheKey, Object ad, String uuid,
                                        String requestId, long expireTimeMs, NativeAdCard card,
                                        HashMap<String, Set<String>> displayContext, WinningBid bid) {
        cacheAd(placementId, adType, price, requestId, ad, cacheKey, expireTimeMs, card, displayContext, bid);
    }

    /** Records what the filled ad says about itself on the list card that shows it. */
    public static void bindAdListCard(Object ad, AdListCard card) {
        if (card == null) {
            return;
        }
        card.filledAdId = getAdId(ad);
        card.filledAdSetId = getAdSetId(ad);
        card.filledAdRequestId = getRequestId(ad);
        card.filledAdTitle = getAdTitle(ad);
        card.filledAdBody = getAdBody(ad);
        card.filledAdvertiser = getAdvertiser(ad);
        card.filledAdCreativeType = getAdCreativeType(ad);
    }

    public static void bindAdToCard(Object ad, AdListCard card) {
        bindAdListCard(ad, card);
    }

    public static void bindListCard(Object ad, AdListCard card) {
        bindAdListCard(ad, card);
    }

    public static void bindAdView(Object ad, AdListCard card) {
        bindAdListCard(ad, card);
    }

    public static void prepareAdView(Object ad, AdListCard card) {
        bindAdListCard(ad, card);
    }

    public static void prepareForShow(Object ad, AdListCard card) {
        bindAdListCard(ad, card);
    }

    /** A house app-open ad is shown once: its cache file goes after it has been shown. */
    public static void clearAppOpenAd(ads.AppOpenAd2 ad) {
        if (ad != null && ad.cachePath != null) {
            new java.io.File(ad.cachePath).delete();
        }
    }

    public static NativeAdCard getAdCardByPlacementId(String placementId, List<NativeAdCard> cards) {
        if (cards == null || placementId == null) {
            return null;
        }
        for (NativeAdCard card : cards) {
            if (placementId.equals(card.placementId) || placementId.equals(card.networkPlacementId)) {
                return card;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- reporting

    /** A failed load stops the waterfall entry of the request from waiting on this placement. */
    public static void reportLoadFailure(String placementId, String adType, float price, String requestId, String cacheKey) {
        AdManager.getInstance().updateWaterfallPrice(requestId, placementId, 0.0f);
        AdLog.log("ad load failed. placement: " + placementId + " type: " + adType + " key: " + cacheKey);
    }

    public static void reportLoadFailed(String placementId, String adType, float price, String requestId, String cacheKey) {
        reportLoadFailure(placementId, adType, price, requestId, cacheKey);
    }

    public static void reportAdFailure(String placementId, String adType, float price, String requestId, String cacheKey) {
        reportLoadFailure(placementId, adType, price, requestId, cacheKey);
    }

    public static void markAdInteracted(String key) {
        if (key != null) {
            interactions.merge(key, 1, Integer::sum);
        }
    }

    public static void reportAdClick(String key) {
        markAdInteracted(key);
    }

    public static void reportAdClicked(String key) {
        markAdInteracted(key);
    }

    public static void reportClick(String key) {
        markAdInteracted(key);
    }

    public static void reportAdOpened(String key) {
        markAdInteracted(key);
    }

    public static void markOpened(String key) {
        markAdInteracted(key);
    }

    public static void onAdClicked(String key) {
        markAdInteracted(key);
    }

    public static void reportAppOpenClick(String key) {
        markAdInteracted(key);
    }

    public static void markRequestStart() {
        requestStartTime = System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- card rules

    public static boolean isSyncRequired(NativeAdCard card) {
        return card.isS2S;
    }

    public static boolean isTimeoutExempt(NativeAdCard card) {
        return card.isBiddingPlacement;
    }

    public static boolean isCallbackNeeded(NativeAdCard card) {
        return !card.isBidding;
    }

    public static boolean isNativeSlot(NativeAdCard card) {
        return card.displayType == NativeAdCard.FORMAT_NATIVE_SMALL || card.displayType == NativeAdCard.FORMAT_NATIVE_LAREGE
                || card.displayType == NativeAdCard.FORMAT_NATIVE_FULL;
    }

    public static boolean isRelatedSlot(NativeAdCard card) {
        return card.adListCard != null && "related".equals(card.adListCard.slotName);
    }

    public static boolean supportsBannerFormat(NativeAdCard card) {
        return card.displayType == NativeAdCard.FORMAT_BANNER || card.displayType == NativeAdCard.FORMAT_BANNER_LARGE
                || card.displayType == NativeAdCard.FORMAT_BANNER_MEDIUM || card.displayType == NativeAdCard.FORMAT_NATIVE_BANNER_MULTIFORMAT;
    }

    public static boolean shouldUseAdManager(NativeAdCard card) {
        return card.isGAMAdUnit();
    }

    public static boolean isAdManagerCard(NativeAdCard card) {
        return card.isGAMAdUnit();
    }

    public static boolean shouldShowMedia(NativeAdCard card) {
        return !NativeAdCard.MULTI_FORMAT_BANNER.equals(card.multiFormatWinFormat);
    }

    public static boolean useDirectSlotDispatch() {
        return AdAvailability.isPrebidEnabled();
    }

    // ---------------------------------------------------------------- sessions

    /** The ad session of a screen: the one its intent carries, else a new one for the app run. */
    public static String getSessionId(Context context) {
        if (context instanceof Activity) {
            Intent intent = ((Activity) context).getIntent();
            if (intent != null && intent.getStringExtra("ad_session_id") != null) {
                return intent.getStringExtra("ad_session_id");
            }
        }
        return sessionId;
    }

    static final String sessionId = java.util.UUID.randomUUID().toString();

    public static boolean isFromDeeplink(Activity activity) {
        return activity != null && activity.getIntent() != null && activity.getIntent().getData() != null;
    }

    /** An activity opened from an ad's landing page carries the ad source. */
    public static boolean isAdLaunch(Activity activity) {
        return activity != null && activity.getIntent() != null && "ad".equals(activity.getIntent().getStringExtra("source_type"));
    }

    public static String getAdPageSource(Activity activity) {
        return isFromDeeplink(activity) ? "deeplink" : "article";
    }

    public static int getInlineMaxHeight() {
        return 250;
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
