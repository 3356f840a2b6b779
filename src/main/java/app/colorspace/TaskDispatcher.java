/*
 * A multi-interface adapter that keeps one target and an int type and routes each callback to it
 * by casting target to the class that callback expects. invoke alone switches on type: 1 calls q,
 * 2 calls onMetadata, and any other value delivers the DRM-keys-loaded event. The remaining
 * callbacks ignore type. They cover session completion, paging, load-more, scroll position,
 * refresh, failure and runnable hooks.
 */
package app.colorspace;

import K3.I_2;

import R7.l0_2;
import R7.n0_2;

import app.media.session.Pipeline;
import app.media.session.RefreshTarget;
import app.media.session.SessionRequests;

import paging.PagingCallback;

import util.EventListener2;
import androidx.media3.common.util.ListenerSet;

import app.settings.Settings2;

import android.os.Bundle;
import android.util.Pair;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnFailureListener;
import com.instabug.chat.Replies;
import com.instabug.library.apichecker.VoidRunnable;
import com.instabug.library.instacapture.screenshot.RootViewInfo;
import com.instabug.library.instacapture.screenshot.ScreenshotTaker;
import com.renteto.feature.content.item.LoadMoreItem;
import com.renteto.feature.newsdetail.NewsDetailFragment;
import com.renteto.feature.newsdetail.related.helper.RelatedScrollHelper;
import com.renteto.feature.video.location.LocationVideoListFragment;
import com.renteto.feature.videocreator.location.VideoLocationViewModel;
import com.renteto.feature.videocreator.videomanagement.list.UgcContentsListFragment;

public final class TaskDispatcher implements GuideActivityLauncherCallback, Settings2.Listener, SessionRequests.CompletionListener, ListenerSet.Event, VoidRunnable, PagingCallback, RelatedScrollHelper.OnFirstItemVisibleListener, LoadMoreItem.Callback, OnFailureListener, SwipeRefreshLayout.OnRefreshListener {
    public final int type;
    public final Object target;

    public TaskDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Forwards only the refresh target to the stored listener; the stage is not passed on.
     */
    @Override
    public final void onResult(RefreshTarget refreshTarget, Pipeline.Stage stage) {
        ((EventListener2) this.target).accept(refreshTarget);
    }

    @Override // com.instabug.library.apichecker.VoidRunnable
    public final void run() {
        Replies.b((Bundle) this.target);
    }

    @Override
    public final Object apply(Object o) {
        // Passes the stored RootViewInfo and the incoming Pair to ScreenshotTaker.e and returns
        // its result.
        return ScreenshotTaker.e((RootViewInfo) this.target, (Pair) o);
    }

    @Override // com.renteto.feature.newsdetail.related.helper.RelatedScrollHelper.OnFirstItemVisibleListener
    public final void firstVisibleItem(int i) {
        NewsDetailFragment.updateFollowupBottomLayout((NewsDetailFragment) this.target, i);
    }

    @Override
    public final void invoke(Object o) {
        // Type 1 passes the n field of the stored target to q, and type 2 passes the stored target
        // itself to onMetadata. Any other value treats the target as DRM key data.
        switch (this.type) {
            case 1:
                ((n0_2.c_2) o).q(((l0_2) this.target).n);
                return;
            case 2:
                ((I_2.c_2) o).onMetadata((K3.C_2) this.target);
                return;
            default:
                ((U3.b_2) o).onDrmKeysLoaded((U3.b_2.a_2) this.target);
                return;
        }
    }

    @Override
    public final double evaluate(double x) {
        float[] coefficients = CurveMath.coefficients;
        // Delegates to CurveMath.evaluate on the stored CurveData.
        return CurveMath.evaluate((CurveData) this.target, x);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        // Passes the exception and the stored view model to
        // VideoLocationViewModel.onPlacePredictionFailed.
        VideoLocationViewModel.onPlacePredictionFailed((VideoLocationViewModel) this.target, e);
    }

    @Override // com.renteto.feature.content.item.LoadMoreItem.Callback
    public final void onLoadMore(Object o) {
        // The load-more payload must be an Integer, or the cast fails before the fragment is
        // called.
        LocationVideoListFragment.onLoadMoreRequested((LocationVideoListFragment) this.target, (Integer) o);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        UgcContentsListFragment.requestRefresh((UgcContentsListFragment) this.target);
    }
}
