/*
 * Builds and sends one Prebid banner bid request for a native ad card once query info arrives
 * through onResult. The payload must be a NativeAdCard and the application a ParticleApplication,
 * or the casts throw ClassCastException. Targeting is fixed to a single 300x250 size. Extra
 * parameters are merged into one map, which AdUtils.addBidParams copies into the request. The
 * response goes to a BidResponseHandler that shares the AdTask, a fresh UUID and the start time,
 * and the same AdTask is also posted as a delayed timeout.
 */
package app.ads2;

import app.ads.AdManager;
import app.ads.AdEventParams;
import app.ads.AdUtils;
import com.google.common.collect.Sets;
import prebid.core.AdTargeting;
import app.ads.AdSize2;
import adrequest.AdRequester;
import adrequest.BidRequestParams;
import app.work3.MainThreadHandler;

import android.text.TextUtils;

import com.renteto.ParticleApplication;
import com.renteto.data.card.NativeAdCard;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

public final class AdRequestCallback implements PrebidAdLoader.Callback2 {
    public final Object application;
    public final Object payload;
    public final String placementKey;

    public AdRequestCallback(Object application, Object payload, String placementKey) {
        this.application = application;
        this.payload = payload;
        this.placementKey = placementKey;
    }

    @Override
    public void onResult(String query) {
        // Taken once, so the AdTask and the response handler measure from the same start time.
        long currentTimeMillis = System.currentTimeMillis();
        NativeAdCard nativeAdCard = (NativeAdCard) this.payload;
        String placementKey = this.placementKey;
        AdTask adTask = new AdTask(nativeAdCard, placementKey, currentTimeMillis, 0);
        String uuid = UUID.randomUUID().toString();
        AdRequester adRequester = new AdRequester(nativeAdCard.configId);
        BidRequestParams bidRequestParams = new BidRequestParams();
        AdTargeting adTargeting = new AdTargeting();
        AdSize2[] sizes = {new AdSize2(300, 250)};
        HashSet hashSet = Sets.newHashSetWithExpectedSize(1);
        Collections.addAll(hashSet, sizes);
        adTargeting.sizes = new HashSet<>(hashSet);
        bidRequestParams.targeting = adTargeting;
        bidRequestParams.bannerParams = PrebidAdLoader.buildBannerRequest();
        // Merge order matters because later puts replace earlier values. A key present in both
        // adLoadExtraParams and customTargetingParams keeps the customTargetingParams value, and
        // the fixed keys added below override both.
        HashMap hashMap = new HashMap();
        Map<String, Object> map = nativeAdCard.adLoadExtraParams;
        if (map != null) {
            hashMap.putAll(map);
        }
        hashMap.putAll(nativeAdCard.customTargetingParams);
        // TextUtils.isEmpty covers both null and an empty string, so neither adds query_info.
        if (!TextUtils.isEmpty(query)) {
            hashMap.put("query_info", query);
        }
        AdEventParams adDedupInfo = nativeAdCard.adListCard.adDedupInfo;
        if (adDedupInfo != null) {
            hashMap.put("dedup_info", adDedupInfo);
        }
        hashMap.put("slot_name", nativeAdCard.adListCard.slotName);
        AdUtils.addDefaultParams(hashMap);
        Float maxCachedPrice = AdManager.getInstance().getMaxCachedPrice(nativeAdCard.adListCard);
        if (maxCachedPrice != null) {
            hashMap.put("max_cached", maxCachedPrice.toString());
        }
        AdUtils.addBidParams(bidRequestParams, hashMap, nativeAdCard);
        adRequester.fetchDemand(bidRequestParams, new BidResponseHandler(adTask, nativeAdCard, placementKey, (ParticleApplication) this.application, uuid, currentTimeMillis));
        int timeout = nativeAdCard.timeout;
        // A timeout of zero or less posts nothing. With 3000, the AdTask is posted to the main
        // thread to run 3000 ms after the request was sent.
        if (timeout > 0) {
            MainThreadHandler.postDelayed(timeout, adTask);
        }
    }
}
