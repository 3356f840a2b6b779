/*
 * Serves as one shared click listener for twelve screens and widgets: the kind chosen at
 * construction picks which static handler receives the stored target and the clicked view. Each
 * handler takes its owner as the first parameter, so one listener class can serve many owners. The
 * target must be an instance of the type that matches kind, or the click throws
 * ClassCastException.
 */
package app.dispatch3;

import android.view.View;

import com.inmobi.media.o8_2;
import com.renteto.feature.map.MarkerVerticalDetailBottomFragment;
import com.renteto.feature.newsdetail.helper.NewsDetailToolbarHelper;
import com.renteto.feature.newslist.prompt.FeedMultiLocationPrompt;
import com.renteto.feature.newslist.vh.FeedImageCommentCardVH;
import com.renteto.feature.push.dialog.DialogPushShakeToOpenActivity;
import com.renteto.feature.search.location.NoLocationPopupView;
import com.renteto.feature.trendingtopic.ui.detail.TopicPageCommentItemVH;
import com.renteto.feature.video.stream.StreamPlayerView;
import com.renteto.feature.video.stream.ads.VideoAdSidebar;
import com.renteto.feature.videocreator.image.gif.GifSelectActivity;
import com.almevia.android.ads.browser.BrowserActivity;

// Dispatches click to a handler based on kind
public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0 through 10 pick a specific handler; every other value,
     * negatives included, reaches the browser close handler.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The tapped view is forwarded unchanged as the second argument to every handler.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: o8_2.a((o8_2) target, view); break;
            case 1: MarkerVerticalDetailBottomFragment.onDismissClick((MarkerVerticalDetailBottomFragment) target, view); break;
            case 2: NewsDetailToolbarHelper.handleBackClick((NewsDetailToolbarHelper) target, view); break;
            case 3: FeedMultiLocationPrompt.handleClick((FeedMultiLocationPrompt) target, view); break;
            case 4: FeedImageCommentCardVH.onBadgeClick((FeedImageCommentCardVH) target, view); break;
            case 5: DialogPushShakeToOpenActivity.handleClick((DialogPushShakeToOpenActivity) target, view); break;
            case 6: NoLocationPopupView.onEnterCityClick((NoLocationPopupView) target, view); break;
            case 7: TopicPageCommentItemVH.onOpenArticleClick((TopicPageCommentItemVH) target, view); break;
            case 8: StreamPlayerView.onFullScreenFollowClicked((StreamPlayerView) target, view); break;
            case 9: VideoAdSidebar.onCommentClick((VideoAdSidebar) target, view); break;
            case 10: GifSelectActivity.onCancelClicked((GifSelectActivity) target, view); break;
            // Default also catches unexpected kinds, so a wrong kind shows up as a cast failure
            // against BrowserActivity.
            default: BrowserActivity.handleCloseClick((BrowserActivity) target, view); break;
        }
    }
}
