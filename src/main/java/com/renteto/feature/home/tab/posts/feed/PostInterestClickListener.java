/*
 * Routes a click that carries three objects (target, payload and item) to one of two static
 * handlers, chosen by kind. Kind 0 sends a listener, a constraint binding and a short post to the
 * post item holder. Every other kind sends a label layout, a checked text view and an interest to
 * the interests layout. The constructor takes the kind last, after the three objects.
 */
package com.renteto.feature.home.tab.posts.feed;

import app.ui.binding.SimpleConstraintBinding;

import android.view.View;
import android.widget.CheckedTextView;

import com.renteto.data.settings.Interest;
import com.renteto.feature.home.tab.inbox.message.onItemClickListener;
import com.renteto.feature.settings.notification.InterestsWrapLabelLayout;
import com.renteto.feature.videocreator.post.api.UGCShortPost;

public final class PostInterestClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs; any unknown value takes the last one.
    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * Holds the clicked data item, which is a post or an interest depending on kind.
     */
    public final Object item;

    public PostInterestClickListener(Object target, Object payload, Object item, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    SimpleConstraintBinding binding = (SimpleConstraintBinding) payload;
                    UGCShortPost post = (UGCShortPost) item;
                    PostItemVH.dispatchItemClick((onItemClickListener) target, binding, post, view);
                    return;
                }
            default:
                {
                    // Any kind other than 0 lands here. So objects meant for kind 0, stored under
                    // another kind, fail the CheckedTextView cast on click.
                    CheckedTextView checkedText = (CheckedTextView) payload;
                    Interest interest = (Interest) item;
                    InterestsWrapLabelLayout.dispatchItemClick((InterestsWrapLabelLayout) target, checkedText, interest, view);
                    return;
                }
        }
    }
}
