package com.renteto.feature.home.tab.posts.feed;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renteto.feature.home.tab.inbox.message.onItemClickListener;
import com.renteto.feature.newslist.cardWidgets.HotTrendingNewsCardView;
import com.renteto.feature.profile.UnifiedProfileResult;
import com.renteto.feature.profile.v1.ProfileFeedbackBottomFragment;
import com.renteto.feature.push.dialog.DialogPushShakeToOpenActivity;
import com.renteto.feature.upgrade.AppUpgradeDialogFragment;
import com.renteto.feature.video.stream.StreamPlayerVideoDetailsView;
import com.renteto.feature.videocreator.post.api.UGCShortPost;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Six handlers share this class. Each case defines its own target and payload types, and any kind
 * above 4 runs the details-view handler.
 */
public final class PostFeedActionListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs; any unknown value takes the last one.
    public final int kind;
    public final Object target;
    public final Object payload;

    public PostFeedActionListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PostItemSingleColumnVH.onPostClick((onItemClickListener) target, (UGCShortPost) payload, view);
                return;
            case 1:
                HotTrendingNewsCardView.onMoreClick((HotTrendingNewsCardView) target, (List) payload, view);
                return;
            case 2:
                ProfileFeedbackBottomFragment.unsubscribeFree((ProfileFeedbackBottomFragment) target, (UnifiedProfileResult) payload, view);
                return;
            case 3:
                // Target is the Dialog being shown and payload the Function0 passed on to the
                // handler.
                DialogPushShakeToOpenActivity.onDialogActionClick((Dialog) target, (Function0) payload, view);
                return;
            case 4:
                {
                    // Payload is the bottom-sheet dialog handed to the fragment's dismiss handler.
                    BottomSheetDialog dialog = (BottomSheetDialog) payload;
                    AppUpgradeDialogFragment.onDismissClick((AppUpgradeDialogFragment) target, dialog, view);
                    return;
                }
            default:
                // The default casts payload to Function1, so kinds other than 0 to 4 need a
                // one-argument callback.
                StreamPlayerVideoDetailsView.onDetailsClick((StreamPlayerVideoDetailsView) target, (Function1) payload, view);
                return;
        }
    }
}
