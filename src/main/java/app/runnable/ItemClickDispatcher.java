/*
 * Handles item clicks by kind, with target cast to what each case needs. Kind 0 reads the clicked
 * row's adapter position from the holder and calls the owner's d with the anchor view A, passing h
 * for row 0 or j for row 1; any other row dismisses popup l. The remaining kinds forward to static
 * handlers in the audio, ad, news and place search features.
 */
package app.runnable;

import android.view.View;

import com.instabug.bug.invocation.invoker.ScreenRecordingFab;
import com.renteto.data.News;
import com.renteto.feature.audio.ui.content.AudioNewViewHolder;
import com.renteto.feature.audio.ui.player.AudioRibbonPlayerVH;
import com.renteto.feature.devmode.ui.misc.TestImageSelectActivity;
import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH;
import com.renteto.feature.video.stream.vh.NovaNativeAdHolder;
import com.renteto.feature.videocreator.location.SearchPlacesFragment;

import com.google.android.exoplayer2.ui.d_2;

public final class ItemClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ItemClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                d_2.f_2 holder = (d_2.f_2) target;
                // getAdapterPosition returns -1 (NO_POSITION) when the holder is not bound to a
                // row; that value falls through to the dismiss branch.
                int adapterPosition = holder.getAdapterPosition();

                d_2 owner = holder.this$0;
                View anchor = owner.A;

                if (adapterPosition == 0) {
                    // Fails with NullPointerException before d is called if the owner has no
                    // anchor view.
                    anchor.getClass();
                    owner.d(owner.h, anchor);
                } else if (adapterPosition == 1) {
                    anchor.getClass();
                    owner.d(owner.j, anchor);
                } else {
                    owner.l.dismiss();
                }
            }
            case 1 -> AudioRibbonPlayerVH.onPlayPauseClick((AudioRibbonPlayerVH) target, view);
            case 2 -> ScreenRecordingFab.E((ScreenRecordingFab) target, view);
            case 3 -> com.instabug.bug.view.reporting.d_2.e((com.instabug.bug.view.reporting.d_2) target, view);
            // The target here is the News item itself, not a view holder.
            case 4 -> AudioNewViewHolder.onNewsClick((News) target, view);
            case 5 -> TestImageSelectActivity.onSelectClick((TestImageSelectActivity) target, view);
            case 6 -> FeedNativeVideoBigCardVH.onCommentClick((FeedNativeVideoBigCardVH) target, view);
            case 7 -> NovaNativeAdHolder.onAdClick((NovaNativeAdHolder) target, view);
            // Catches every kind above 7 and any negative kind.
            default -> SearchPlacesFragment.onPlaceItemClick((SearchPlacesFragment) target, view);
        }
    }
}
