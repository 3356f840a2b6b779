/*
 * Captures one value and, on invoke, hands it to one of four static handlers chosen by caseId,
 * returning the handler's result.
 */
package com.renteto.feature.audio.radio;

import com.renteto.data.News;
import com.renteto.feature.community.post.CommunityPostFragment;
import com.renteto.feature.content.localevents.compose.VariousTimeDialogKt;
import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH;

import kotlin.jvm.functions.Function0;

/** Single-argument action; caseId selects which handler runs. */
public final class ValueSupplier implements Function0 {
    public final int caseId;
    public final Object value;

    /**
     * The value comes first and caseId second, matching OwnerSupplier's order rather than
     * DelegatingSupplier's.
     */
    public ValueSupplier(Object value, int caseId) {
        this.caseId = caseId;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return CrimeRadioListPageKt.togglePlayback((News) this.value);
            case 1:
                return CommunityPostFragment.resetFocus((A1.n_2) this.value);
            case 2:
                return VariousTimeDialogKt.runTimeItemClick((Function0) this.value);
            // Any caseId outside 0 to 2 looks up the time view of the video card holder.
            default:
                return FeedNativeVideoBigCardVH.findTimeTv((FeedNativeVideoBigCardVH) this.value);
        }
    }
}
