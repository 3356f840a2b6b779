package com.renteto.feature.home.tab.posts.feed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renteto.feature.upgrade.AppUpgradeDialogFragment;

/**
 * Shared click listener; each kind defines its own target and payload types. Kind 4 (the upgrade
 * sheet's close button, built by AppUpgradeDialogFragment) is the one kind built; the handlers of
 * the others (post item, trending "more", free unsubscribe, shake-push dialog action, video
 * details) are in no file of the tree or private to their screens' own lambdas.
 */
public final class PostFeedActionListener implements View.OnClickListener {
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
            case 4:
                {
                    // Payload is the bottom-sheet dialog handed to the fragment's dismiss handler.
                    BottomSheetDialog dialog = (BottomSheetDialog) payload;
                    AppUpgradeDialogFragment.onDismissClick((AppUpgradeDialogFragment) target, dialog, view);
                    return;
                }
        }
    }
}
