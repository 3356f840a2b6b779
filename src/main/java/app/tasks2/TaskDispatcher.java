/*
 * Runs one of several deferred actions on a target object, chosen by the integer code given at
 * construction. The value is cast to the type that code expects, so code and value must be paired.
 * Code 0 completes a camera control's completer, and code 2 moves a pending camera open forward.
 * Code 3 runs one exposure pass over a tracked view: it measures visibility, updates each entry's
 * timing and reported flag, notifies the listener, and reschedules itself every 200 ms while
 * entries remain. The other codes each forward the value to a single call.
 */
package app.tasks2;

import device.CameraStateMachine;
import appcontext.AppContextHolder;
import entries.ExposureEntry;
import exposure.ExposureConfig;
import exposure.ExposureResult;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import impression.ExposureType;
import logging.Logger2;
import scan.ScanSession;
import sorting.AreaComparator;
import tracker.ExposureTracker;
import visibility.VisibilityResult;
import visibility.VisibleRegion;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.appsflyer.AFLogger;
import com.instabug.crash.models.CrashMetadata;
import com.instabug.terminations.m_2;
import com.renteto.feature.newslist.dataSource.NewsBaseDataSource;
import com.renteto.feature.video.stream.StreamPlayerView;
import com.pubmatic.sdk.common.session.POBAppStateMonitor;

