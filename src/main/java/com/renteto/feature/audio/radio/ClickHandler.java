/*
 * Lets one View.OnClickListener type serve three unrelated click targets. The constructor stores a
 * case number and two context objects, and onClick forwards them with the clicked View to the
 * matching static handler.
 */
package com.renteto.feature.audio.radio;

import android.view.View;

import com.renteto.data.card.CrimeMapModuleCard;
import com.renteto.feature.newslist.vh.CrimeMapModuleVH;
import com.renteto.feature.video.api.bean.VideoPromptDetailRelatedPromptInfo;
import com.renteto.feature.videocreator.promptdetail.VideoPromptDetailRelatedPromptInfoView;
import com.renteto.feature.widgets.textview.EllipsisIconTextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Shared click listener; caseId selects which handler receives the click. */
public final class ClickHandler implements View.OnClickListener {
    public final int caseId;
    public final Object first;
    /**
     * Both objects are held as Object and cast only on click, so a wrong pairing with caseId shows
     * up as a ClassCastException at click time, not at construction.
     */
    public final Object second;

    public ClickHandler(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                CrimeRadioListPageKt.onEllipsisClick((EllipsisIconTextView) this.first, (Function0) this.second, view);
                return;
            case 1:
                CrimeMapModuleVH.onModuleClick((CrimeMapModuleCard) this.first, (CrimeMapModuleVH) this.second, view);
                return;
            // Any caseId other than 0 or 1, for example 2 or -1, routes to the prompt-info
            // handler, with first treated as the callback and second as the prompt info.
            default:
                VideoPromptDetailRelatedPromptInfoView.onCreatePostClick((Function1) this.first, (VideoPromptDetailRelatedPromptInfo) this.second, view);
                return;
        }
    }
}
