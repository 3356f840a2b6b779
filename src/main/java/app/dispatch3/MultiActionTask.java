/*
 * Runnable holding one target and a type code that picks among nine actions, most of which pass
 * the target to a static handler. Branch 1 rebalances an OverflowRow. It first gathers items back
 * from the overflow container, then measures the row and pushes leading items into overflow until
 * the rest fits the root's inner width. Branch 2 runs a Compose task inside a named trace section.
 */
package app.dispatch3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.layout.l_2;

import com.google.android.material.snackbar.Snackbar;
import com.inmobi.media.y1_2;
import com.instabug.bug.proactivereporting.b_2;
import com.instabug.bug.screenshot.a_2;
import com.instabug.library.frustratingexperience.FrustratingExperienceEvent;
import com.renteto.feature.audio.ui.newslist.PodcastListActivity;
import com.renteto.feature.comment.SnackbarExt;
import com.pubmatic.sdk.crashanalytics.POBCrashAnalytics;

import java.util.ArrayList;

import ops.DetachableOperation;

import overflow.OverflowRow;

public final class MultiActionTask implements Runnable {
    public final Object target;
    public final int type;

    public MultiActionTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                y1_2.f((y1_2) this.target);
                return;
            case 1:
                OverflowRow row = (OverflowRow) this.target;
                ViewGroup viewGroup = row.itemContainer;
                ViewGroup overflowGroup;
                // Both containers must exist; if either is null, the row is left as it is.
                if (viewGroup == null || (overflowGroup = row.overflowContainer) == null) {
                    return;
                }
                View root = row.root;
                // Available width is the root width minus its horizontal padding; for example, a
                // root 400 wide with 16 padding on each side gives 368.
                int available = (root.getWidth() - root.getPaddingLeft()) - root.getPaddingRight();
                // Pull every overflowed child except the last one back into the main container.
                while (overflowGroup.getChildCount() > 1) {
                    // Index count minus 2 takes the child just before the last, so the overflow
                    // container's last child stays put. Inserting each one at 0 puts the moved
                    // items back at the front in their original order.
                    int index = overflowGroup.getChildCount() - 2;
                    View moved = overflowGroup.getChildAt(index);
                    overflowGroup.removeViewAt(index);
                    viewGroup.addView(moved, 0);
                }
                View moreView = row.moreView;
                if (moreView != null) {
                    // 8 is View.GONE; the more view stays hidden unless the measurement below
                    // finds overflow.
                    moreView.setVisibility(8);
                }
                int totalWidth = OverflowRow.widthOf(row.leadingView);
                // The item container's last child is left out of the sum and never moved, so in
                // this branch it stays in the main row.
                int childCount = viewGroup.getChildCount() - 1;
                for (int i2 = 0; i2 < childCount; i2++) {
                    totalWidth += OverflowRow.widthOf(viewGroup.getChildAt(i2));
                }
                // Example: a leading view of 50 and items of 100, 120 and 150 give 420 against 368
                // available, which is over by 52, so overflow is needed.
                if (totalWidth > available) {
                    if (moreView != null) {
                        // 0 is View.VISIBLE; showing the more view adds its width, so the loop
                        // below must also free that space.
                        moreView.setVisibility(0);
                        totalWidth += OverflowRow.widthOf(moreView);
                    }
                    // Move children from the front until the rest fits.
                    ArrayList arrayList = new ArrayList();
                    // Items are taken from the front, and their widths are subtracted until the
                    // total fits. Continuing the example with a more view 40 wide, 460 minus 100
                    // gives 360, so only the first item moves.
                    for (int i3 = 0; i3 < childCount; i3++) {
                        View childAt = viewGroup.getChildAt(i3);
                        totalWidth -= OverflowRow.widthOf(childAt);
                        arrayList.add(childAt);
                        if (totalWidth <= available) {
                            break;
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        viewGroup.removeViews(0, arrayList.size());
                        for (int i4 = 0; i4 < arrayList.size(); i4++) {
                            // Each moved item goes just before the overflow container's last
                            // child, keeping that child at the end and the moved items in order.
                            // If the container is empty, index -1 makes addView append.
                            int childCount2 = overflowGroup.getChildCount() - 1;
                            overflowGroup.addView((View) arrayList.get(i4), childCount2);
                        }
                    }
                    return;
                }
                // When everything fits and the indicator is visible, the show animation starts
                // unless it has already started. Any running hide animation is cancelled first so
                // the two do not overlap.
                View indicatorView = row.indicatorView;
                if (indicatorView != null && indicatorView.getVisibility() == 0) {
                    ValueAnimator valueAnimator = row.showAnimator;
                    if (!valueAnimator.isStarted()) {
                        row.hideAnimator.cancel();
                        valueAnimator.start();
                        return;
                    }
                }
                return;
            case 2:
                l_2 composeTask = (l_2) this.target;
                // endSection in the finally block closes the trace section even when invoke
                // throws, keeping the begin and end calls paired on this thread.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    composeTask.invoke();
                    return;
                } finally {
                    Trace.endSection();
                }
            case 3:
                PodcastListActivity.scrollToCurrentEpisodeAndShowPopup((PodcastListActivity) this.target);
                return;
            case 4:
                a_2.e((Context) this.target);
                return;
            case 5:
                SnackbarExt.applyMargins((Snackbar) this.target);
                return;
            case 6:
                POBCrashAnalytics.POBCrashReporterListenerImpl.d((POBCrashAnalytics.POBCrashReporterListenerImpl) this.target);
                return;
            case 7:
                b_2.d((FrustratingExperienceEvent.Detected) this.target);
                return;
            // Any type above 7 or below 0 detaches the target as a DetachableOperation.
            default:
                DetachableOperation.detach((DetachableOperation) this.target);
                return;
        }
    }
}
