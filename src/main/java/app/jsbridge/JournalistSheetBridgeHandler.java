/*
 * Opens a bottom sheet listing the journalists sent by the page. perform needs a WebView whose
 * context is a FragmentActivity, turns each entry of the media_list array into a
 * JournalistBottomSheetItem, and adds the sheet as a tagged fragment only when at least one item
 * was built. Interactions in the sheet are routed back to the page's callback through a
 * DocInteractionHandler.
 */
package app.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renteto.feature.newsdetail.viewmodel.JournalistBottomSheetItem;
import com.renteto.feature.newslist.JournalistBottomSheetFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;

public final class JournalistSheetBridgeHandler implements ActionTarget {
    @Override
    public final void perform(@Nullable WebView webView, @Nullable JSONObject data, @Nullable ApiCallback callback) {
        Context context = webView != null ? webView.getContext() : null;
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        // Without a FragmentActivity there is no fragment manager, so the request is dropped and
        // the callback is never answered.
        if (activity == null) {
            return;
        }

        JSONArray journalists = data != null
                ? data.optJSONArray("media_list")
                : null;
        if (journalists == null) {
            journalists = new JSONArray();
        }

        ArrayList<JournalistBottomSheetItem> items = new ArrayList<>();
        int len = journalists.length();
        for (int i = 0; i < len; i++) {
            // Missing fields become empty strings through optString, so an entry like
            // {"media_id":"7"} yields an item with only its id set.
            JSONObject item = journalists.optJSONObject(i);
            items.add(new JournalistBottomSheetItem(
                    item.optString("media_id"),
                    item.optString("media_name"),
                    item.optString("media_icon"),
                    item.optString("media_role")
            ));
        }

        // An absent or empty media_list ends here without showing anything or answering the
        // callback.
        if (items.isEmpty()) {
            return;
        }

        JournalistBottomSheetFragment fragment = new JournalistBottomSheetFragment(
                items,
                new DocInteractionHandler(callback)
        );
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, "JournalistBottomSheetFragment");
        // commitAllowingStateLoss lets the sheet be added even after the activity has saved its
        // state, at the cost of the transaction not surviving a restore.
        transaction.commitAllowingStateLoss();
    }
}
