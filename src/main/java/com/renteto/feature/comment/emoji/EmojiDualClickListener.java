/*
 * Routes one click to either an emoji-tag handler or a report-tag handler, chosen by the kind
 * fixed at construction. The three Object slots are cast to that handler's parameter types only
 * when the click arrives, so the caller must pass objects that match the chosen kind.
 */
package com.renteto.feature.comment.emoji;

import android.view.View;
import android.widget.ImageView;

import com.renteto.data.NBExtras;
import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.feature.newslist.dislike.fragment.ReportVideoFragment;
import com.renteto.feature.widgets.card.EmojiCallback;

// Click listener that dispatches to one of two handlers selected by kind.
public final class EmojiDualClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public EmojiDualClickListener(Object target, Object first, Object second, int kind) { this.kind = kind; this.target = target; this.first = first; this.second = second; }
    @Override
    public final void onClick(View view) {
        int i = this.kind;
        switch (i) {
            case 0:
                EmojiPopViewManager.onEmojiTagClicked((News)this.target, (NBExtras)this.first, (EmojiCallback)this.second, view);
                break;
            // Every kind other than 0 lands here, so target, first and second must then be the
            // report fragment, a NewsTag and an ImageView, or the casts throw ClassCastException
            // at click time.
            default:
                ReportVideoFragment.onTagSelected((ReportVideoFragment)this.target, (NewsTag)this.first, (ImageView)this.second, view);
        }
    }
}
