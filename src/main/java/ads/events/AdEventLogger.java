/*
 * Builds analytics payloads for each stage of an ad's life as Gson JsonObjects: requests,
 * responses, bid results, winner decisions, slot and revenue impressions, clicks, opens,
 * dismissals, social actions, blocks, cache expiry and feedback. Each payload goes to
 * AdLog.logEvent and then to EventRouter.logEvent under a TrackingEvent2 type. All methods are
 * static and the class keeps no state, so every logging call builds its payload from scratch.
 * Three helpers, getDspId, getAdapterCode and getDomain, pull bidder fields out of a WinningBid
 * and fall back to -1 or an empty string, so callers can add those fields without their own checks
 * once they have a non-null bid. Request, response and bid-result events are gated on the card's
 * evsaNo flag, while sendAdEvent dispatches through NBAdEventApi instead of the two log sinks.
 */
package ads.events;

import app.ads.AdUtils;
import app.ads.AdLog;
import app.ads.BadAdFilter;
import app.ads.EventParams;
import json.JsonParams;
import bidding.WinningBid;

import android.text.TextUtils;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renteto.ParticleApplication;
import com.renteto.api.ad.NBAdEventApi;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.NativeAdCard;
import com.almevia.msp.api.MSPAd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.GsonHolder;
import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;

public final class AdEventLogger {

    /**
     * Parses the bid's raw JSON on every call and reads ext.dspid. A malformed document, a missing
     * ext object, or a dspid that is absent or cannot be read as an int all end in the catch and
     * fall through to -1, so callers always get a number to log.
     */
    public static int getDspId(WinningBid bid) {
        try {
            JSONObject json = new JSONObject(bid.getRawJson());
            return json.getJSONObject("ext").getInt("dspid");
        } catch (JSONException e) {
        }
        return -1;
    }

