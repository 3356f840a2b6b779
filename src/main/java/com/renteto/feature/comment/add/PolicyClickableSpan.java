/*
 * Renders the linked part of the community-guidelines text in a given color without an underline,
 * and opens the guidelines popup when tapped. A tap is debounced through a shared timestamp,
 * reported for tracking with the stored comment params, and then shown from the Activity found by
 * unwrapping the view's context.
 */
package com.renteto.feature.comment.add;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.renteto.feature.comment.popup.CommentGuidelinesPopupView;
import com.renteto.feature.comment.trackevent.CommentTrackHelper;

import debounce.ClickDebounce;

public class PolicyClickableSpan extends ClickableSpan {
    private int spanColor;
    private AddCommentParams commentParams;

    public PolicyClickableSpan(int spanColor, AddCommentParams addCommentParams) {
        this.spanColor = spanColor;
        this.commentParams = addCommentParams;
    }

    /**
     * Views may carry a ContextWrapper around the Activity, so the chain is followed through
     * getBaseContext until an Activity appears; null means none was found.
     */
    private Activity getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;

            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
    
    @Override
    public void onClick(@NonNull View widget) {
        // ignore clicks within one second of the previous one
        long currentTimeMillis = System.currentTimeMillis();
        // The shared timestamp is updated even for rejected taps, so quick repeats keep extending
        // the block: taps at 0, 800 and 1700 ms pass only the first, since 1700 - 800 = 900 is
        // under 1000.
        boolean tooFrequent = currentTimeMillis - ClickDebounce.lastClickTime < 1000L;
        ClickDebounce.lastClickTime = currentTimeMillis;
        if (tooFrequent) {
            return;
        }
        // Tracking is reported before the context checks, so a tap that finds no Activity is still
        // counted.
        CommentTrackHelper.reportGuidelinesClick(commentParams.replyToComment, commentParams.trackerCommonParams);

        if (widget.getContext() == null) { return; }
        Activity activity = getActivityFromContext(widget.getContext());
        if (activity != null) {
            CommentGuidelinesPopupView.showPopup(getActivityFromContext(widget.getContext()), null);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(spanColor);
        ds.setUnderlineText(false); // Remove underline
    }
}
