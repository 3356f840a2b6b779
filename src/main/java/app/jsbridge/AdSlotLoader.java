/*
 * Handles a page request that lists ad slots, each with an id and a pixel rectangle, and hands
 * them to the ad loader held in the bridge context. The JSON slots become AdSlot objects. When
 * "update" is set, only their bounds are pushed to the loader. Otherwise the first non-empty
 * request while the loader's flag is clear reports an article-entry event. The slots then either
 * go straight to a reporting action, or the loader's old slot views are removed and a new inserter
 * is built and given each slot.
 */
package app.jsbridge;

import android.graphics.Rect;
import android.widget.FrameLayout;

import app.callbacks.ActionDispatcher;
import app.solranor.ArticleAdLoader;
import app.solranor.ArticleAdLoader.AdSlot;
import app.solranor.AdInserter;
import app.dispatch.ReportingAction;
import app.dispatch2.ActionHandler;
import app.dispatch2.ApiCallback;
import app.dispatch2.BridgeContext;
import app.dispatch2.JsBridge;
import app.ads.AdUtils;
import ads.events.NewsEventReporter;
import com.renteto.feature.content.news.NewsPageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdSlotLoader implements ActionHandler {

    @Override
    public final void handle(BridgeContext ctx, JSONObject params, ApiCallback callback) {
        // Without a loader the request fails at once, so no later step has to check it for null.
        ArticleAdLoader callbacks = ctx.callbacks;
        if (callbacks == null) {
            ((JsBridge.ResponseSender) callback).fail("No loader found for ads", null);
            return;
        }

        //从JS得到广告坑位信息
        AdSlot[] slots = null;
        JSONArray jsonSlots = params.optJSONArray("slots");
        if (jsonSlots != null) {
            List<AdSlot> adslotList = new ArrayList<>(jsonSlots.length());

            // Each entry needs a "rect" object with integer left, top, right and bottom. A missing
            // or non-integer key throws JSONException, which drops only that entry, and an entry
            // with no "rect" is skipped as well. For example, [{"slotId":"a","rect":{...}},
            // {"slotId":"b"}] yields one slot. A missing slotId becomes "".
            for (int i = 0, size = jsonSlots.length(); i < size; i++) {
                try {
                    JSONObject adSlotJson = jsonSlots.getJSONObject(i);
                    if (adSlotJson != null) {
                        String slotId = adSlotJson.optString("slotId");
                        JSONObject rectJson = adSlotJson.optJSONObject("rect");
                        if (rectJson != null) {
                            Rect rect = new Rect(rectJson.getInt("left"), rectJson.getInt("top"), rectJson.getInt("right"), rectJson.getInt("bottom"));

                            AdSlot adSlot = new AdSlot();
                            adSlot.slotId = slotId;
                            adSlot.bounds = rect;
                            adslotList.add(adSlot);
                        }
                    }
                } catch (JSONException e) {
                }
            }
            // A present but empty or fully skipped array gives a zero-length array, not null, so
            // it passes the error check. Slots stays null only when "slots" is absent or is not an
            // array.
            slots = adslotList.toArray(new AdSlot[0]);
        }

        //数据异常?
        if (slots == null) {
            ((JsBridge.ResponseSender) callback).fail("Error parsing", null);
            return;
        }

        //坑位大小更新
        if (params.optBoolean("update")) {
            // An update request only resizes slots the loader already holds. It succeeds without
            // loading anything or reporting anything.
            for (AdSlot slot : slots) {
                callbacks.updateSlotBounds(slot);
            }
            ((JsBridge.ResponseSender) callback).succeed(null);
            return;
        }

        // Both objects keep this handler and the callback, so later completions can answer the
        // same request.
        LoginCompleteCallback loadCallback = new LoginCompleteCallback(this, callback);

        ReportingAction reportingAction = new ReportingAction(this, callback);

        // The flag is set right after the report, so later requests on the same loader skip the
        // report while the flag stays set. An empty slot list never reports.
        if (slots.length > 0 && !callbacks.paused) {
            NewsPageInfo pageInfo = callbacks.pageInfo;
            NewsEventReporter.reportFullArticleEntry(
                    pageInfo.getActionSrc(),
                    pageInfo.getChannelId(),
                    pageInfo.getChannelName(),
                    pageInfo.getViewType(),
                    pageInfo.getMediaId(),
                    pageInfo.getDocId(),
                    pageInfo.getMpPostType(),
                    pageInfo.isMpFullArticle(),
                    pageInfo.getMeta(),
                    slots.length,
                    false);
            callbacks.paused = true;
        }

        // In direct mode each slot goes to the reporting action, and none of the loader's view
        // state below is touched.
        if (AdUtils.useDirectSlotDispatch()) {
            for (AdSlot slot : slots) {
                ActionDispatcher.dispatch(slot, reportingAction);
            }
            return;
        }

        callbacks.retryCount = 0;

        HashMap<String, WeakReference<FrameLayout>> frameLayoutMap = callbacks.slotLayouts;

        // Layouts are held through weak references. Only those still alive and attached to the
        // loader's container are removed, and the maps are then cleared so no slot id still points
        // at an old layout.
        for (WeakReference<FrameLayout> ref : frameLayoutMap.values()) {
            FrameLayout layout = ref.get();
            if (layout != null && layout.getParent() == callbacks.container) {
                callbacks.container.removeView(layout);
            }
        }

        callbacks.cardViews.clear();
        callbacks.pendingCards.clear();
        frameLayoutMap.clear();

        // Arrays.asList wraps the array, so the loader's slot list is fixed-size.
        List<AdSlot> adSlots = Arrays.asList(slots);
        callbacks.slots = adSlots;

        // A fresh inserter replaces any earlier one before the slots are dispatched to it.
        callbacks.prefetcher = new AdInserter(callbacks, loadCallback, reportingAction);

        if (adSlots != null) {
            for (AdSlot adSlot : adSlots) {
                ActionDispatcher.dispatch(adSlot, callbacks.prefetcher);
            }
        }
    }

}