import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch in run. Any value without its own case, including negatives, falls to the
     * default branch.
     */
    public final int swcode;
    /**
     * Target of the selected action. Its runtime type must match the cast in that branch, or run
     * throws ClassCastException.
     */
    public final Object value;

    public TaskDispatcher(Object obj, int swcode) {
        this.swcode = swcode;
        this.value = obj;
    }

    @Override
    public final void run() {
        // Set only when the cover-subtraction pass finishes with some area left. It is reset after
        // each entry, so it never carries over to the next one.
        boolean collapsed = false;
        switch (this.swcode) {
            case 0:
                CameraControl cameraControl = (CameraControl) this.value;
                CallbackToFutureAdapter.Completer<Void> completer = cameraControl.completer;
                // Nulling after completing means a later deactivation finds nothing to fail. A
                // null completer means nothing is waiting, and nothing happens.
                if (completer != null) {
                    completer.complete(null);
                    cameraControl.completer = null;
                    return;
                }
                return;
            case 1:
                ((ScanSession) this.value).bind();
                ((ScanSession) this.value).unbind();
                return;
            case 2:
                CameraStateMachine.OpenTask openTask = (CameraStateMachine.OpenTask) this.value;
                // Only an open that is still pending is told it is not attached to a session. An
                // owner that has moved to another state is left alone.
                if (openTask.owner.state == CameraStateMachine.State.PENDING_OPEN) {
                    openTask.owner.attachedToSessionState(false);
                    return;
                }
                return;
            case 3:
                ExposureTracker exposureTracker = (ExposureTracker) this.value;
                // The tracker holds the view weakly. Once the view has been collected, tracking is
                // cleared instead of measuring.
                View view = exposureTracker.viewRef.get();
                if (view != null) {
                    ArrayList<ExposureEntry> entries = exposureTracker.entries;
                    Iterator<ExposureEntry> reportedIterator = entries.iterator();
                    // A pass is skipped when every entry has already been reported, unless the
                    // tracker is forced. With no entries this check finds nothing unreported, so
                    // only a forced tracker goes on.
                    boolean allReported = true;
                    while (reportedIterator.hasNext()) {
                        if (!reportedIterator.next().config.reported) {
                            allReported = false;
                            break;
                        }
                    }
                    boolean forced = exposureTracker.forced;
                    if (!allReported || forced) {
                        Iterator<ExposureEntry> entryIterator = entries.iterator();
                        while (entryIterator.hasNext()) {
                            ExposureEntry entry = entryIterator.next();
                            // Clearing posted on each entry lets the end of this pass schedule a
                            // new check.
                            exposureTracker.posted = false;
                            VisibleRegion visibleRegion = entry.visible;
                            visibleRegion.viewRef = new WeakReference<>(view);
                            VisibilityResult visibilityResult = new VisibilityResult();
                            // The drawing rect starts as the view's own bounds and the covering
                            // list is emptied, so each entry is measured from scratch.
                            view.getDrawingRect(visibleRegion.rect);
                            ArrayList coveringRects = visibleRegion.rects;
                            coveringRects.clear();
                            // Hidden, unfocused or fully transparent views skip measurement and
                            // report the default VisibilityResult.
                            if (view.isShown() && view.hasWindowFocus() && view.getAlpha() != 0.0f) {
                                // The boolean from visitParent and collapsed must both be true
                                // before the ratio is computed below.
                                boolean visitParent = visibleRegion.visitParent((ViewGroup) view.getParent(), view);
                                Rect currentRect = visibleRegion.rect;
                                Rect originalRect = new Rect(currentRect);
                                // An empty drawing rect, with zero width or height, skips
                                // subtraction. collapsed then stays false and no ratio is
                                // computed.
                                if (!originalRect.isEmpty()) {
                                    ArrayList remaining = new ArrayList();
                                    ArrayList pieces = new ArrayList();
                                    remaining.add(visibleRegion.rect);
                                    Iterator coverIterator = coveringRects.iterator();
                                    // Cut every covering rect out of the remaining visible pieces
                                    while (true) {
                                        if (coverIterator.hasNext()) {
                                            Rect cover = (Rect) coverIterator.next();
                                            VisibleRegion.split(cover, remaining, pieces, 0);
                                            // After split fills pieces from remaining, remaining
                                            // is cleared and the two lists swap. remaining now
                                            // holds the new pieces, and pieces becomes an empty
                                            // buffer for the next cover.
                                            remaining.clear();
                                            // No pieces left means the covers hide the whole rect.
                                            // The visible rect becomes empty and collapsed stays
                                            // false.
                                            if (pieces.isEmpty()) {
                                                visibleRegion.rect = new Rect();
                                                break;
                                            }
                                            ArrayList swap = remaining;
                                            remaining = pieces;
                                            pieces = swap;
                                        } else {
                                            Rect bounds = new Rect();
                                            // bounds is the union of all remaining pieces. It
                                            // aliases the first piece, which union then grows.
                                            // Example: pieces (0,0,100,50) and (0,80,100,100) give
                                            // bounds (0,0,100,100).
                                            for (int i = 0; i < remaining.size(); i++) {
                                                Rect piece = (Rect) remaining.get(i);
                                                if (i == 0) {
                                                    bounds = piece;
                                                } else {
                                                    bounds.union(piece);
                                                }
                                            }
                                            // When the union equals the original rect, the
                                            // covering rects are kept unchanged.
                                            if (!originalRect.equals(bounds)) {
                                                visibleRegion.rect = bounds;
                                                int size = coveringRects.size();
                                                int removed = 0;
                                                int index = 0;
                                                // Clip the covering rects to the new bounds and drop those outside it
                                                while (index < size) {
                                                    Rect covering = (Rect) coveringRects.get(index);
                                                    Rect clipped = new Rect(bounds);
                                                    if (clipped.intersect(covering)) {
                                                        if (!bounds.contains(covering)) {
                                                            coveringRects.set(index - removed, clipped);
                                                        } else if (removed > 0) {
                                                            coveringRects.set(index - removed, covering);
                                                        }
                                                    } else {
                                                        removed++;
                                                    }
                                                    index++;
                                                }
                                                if (removed > 0) {
                                                    // The end index works out to size, so this drops the
                                                    // last removed slots, which hold stale entries after
                                                    // compaction.
                                                    coveringRects.subList(size - removed, removed + (size - removed)).clear();
                                                }
                                            }
                                            // Reaching the end of the covers with area left always
                                            // sets collapsed, whether or not the rect shrank.
                                            collapsed = true;
                                            break;
                                        }
                                    }
                                }
                                Logger2.log(2, "b", "exposure: visitParent " + visitParent + " collapseBox " + collapsed);
                                if (visitParent && collapsed) {
                                    ArrayList areas;
                                    // With no covering rects, no areas are kept and the covered
                                    // area is zero.
                                    if (coveringRects.isEmpty()) {
                                        areas = new ArrayList();
                                    } else {
                                        ArrayList pending = new ArrayList(coveringRects);
                                        ArrayList rest = new ArrayList();
                                        areas = new ArrayList();
                                        AreaComparator areaComparator = new AreaComparator(1);
                                        // Each round sorts pending with AreaComparator(1), keeps
                                        // the first rect, and lets split in mode 1 fill rest from
                                        // it and pending. rest becomes the next pending list, and
                                        // the loop ends when split leaves nothing.
                                        while (pending.size() > 0) {
                                            Collections.sort(pending, areaComparator);
                                            Rect head = (Rect) pending.get(0);
                                            areas.add(head);
                                            VisibleRegion.split(head, pending, rest, 1);
                                            ArrayList nextRest = new ArrayList(pending);
                                            // Copying and then clearing yields a new empty list
                                            // that collects the next round's output.
                                            nextRest.clear();
                                            pending = rest;
                                            rest = nextRest;
                                        }
                                    }
                                    // ratio = (visible area minus summed kept areas) / full view
                                    // area. Example: a 100x200 view (20000), a visible rect of
                                    // 100x150 (15000) and kept areas totalling 3000 give (15000 -
                                    // 3000) / 20000 = 0.6.
                                    float viewArea = view.getWidth() * view.getHeight();
                                    float visibleArea = visibleRegion.rect.height() * visibleRegion.rect.width();
                                    Iterator areaIterator = areas.iterator();
                                    float coveredArea = 0.0f;
                                    while (areaIterator.hasNext()) {
                                        Rect area = (Rect) areaIterator.next();
                                        coveredArea += area.width() * area.height();
                                    }
                                    Rect resultRect = visibleRegion.rect;
                                    // Carries the computed ratio, the final rect and the kept
                                    // areas. Without this step, the plain VisibilityResult created
                                    // at the top of the loop is reported.
                                    VisibilityResult computedResult = new VisibilityResult(0);
                                    computedResult.ratio = (visibleArea - coveredArea) / viewArea;
                                    computedResult.rect = resultRect;
                                    computedResult.areas = areas;
                                    visibilityResult = computedResult;
                                }
                            }
                            String description = visibilityResult.toString();
                            Logger2.log(2, entry.tag, description);
                            ExposureType exposureType = ExposureType.IMPRESSION;
                            ExposureConfig exposureConfig = entry.config;
                            boolean visible = exposureType.equals(exposureType) || exposureType.equals(ExposureType.OMID) ? view.isShown() && view.hasWindowFocus() && view.getGlobalVisibleRect(entry.globalRect) && view.getParent() != null && view.getParent().getParent() != null && view.getWidth() > 0 && view.getHeight() > 0 && ((long) (AppContextHolder.scale(entry.globalRect.width(), view.getContext()) * AppContextHolder.scale(entry.globalRect.height(), view.getContext()))) >= ((long) exposureConfig.minPercent) : visibilityResult.ratio * 100.0f >= ((float) exposureConfig.minPercent);
                            boolean newlyReported = false;
                            if (visible) {
                                // Long.MIN_VALUE marks an entry that is not currently visible. The
                                // first visible pass records the start time.
                                if (exposureConfig.startTime == Long.MIN_VALUE) {
                                    exposureConfig.startTime = SystemClock.uptimeMillis();
                                }
                                // An entry becomes reported once it has stayed visible for
                                // minDurationMs with no invisible pass in between. newlyReported
                                // is true only on the pass where reported flips. Example: with
                                // minDurationMs 1000 and checks every 200 ms, a view visible from
                                // 0 ms is reported on the first check at or after 1000 ms.
                                if ((exposureConfig.startTime != Long.MIN_VALUE) && SystemClock.uptimeMillis() - exposureConfig.startTime >= exposureConfig.minDurationMs) {
                                    newlyReported = !exposureConfig.reported;
                                    exposureConfig.reported = true;
                                }
                            } else {
                                // Any invisible pass restarts the duration timer.
                                exposureConfig.startTime = Long.MIN_VALUE;
                            }
                            // The listener gets a result for every entry on every pass, whether or
                            // not it was newly reported. With no listener, the result is dropped.
                            ExposureResult exposureResult = new ExposureResult(visibilityResult, visible, newlyReported);
                            ExposureTracker.Listener listener = exposureTracker.listener;
                            if (listener != null) {
                                listener.onExposure(exposureResult);
                            }
                            collapsed = false;
                        }
                        // Counts again after the updates, so a pass that reported the last entry
                        // stops rescheduling.
                        Iterator<ExposureEntry> recheckIterator = entries.iterator();
                        boolean allReportedNow = true;
                        while (recheckIterator.hasNext()) {
                            if (!recheckIterator.next().config.reported) {
                                allReportedNow = false;
                                break;
                            }
                        }
                        // posted keeps checkRunnable from being queued twice. Because it is
                        // cleared per entry above, a pass over at least one entry schedules
                        // another check unless all entries are reported and the tracker is not
                        // forced.
                        if ((allReportedNow && !forced) || exposureTracker.posted) {
                            return;
                        }
                        exposureTracker.posted = true;
                        // Check again shortly while entries are still pending
                        exposureTracker.handler.postDelayed(exposureTracker.checkRunnable, 200L);
                        return;
                    }
                    return;
                }
                // The view has been collected, so tracking stops.
                exposureTracker.clearTracking();
                return;
            case 4:
                AFLogger.a((Function1) this.value);
                return;
            case 5:
                ((com.instabug.apm.handler.networklog.a_2) this.value).d();
                return;
            case 6:
                com.instabug.bug.proactivereporting.ui.b_2.e((com.instabug.bug.proactivereporting.ui.b_2) this.value);
                return;
            case 7:
                com.instabug.library.internal.sharedpreferences.b_2.i((com.instabug.library.internal.sharedpreferences.b_2) this.value);
                return;
            case 8:
                com.instabug.library.sessionV3.manager.a_2.A((com.instabug.library.model.v3Session.h_2) this.value);
                return;
            case 9:
                m_2.i((m_2) this.value);
                return;
            case 10:
                NewsBaseDataSource.lambda$notifyListenerOnQuerySuccess$0((NewsBaseDataSource) this.value);
                return;
            case 11:
                StreamPlayerView.lambda$new$7((StreamPlayerView) this.value);
                return;
            case 12:
                POBAppStateMonitor.d((POBAppStateMonitor) this.value);
                return;
            // Codes above 12 and negative codes reach this branch, so the value must then be a
            // CrashMetadata.
            default:
                com.instabug.commons.metadata.c_2.b((CrashMetadata) this.value);
                return;
        }
    }
}