    /**
     * Walks ext, prebid, meta and then adaptercode in the raw bid JSON. A missing level or
     * unparsable JSON returns an empty string rather than throwing, where getDspId returns -1
     * instead.
     */
    public static String getAdapterCode(WinningBid bid) {
        try {
            JSONObject json = new JSONObject(bid.getRawJson());
            return json.getJSONObject("ext")
                    .getJSONObject("prebid")
                    .getJSONObject("meta")
                    .getString("adaptercode");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Only the first listed domain is used. An empty domain list yields an empty string.
     */
    public static String getDomain(WinningBid bid) {
        // getAdomain() must return a non-null list, since it is read twice with no check. For
        // example, domains ["x", "y"] give "x".
        if (!bid.getAdomain().isEmpty()) {
            return bid.getAdomain().get(0);
        } else {
            return "";
        }
    }

    /**
     * Creates a new NBAdEventApi for each call, so no API object is shared between events.
     * setParams runs before dispatch so that the dispatched request carries the event, info,
     * action and type.
     */
    public static void sendAdEvent(NBAdEventApi.AD_EVENT event, String info, NBAdEventApi.AD_ACTION_EVENT action, int type) {
        NBAdEventApi api = new NBAdEventApi(null);
        api.setParams(event, info, action, type);
        api.dispatch();
    }

    public static void logAdBlock(NativeAdCard nativeAdCard, String adTitle,
        String adBody,
        String advertiser,
        boolean adBlockTriggered,
        String reason,
        String adId,
        String adsetId,
        String adRequestId,
        String blocking_source,
        BadAdFilter.BadAdResult badAdFilterResult,
        WinningBid winningBid) {
        // A null card returns before any payload is built, so no AD_BLOCK event is logged for it.
        if (nativeAdCard == null) {
            return;
        }
        JsonObject eventData = EventParams.create("adTitle", adTitle);
        // A null or empty advertiser is replaced by the winning bid's first domain, or by an empty
        // string when there is no bid. The advertiser key therefore always holds a string; for
        // example, "" with bid domains ["x"] logs "x".
        if (TextUtils.isEmpty(advertiser)) {
            if (winningBid != null) {
                advertiser = getDomain(winningBid);
            } else {
                advertiser = "";
            }
        }
        eventData.addProperty("advertiser", advertiser);
        eventData.addProperty("adBody", adBody);
        // The card price is divided by 1000 as a float, so 2500 logs as 2.5. The revenue key below
        // gets this same value, and ecpm is scaled the same way.
        eventData.addProperty("price", nativeAdCard.price / 1000f);

        eventData.addProperty("manuallyBlocked", adBlockTriggered);
        eventData.addProperty("blocking_source", blocking_source);
        // blockedBy is always the literal "title", whatever reason or blocking_source say.
        eventData.addProperty("blockedBy", "title");
        eventData.addProperty("placementId", nativeAdCard.placementId);
        eventData.addProperty("adType", nativeAdCard.adType);
        eventData.addProperty("revenue", nativeAdCard.price / 1000f);
        eventData.addProperty("ecpm", nativeAdCard.ecpm / 1000f);
        // adListCard is dereferenced without a check, so any card passed in must carry one.
        eventData.addProperty("uuid", nativeAdCard.adListCard.uuid);
        eventData.addProperty("reason", reason);
        eventData.addProperty("ad_id", adId);
        eventData.addProperty("adset_id", adsetId);
        eventData.addProperty("ad_request_id", adRequestId);

        // threshold and score appear only when a filter result is supplied. Without one, the keys
        // are absent rather than null.
        if (badAdFilterResult != null) {
            eventData.addProperty("threshold", badAdFilterResult.threshold);
            eventData.addProperty("score", badAdFilterResult.score);
        }

        // The domain field repeats the first-domain lookup that may already have filled
        // advertiser. The bidder field holds the adapter code, and dsp_id can be -1 when the raw
        // JSON lacks it.
        if (winningBid != null) {
            eventData.addProperty("bidder", getAdapterCode(winningBid));
            eventData.addProperty("domain", getDomain(winningBid));
            eventData.addProperty("crid", winningBid.getCrid());
            eventData.addProperty("dsp_id", getDspId(winningBid));
        }

        // Both sinks receive the same JsonObject instance, not a copy, and AdLog is called first.
        AdLog.logEvent(TrackingEvent2.AD_BLOCK, eventData);

        EventRouter.logEvent(TrackingEvent2.AD_BLOCK, eventData);
    }

    /**
     * expireTime is logged even for a null ad. The card fields and the list-card fields are each
     * guarded separately, so a null ad yields an event with only "expired", and a card without a
     * list card omits uuid, position and viewType.
     */
    public static void logCacheExpired(long expireTime, NativeAdCard ad) {
        JsonObject eventData = new JsonObject();
        eventData.addProperty("expired", expireTime);
        if (ad != null) {
            eventData.addProperty("placementId", ad.placementId);
            eventData.addProperty("adType", ad.adType);
            eventData.addProperty("exp_after_ms", ad.expireInMS);

            if (ad.adListCard != null) {
                eventData.addProperty("uuid", ad.adListCard.uuid);
                eventData.addProperty("position", ad.adListCard.position);
                eventData.addProperty("viewType", ad.adListCard.adViewType);
            }
        }
        AdLog.logEvent(TrackingEvent2.AD_CACHE_EXPIRED, eventData);

        EventRouter.logEvent(TrackingEvent2.AD_CACHE_EXPIRED, eventData);
    }

    /**
     * revenue and ecpm arrive as doubles, are divided by 1000.0 and are narrowed to float, so
     * 1234.5 logs as about 1.2345. eventTime is stamped when this method runs, not when the click
     * happened.
     */
    public static void logAdClick(
        String placementId,
        int position,
        String viewType,
        String adType,
        double revenue,
        double ecpm,
        String uniqueId,
        String channelType,
        String channelId,
        String mediaId,
        String docId,
        String adTitle,
        String adBody,
        String advertiser) {

        JsonObject eventData = EventParams.create("placementId", placementId);
        eventData.addProperty("position", position);
        eventData.addProperty("viewType", viewType);
        eventData.addProperty("adType", adType);
        eventData.addProperty("revenue", (float) (revenue / 1000.0));
        eventData.addProperty("ecpm", (float) (ecpm / 1000.0));
        eventData.addProperty("uuid", uniqueId);
        eventData.addProperty("chnName", channelType);
        eventData.addProperty("channelID", channelId);
        eventData.addProperty("mediaId", mediaId);
        eventData.addProperty("docid", docId);
        eventData.addProperty("adTitle", adTitle);
        eventData.addProperty("adBody", adBody);
        eventData.addProperty("advertiser", advertiser);
        eventData.addProperty("eventTime", System.currentTimeMillis());
        AdLog.logEvent(TrackingEvent2.AD_CLICK, eventData);

        EventRouter.logEvent(TrackingEvent2.AD_CLICK, eventData);
    }

    /**
     * The bid and ResponseInfo fields come from the list card's shownWinningBid and
     * shownResponseInfo, not from parameters. A null card skips all card fields. A non-null card
     * must have a non-null adListCard, because it is dereferenced directly. The adapter code is
     * stored under "seat" here, not under "bidder" as in logAdBlock.
     */
    public static void logSocialDislike(
        NativeAdCard nativeAdCard,
        String adTitle,
        String adBody,
        String advertise,
        String adId,
        String adsetId,
        String adRequestId) {
        JsonObject eventData = JsonParams.create("adTitle", adTitle, "advertiser", advertise);
        eventData.addProperty("adBody", adBody);
        eventData.addProperty("ad_id", adId);
        eventData.addProperty("adset_id", adsetId);
        eventData.addProperty("ad_request_id", adRequestId);

        if (nativeAdCard != null) {
            eventData.addProperty("placementId", nativeAdCard.placementId);
            eventData.addProperty("position", nativeAdCard.adListCard.position);
            eventData.addProperty("viewType", nativeAdCard.adListCard.adViewType);
            eventData.addProperty("adType", nativeAdCard.adType);
            eventData.addProperty("revenue", nativeAdCard.price / 1000f);
            eventData.addProperty("ecpm", nativeAdCard.ecpm / 1000f);
            eventData.addProperty("uuid", nativeAdCard.adListCard.uuid);

            if (nativeAdCard.adListCard.shownWinningBid != null) {
                WinningBid winningBid = nativeAdCard.adListCard.shownWinningBid;
                eventData.addProperty("seat", getAdapterCode(winningBid));
                eventData.addProperty("domain", getDomain(winningBid));
                eventData.addProperty("network_placement_id", AdUtils.getNetworkPlacementId(winningBid));
                eventData.addProperty("crid", winningBid.getCrid());
            }

            if (nativeAdCard.adListCard.shownResponseInfo != null) {
                ResponseInfo responseInfo = nativeAdCard.adListCard.shownResponseInfo;
                eventData.addProperty("gg_response_id", responseInfo.getResponseId());
                eventData.addProperty("gg_response_info", responseInfo.toString());
            }
        }

        AdLog.logEvent(TrackingEvent2.AD_SOCIAL_DISLIKE, eventData);

        EventRouter.logEvent(TrackingEvent2.AD_SOCIAL_DISLIKE, eventData);
    }

    /**
     * Fills the same keys as logAdClick and logAdOpen, but the content fields are written out as
     * nulls instead of being taken as parameters.
     */
    public static void logAdDismiss(
        String placementId,
        int position,
        String viewType,
        String adType,
        double revenue,
        double ecpm,
        String uniqueId,
        String channelType,
        long startLoggingTs) {

        JsonObject eventData = EventParams.create("placementId", placementId);
        eventData.addProperty("position", position);
        eventData.addProperty("viewType", viewType);
        eventData.addProperty("adType", adType);
        eventData.addProperty("revenue", (float) (revenue / 1000.0));
        eventData.addProperty("ecpm", (float) (ecpm / 1000.0));
        eventData.addProperty("uuid", uniqueId);
        eventData.addProperty("chnName", channelType);
        // The (String) cast selects the String overload of addProperty. Gson stores a null value
        // as JsonNull, so these keys appear in the payload with null values instead of being left
        // out.
        eventData.addProperty("channelID", (String) null);
        eventData.addProperty("mediaId", (String) null);
        eventData.addProperty("docid", (String) null);
        eventData.addProperty("adTitle", (String) null);
        eventData.addProperty("adBody", (String) null);
        eventData.addProperty("advertiser", (String) null);
        eventData.addProperty("eventTime", System.currentTimeMillis());

        // view_time_ms is the elapsed time since startLoggingTs; a start of 10000 and a current
        // clock of 13500 give 3500. The clock is read again here, so this can differ slightly from
        // eventTime.
        eventData.addProperty("view_time_ms", System.currentTimeMillis() - startLoggingTs);
        AdLog.logEvent(TrackingEvent2.AD_DISMISS, eventData);

        EventRouter.logEvent(TrackingEvent2.AD_DISMISS, eventData);
    }

    /**
     * Builds the same payload as logSocialDislike and logSocialShare, with the same precondition
     * that a non-null card carries an adListCard. Only this variant adds eventTime, which it does
     * after the card fields.
     */
    public static void logSocialLike(
        NativeAdCard nativeAdCard,
        String adTitle,
        String adBody,
        String advertise,
        String adId,
        String adsetId,
        String adRequestId) {
        JsonObject eventData = JsonParams.create("adTitle", adTitle, "advertiser", advertise);
        eventData.addProperty("adBody", adBody);
        eventData.addProperty("ad_id", adId);
        eventData.addProperty("adset_id", adsetId);
        eventData.addProperty("ad_request_id", adRequestId);

        if (nativeAdCard != null) {
            eventData.addProperty("placementId", nativeAdCard.placementId);
            eventData.addProperty("position", nativeAdCard.adListCard.position);
            eventData.addProperty("viewType", nativeAdCard.adListCard.adViewType);
            eventData.addProperty("adType", nativeAdCard.adType);
            eventData.addProperty("revenue", nativeAdCard.price / 1000f);
            eventData.addProperty("ecpm", nativeAdCard.ecpm / 1000f);
            eventData.addProperty("uuid", nativeAdCard.adListCard.uuid);

            if (nativeAdCard.adListCard.shownWinningBid != null) {
                WinningBid winningBid = nativeAdCard.adListCard.shownWinningBid;
                eventData.addProperty("seat", getAdapterCode(winningBid));
                eventData.addProperty("domain", getDomain(winningBid));
                eventData.addProperty("network_placement_id", AdUtils.getNetworkPlacementId(winningBid));
                eventData.addProperty("crid", winningBid.getCrid());
            }

            if (nativeAdCard.adListCard.shownResponseInfo != null) {
                ResponseInfo responseInfo = nativeAdCard.adListCard.shownResponseInfo;
                eventData.addProperty("gg_response_id", responseInfo.getResponseId());
                eventData.addProperty("gg_response_info", responseInfo.toString());
            }
        }
        eventData.addProperty("eventTime", System.currentTimeMillis());

        AdLog.logEvent(TrackingEvent2.AD_SOCIAL_LIKE, eventData);

        EventRouter.logEvent(TrackingEvent2.AD_SOCIAL_LIKE, eventData);
    }

    /**
     * Uses the same fields and the same divide-by-1000 float scaling as logAdClick. Only the
     * TrackingEvent2 type differs.
     */
    public static void logAdOpen(
        String placementId,
        int position,
        String viewType,
        String adType,
        double revenue,
        double ecpm,
        String uniqueId,
        String channelType,
        String channelId,
        String mediaId,
        String docId,
        String adTitle,
        String adBody,
        String advertiser) {

        JsonObject eventData = EventParams.create("placementId", placementId);
        eventData.addProperty("position", position);
        eventData.addProperty("viewType", viewType);
        eventData.addProperty("adType", adType);
        eventData.addProperty("revenue", (float) (revenue / 1000.0));
        eventData.addProperty("ecpm", (float) (ecpm / 1000.0));
        eventData.addProperty("uuid", uniqueId);
        eventData.addProperty("chnName", channelType);
        eventData.addProperty("channelID", channelId);
        eventData.addProperty("mediaId", mediaId);
        eventData.addProperty("docid", docId);
        eventData.addProperty("adTitle", adTitle);
        eventData.addProperty("adBody", adBody);
        eventData.addProperty("advertiser", advertiser);
        eventData.addProperty("eventTime", System.currentTimeMillis());
        AdLog.logEvent(TrackingEvent2.AD_OPEN, eventData);

        EventRouter.logEvent(TrackingEvent2.AD_OPEN, eventData);
    }


    /**
     * Shorthand for a request with no request id, isBid set to false and no winning bid. It is
     * still subject to the evsaNo gate in logAdRequestDetailed.
     */
    public static void logAdRequest(NativeAdCard adCard) {
        logAdRequestDetailed(adCard, null, false, null);
    }

    public static void logAdRequestDetailed(NativeAdCard adCard, String requestId, boolean isBid, WinningBid winningBid) {
        // Requests are logged only when evsaNo is set on the card. adCard and its adListCard
        // must be non-null.
        if (adCard.evsaNo) {
            JsonObject extraInfoJson = new JsonObject();
            // Bid fields go in first when a bid is present, followed by the card fields. A null
            // requestId is stored as JsonNull under request_id.
            if (winningBid != null) {
                extraInfoJson.addProperty("bidder", getAdapterCode(winningBid));
                extraInfoJson.addProperty("domain", getDomain(winningBid));
                extraInfoJson.addProperty("crid", winningBid.getCrid());
                extraInfoJson.addProperty("dsp_id", getDspId(winningBid));
                extraInfoJson.addProperty("network_placement_id", AdUtils.getNetworkPlacementId(winningBid));
            }
            extraInfoJson.addProperty("placementId", adCard.placementId);
            extraInfoJson.addProperty("adType", adCard.adType);
            extraInfoJson.addProperty("uuid", adCard.adListCard.uuid);
            extraInfoJson.addProperty("eventTime", System.currentTimeMillis());
            extraInfoJson.addProperty("msp_sdk", adCard.isMSPSDKResponse);
            extraInfoJson.addProperty("request_id", requestId);
            extraInfoJson.addProperty("isBid", isBid);
            AdLog.logEvent(TrackingEvent2.AD_REQUEST, extraInfoJson);

            EventRouter.logEvent(TrackingEvent2.AD_REQUEST, extraInfoJson);
        }
    }

    public static void logAdResponse(long duration,
                                     boolean isSuccess, int errorCode, String errorMessage,
                                     NativeAdCard ad,
                                     WinningBid winningBid) {
        // Passes no title, body or advertiser, sets isBid to false and gives no request id, so
        // those keys are logged as null or false.
        logAdResponseFull(duration, isSuccess, errorCode, errorMessage, ad, null, null, null, winningBid, false, null);
    }

    public static void logAdResponseWithDetails(long duration,
                                                boolean isSuccess, int errorCode, String errorMessage,
                                                NativeAdCard nativeAdCard, String adTitle, String adBody, String advertiser) {
        // Carries the creative text but no winning bid or request id, and isBid is false.
        logAdResponseFull(duration, isSuccess, errorCode, errorMessage, nativeAdCard, adTitle, adBody, advertiser, null, false, null);
    }

    public static void logAdResponseFull(long duration,
                                         boolean isSuccess, int errorCode, String errorMessage, NativeAdCard nativeAdCard,
                                         String adTitle, String adBody, String advertiser, WinningBid winningBid, boolean isBid, String requestId) {
        // Nothing is logged unless evsaNo is set on the card. nativeAdCard must never be null.
        if (nativeAdCard.evsaNo) {
            JsonObject extraInfoJson = new JsonObject();
            // latency is the duration exactly as passed in, with no unit conversion. revenue and
            // ecpm are divided by 1000 like the other events.
            extraInfoJson.addProperty("latency", duration);
            extraInfoJson.addProperty("success", isSuccess);
            extraInfoJson.addProperty("errorCode", errorCode);
            extraInfoJson.addProperty("errorMessage", errorMessage);
            extraInfoJson.addProperty("msp_sdk", nativeAdCard.isMSPSDKResponse);
            extraInfoJson.addProperty("placementId", nativeAdCard.placementId);
            extraInfoJson.addProperty("adType", nativeAdCard.adType);
            extraInfoJson.addProperty("revenue", nativeAdCard.price / 1000f);
            extraInfoJson.addProperty("ecpm", nativeAdCard.ecpm / 1000f);
            // adListCard is null-checked here, unlike in logAdRequestDetailed, so uuid and
            // slot_name are simply omitted when the list card is missing.
            if (nativeAdCard.adListCard != null) {
                extraInfoJson.addProperty("uuid", nativeAdCard.adListCard.uuid);
            }
            extraInfoJson.addProperty("adTitle", adTitle);
            extraInfoJson.addProperty("adBody", adBody);
            extraInfoJson.addProperty("advertiser", advertiser);
            extraInfoJson.addProperty("eventTime", System.currentTimeMillis());
            extraInfoJson.addProperty("isBid", isBid);
            extraInfoJson.addProperty("request_id", requestId);

            if (winningBid != null) {
                extraInfoJson.addProperty("bidder", getAdapterCode(winningBid));
                extraInfoJson.addProperty("domain", getDomain(winningBid));
                extraInfoJson.addProperty("crid", winningBid.getCrid());
                extraInfoJson.addProperty("dsp_id", getDspId(winningBid));
                extraInfoJson.addProperty("network_placement_id", AdUtils.getNetworkPlacementId(winningBid));
            }

            if (nativeAdCard.adListCard != null) {
                extraInfoJson.addProperty("slot_name", nativeAdCard.adListCard.slotName);
            }

            AdLog.logEvent(TrackingEvent2.AD_RESPONSE, extraInfoJson);
            EventRouter.logEvent(TrackingEvent2.AD_RESPONSE, extraInfoJson);
        }
    }

    /**
     * Builds the richest payload in the class, and later blocks overwrite earlier keys. MSPAd info
     * replaces the seat and network_placement_id taken from the winning bid. extraParams, added
     * last, can override any key, including the computed ones.
     */
    public static void logRevenueImpression(
        String placementId,
        int position,
        String viewType,
        String adType,
        double revenue,
        double ecpm,
        String uniqueId,
        String channelType,
        String channelId,
        String mediaId,
        String docId,
        String adTitle,
        String adBody,
        String advertiser, HashMap<String, String> extraParams,
        String sessionID,
        long loadedTs,
        WinningBid winningBid,
        ResponseInfo responseInfo,
        NativeAdCard nativeAdCard,
        String requestId,
        MSPAd mspAd) {

        JsonObject eventData = EventParams.create("placementId", placementId);
        eventData.addProperty("position", position);
        eventData.addProperty("viewType", viewType);
        eventData.addProperty("adType", adType);
        eventData.addProperty("revenue", (float) (revenue / 1000.0));
        eventData.addProperty("ecpm", (float) (ecpm / 1000.0));
        eventData.addProperty("uuid", uniqueId);
        eventData.addProperty("chnName", channelType);
        eventData.addProperty("channelID", channelId);
        eventData.addProperty("mediaId", mediaId);
        eventData.addProperty("docid", docId);
        eventData.addProperty("adTitle", adTitle);
        eventData.addProperty("adBody", adBody);
        eventData.addProperty("advertiser", advertiser);
        eventData.addProperty("eventTime", System.currentTimeMillis());
        eventData.addProperty("session_id", sessionID);
        eventData.addProperty("loaded_ts_ms", loadedTs);
        eventData.addProperty("request_id", requestId);
        if (winningBid != null) {
            eventData.addProperty("seat", getAdapterCode(winningBid));
            eventData.addProperty("domain", getDomain(winningBid));
            eventData.addProperty("crid", winningBid.getCrid());
            eventData.addProperty("dsp_id", getDspId(winningBid));
            eventData.addProperty("network_placement_id", AdUtils.getNetworkPlacementId(winningBid));
            String bidRequestId = AdUtils.getBidRequestId(winningBid);
            // The bid request id falls back to the bid's impression id when it is null or empty.
            // The logged bid_request_id therefore always comes from one of those two fields.
            if(TextUtils.isEmpty(bidRequestId)) {
                bidRequestId = winningBid.getImpid();
            }
            eventData.addProperty("bid_request_id", bidRequestId);
        }
        if (mspAd != null) {
            // getAdInfo() must return a non-null map. String.valueOf on a missing key produces the
            // text "null" rather than a JSON null.
            Map<String, Object> info = mspAd.getAdInfo();
            eventData.addProperty("seat", String.valueOf(info.get("networkName")));
            eventData.addProperty("network_placement_id", String.valueOf(info.get("adnetwork_placement_id")));
            // the MSP SDK price replaces the passed-in revenue when present
            eventData.remove("revenue");
            // revenue is re-added only when price is a Double, so 1500.0 logs as 1.5. Any other
            // type, including an absent price or an Integer, leaves the revenue key out of the
            // event entirely.
            Object obj = info.get("price");
            if (obj instanceof Double) {
                eventData.addProperty("revenue", (float) ((Double) obj / 1000.0));
            }
        }

        if (responseInfo != null) {
            eventData.addProperty("gg_response_id", responseInfo.getResponseId());
            eventData.addProperty("gg_response_info", responseInfo.toString());
        }

        if (nativeAdCard != null && nativeAdCard.adListCard != null) {
            eventData.addProperty("slot_name", nativeAdCard.adListCard.slotName);
        }

        // Each extra value is added as a string and replaces any existing key of the same name.
        // For example, {"revenue": "0"} turns the numeric revenue into the string "0".
        if (extraParams != null) {
            for (String s : extraParams.keySet()) {
                eventData.addProperty(s, extraParams.get(s));
            }
        }
        AdLog.logEvent(TrackingEvent2.AD_REVENUE_IMPRESSION, eventData);

        EventRouter.logEvent(TrackingEvent2.AD_REVENUE_IMPRESSION, eventData);
    }

    /**
     * Builds the same payload as logSocialDislike: card fields are skipped for a null card, and a
     * non-null card needs an adListCard. This variant adds no eventTime.
     */
    public static void logSocialShare(
        NativeAdCard nativeAdCard,
        String adTitle,
        String adBody,
        String advertise,
        String adId,
        String adsetId,
        String adRequestId) {
        JsonObject eventData = JsonParams.create("adTitle", adTitle, "advertiser", advertise);
        eventData.addProperty("adBody", adBody);
        eventData.addProperty("ad_id", adId);
        eventData.addProperty("adset_id", adsetId);
        eventData.addProperty("ad_request_id", adRequestId);

        if (nativeAdCard != null) {
            eventData.addProperty("placementId", nativeAdCard.placementId);
            eventData.addProperty("position", nativeAdCard.adListCard.position);
            eventData.addProperty("viewType", nativeAdCard.adListCard.adViewType);
            eventData.addProperty("adType", nativeAdCard.adType);
            eventData.addProperty("revenue", nativeAdCard.price / 1000f);
            eventData.addProperty("ecpm", nativeAdCard.ecpm / 1000f);
            eventData.addProperty("uuid", nativeAdCard.adListCard.uuid);

            if (nativeAdCard.adListCard.shownWinningBid != null) {
                WinningBid winningBid = nativeAdCard.adListCard.shownWinningBid;
                eventData.addProperty("seat", getAdapterCode(winningBid));
                eventData.addProperty("domain", getDomain(winningBid));
                eventData.addProperty("network_placement_id", AdUtils.getNetworkPlacementId(winningBid));
                eventData.addProperty("crid", winningBid.getCrid());
            }

            if (nativeAdCard.adListCard.shownResponseInfo != null) {
                ResponseInfo responseInfo = nativeAdCard.adListCard.shownResponseInfo;
                eventData.addProperty("gg_response_id", responseInfo.getResponseId());
                eventData.addProperty("gg_response_info", responseInfo.toString());
            }
        }
        AdLog.logEvent(TrackingEvent2.AD_SOCIAL_SHARE, eventData);

        EventRouter.logEvent(TrackingEvent2.AD_SOCIAL_SHARE, eventData);
    }

    /**
     * adListCard must be non-null, since its targeting params are read without a check.
     * placementIds is always present in the payload.
     */
    public static void logSlotImpression(Collection<String> response, int position, String viewType,
                                         String uniqueId, String channel, String channelId,
                                         String mediaId, String docId, String sourcePage, AdListCard adListCard) {

        JsonObject eventData = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        // A null or empty collection leaves the array empty, so placementIds is logged as []
        // rather than being dropped.
        if (!CollectionUtils.isEmpty(response)) {
            for (String s : response) {
                jsonArray.add(s);
            }
        }

        eventData.add("placementIds", jsonArray);
        eventData.addProperty("position", position);
        eventData.addProperty("viewType", viewType);
        eventData.addProperty("uuid", uniqueId);
        eventData.addProperty("chnName", channel);
        eventData.addProperty("channelID", channelId);
        eventData.addProperty("mediaId", mediaId);
        eventData.addProperty("docid", docId);
        eventData.addProperty("sourcePage", sourcePage);
        eventData.addProperty("eventTime", System.currentTimeMillis());
        //custom_targeting

        JsonObject userTargeting = ParticleApplication.instance.customTargetingProperties;
        // The card's targeting params are serialized with a new Gson and parsed back into a
        // JsonObject, so they can be merged key by key with the application-wide properties.
        String adTargetingJson = new Gson().toJson(adListCard.getCustomTargetingParams());
        JsonObject adTargeting = GsonHolder.fromJson(JsonObject.class, adTargetingJson);
        // customTargeting is added only when at least one source is non-null. Ad keys are written
        // after user keys, so a shared key takes the ad value; user {"k": "a"} and ad {"k": "b"}
        // give "b". The merged values are the same JsonElement instances, not copies.
        if(userTargeting != null || adTargeting != null) {
            JsonObject combinedTargeting = new JsonObject();
            if(userTargeting != null) {
                for (String key: userTargeting.keySet()) {
                    combinedTargeting.add(key, userTargeting.get(key));
                }
            }
            if(adTargeting != null) {
                for (String key: adTargeting.keySet()) {
                    combinedTargeting.add(key, adTargeting.get(key));
                }
            }
            eventData.add("customTargeting", combinedTargeting);
        }
        AdLog.logEvent(TrackingEvent2.AD_SLOT_IMPRESSION, eventData);

        EventRouter.logEvent(TrackingEvent2.AD_SLOT_IMPRESSION, eventData);
    }

    /**
     * adListCard and adCard must both be non-null. The raw candidates map and list go through a
     * Gson round trip into a JsonObject and a JsonArray. From the bid, only seat, domain and
     * network_placement_id are logged here, without crid or dsp_id.
     */
    public static void logWinnerDecided(String adSlotName, HashMap candidates,
                                        ArrayList candidatesForNova,
                                        AdListCard adListCard,
                                        NativeAdCard adCard,
                                        String requestId,
                                        WinningBid bid) {

        JsonObject eventData = new JsonObject();
        eventData.addProperty("uuid", adListCard.uuid);
        eventData.addProperty("viewType", adListCard.adViewType);
        eventData.addProperty("adType", adCard.adType);

        eventData.addProperty("placementId", adSlotName);
        eventData.add("candidates", GsonHolder.fromJson(JsonObject.class, GsonHolder.toJson(candidates)));
        eventData.add("candidates_for_nova", GsonHolder.fromJson(JsonArray.class, GsonHolder.toJson(candidatesForNova)));
        eventData.addProperty("eventTime", System.currentTimeMillis());

        if(bid != null) {
            eventData.addProperty("seat", getAdapterCode(bid));
            eventData.addProperty("domain", getDomain(bid));
            eventData.addProperty("network_placement_id", AdUtils.getNetworkPlacementId(bid));
        }
        eventData.addProperty("request_id", requestId);

        AdLog.logEvent(TrackingEvent2.AD_WINNER_DECIDED, eventData);

        EventRouter.logEvent(TrackingEvent2.AD_WINNER_DECIDED, eventData);
    }

    /**
     * Logged only when evsaNo is set. The card and its list card must be non-null.
     */
    public static void logBidResult(long duration, boolean isLost, boolean isWon, NativeAdCard nativeAdCard, ArrayList candidates, WinningBid bid) {
        if (nativeAdCard.evsaNo) {
            // isBid is stored as the string "true" here, while the request and response events
            // store a boolean.
            JsonObject extraInfoJson = EventParams.create("isBid", "true");
            extraInfoJson.addProperty("latency", duration);
            extraInfoJson.addProperty("isLost", isLost);
            extraInfoJson.addProperty("isWon", isWon);
            extraInfoJson.addProperty("placementId", nativeAdCard.placementId);
            // network_placement_id comes from the card itself, not from the bid, and is left out
            // when it is null.
            if (nativeAdCard.networkPlacementId != null) {
                extraInfoJson.addProperty("network_placement_id", nativeAdCard.networkPlacementId);
            }
            extraInfoJson.addProperty("adType", nativeAdCard.adType);
            // price and floor are logged as stored on the card, without the divide-by-1000 scaling
            // that the revenue fields get elsewhere.
            extraInfoJson.addProperty("price", nativeAdCard.price);
            extraInfoJson.addProperty("floor", nativeAdCard.floor);
            extraInfoJson.addProperty("uuid", nativeAdCard.adListCard.uuid);
            extraInfoJson.addProperty("eventTime", System.currentTimeMillis());

            // A fresh builder is created on each call. serializeSpecialFloatingPointValues lets
            // Gson write NaN and Infinity found in the candidates, where by default it would throw
            // an IllegalArgumentException.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeSpecialFloatingPointValues();

            extraInfoJson.add("candidates",
                GsonHolder.fromJson(JsonArray.class, gsonBuilder.create().toJson(candidates)));
            if (bid != null) {
                extraInfoJson.addProperty("bidder", getAdapterCode(bid));
                extraInfoJson.addProperty("domain", getDomain(bid));
                extraInfoJson.addProperty("crid", bid.getCrid());
                extraInfoJson.addProperty("dsp_id", getDspId(bid));
            }
            // Uses the same AD_RESPONSE event type as logAdResponseFull, with isLost, isWon and
            // the candidate list added.
            AdLog.logEvent(TrackingEvent2.AD_RESPONSE, extraInfoJson);

            EventRouter.logEvent(TrackingEvent2.AD_RESPONSE, extraInfoJson);
        }
    }

    /**
     * submit is always true. price and revenue carry the same scaled value, as in logAdBlock. The
     * card fields are guarded, but a non-null card must carry an adListCard. Feedback is the only
     * event here that includes the bid's adm markup, and the adapter code goes under "bidder".
     */
    public static void logSendAdFeedback(
        NativeAdCard nativeAdCard,
        String adTitle,
        String adBody,
        String advertise,
        String adId,
        String adsetId,
        String adRequestId,
        String source,
        String sessionId,
        String docId,
        String reason,
        WinningBid winningBid,
        ResponseInfo responseInfo) {
        JsonObject eventData = JsonParams.create("adTitle", adTitle, "advertiser", advertise);
        eventData.addProperty("adBody", adBody);
        if (nativeAdCard != null) {
            eventData.addProperty("price", nativeAdCard.price / 1000f);
            eventData.addProperty("placementId", nativeAdCard.placementId);
            eventData.addProperty("adType", nativeAdCard.adType);
            eventData.addProperty("revenue", nativeAdCard.price / 1000f);
            eventData.addProperty("ecpm", nativeAdCard.ecpm / 1000f);
            eventData.addProperty("uuid", nativeAdCard.adListCard.uuid);
        }
        eventData.addProperty("submit", Boolean.TRUE);
        eventData.addProperty("ad_id", adId);
        eventData.addProperty("adset_id", adsetId);
        eventData.addProperty("ad_request_id", adRequestId);
        eventData.addProperty("source", source);
        eventData.addProperty("session_id", sessionId);
        eventData.addProperty("docid", docId);
        eventData.addProperty("reason", reason);

        if (winningBid != null) {
            eventData.addProperty("domain", getDomain(winningBid));
            eventData.addProperty("bidder", getAdapterCode(winningBid));
            eventData.addProperty("crid", winningBid.getCrid());
            eventData.addProperty("adm", winningBid.getAdm());
            eventData.addProperty("dsp_id", getDspId(winningBid));
        }

        if (responseInfo != null) {
            eventData.addProperty("gg_response_id", responseInfo.getResponseId());
            eventData.addProperty("gg_response_info", responseInfo.toString());
        }

        AdLog.logEvent(TrackingEvent2.SEND_AD_FEEDBACK, eventData);

        EventRouter.logEvent(TrackingEvent2.SEND_AD_FEEDBACK, eventData);
    }
}
