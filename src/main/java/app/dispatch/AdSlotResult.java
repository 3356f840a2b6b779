package app.dispatch;

import android.graphics.Rect;

import app.dispatch2.JsonCallback;
import app.solranor.ArticleAdLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the article page about one of the ad slots it sent with showAds, the slot id and its rect
 * in the form the page sent them: where the ad now stands once shown, or the slot that got no ad.
 */
public final class AdSlotResult implements JsonCallback {
    public final ArticleAdLoader.AdSlot slot;
    public final int kind;

    public AdSlotResult(ArticleAdLoader.AdSlot slot, int kind) {
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public void onResult(JSONObject result) throws JSONException {
        result.put("slotId", slot.slotId);
        Rect bounds = slot.bounds;
        if (bounds != null) {
            JSONObject rect = new JSONObject();
            rect.put("left", bounds.left);
            rect.put("top", bounds.top);
            rect.put("right", bounds.right);
            rect.put("bottom", bounds.bottom);
            result.put("rect", rect);
        }
    }
}
