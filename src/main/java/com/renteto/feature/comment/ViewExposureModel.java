package com.renteto.feature.comment;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.item.CommentItem;
import com.renteto.feature.comment.trackevent.CommentTrackHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import ads.events.FeedEventLogger;
import app.feed.tracking.CheckViewPayload;
import app.feed.tracking.ReportEntity;
import app.visibility.VisibilityTracker2;

/**
 * Measures how long each comment of a list stays on screen: every bound row is tracked by the
 * "comment" visibility tracker, the times add up per comment, and they are sent as one checked-view
 * payload when the page pauses.
 */
public class ViewExposureModel<T extends CommentItem> implements DefaultLifecycleObserver {
    public VisibilityTracker2 viewExposureTracker;

    private final WeakHashMap<View, Integer> viewPositions = new WeakHashMap<>();
    private final LinkedHashMap<Comment, Long> visibleTimes = new LinkedHashMap<>();
    private List<T> listData = new ArrayList<>();
    private CommentTrackHelper.CommonParams trackerCommonParams;

    public ViewExposureModel(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    /**
     * The tracker is made with the first list, as it needs the activity's window.
     */
    public void setListData(Activity activity, List<T> list, CommentTrackHelper.CommonParams trackerCommonParams) {
        this.listData = list;
        this.trackerCommonParams = trackerCommonParams;
        if (viewExposureTracker == null && activity != null) {
            viewExposureTracker = new VisibilityTracker2(activity, "comment");
            viewExposureTracker.listener = visibleDurations -> recordVisibility(this, visibleDurations);
        }
    }

    public void bind(View view, int position, int minVisiblePercent) {
        if (viewExposureTracker == null) {
            return;
        }
        viewPositions.put(view, position);
        viewExposureTracker.track(view, minVisiblePercent);
    }

    /**
     * Adds each ended visible span to the comment its view shows.
     */
    public static void recordVisibility(ViewExposureModel<?> model, Map<View, Long> visibleDurations) {
        for (Map.Entry<View, Long> entry : visibleDurations.entrySet()) {
            Integer position = model.viewPositions.get(entry.getKey());
            if (position == null || position < 0 || position >= model.listData.size()) {
                continue;
            }
            Comment comment = model.listData.get(position).getComment();
            if (comment != null) {
                Long time = model.visibleTimes.get(comment);
                model.visibleTimes.put(comment, (time == null ? 0L : time) + entry.getValue());
            }
        }
    }

    /**
     * Sends the comments seen since the last report; spans still open are closed first.
     */
    private void reportCheckedViews() {
        if (viewExposureTracker != null) {
            recordVisibility(this, viewExposureTracker.collectDurations());
        }
        if (visibleTimes.isEmpty() || trackerCommonParams == null) {
            return;
        }
        CheckViewPayload payload = new CheckViewPayload();
        for (Map.Entry<Comment, Long> entry : visibleTimes.entrySet()) {
            payload.getEntities().add(ReportEntity.fromComment(entry.getKey(), entry.getValue(), trackerCommonParams));
        }
        payload.setReason("scroll");
        FeedEventLogger.sendCheckedView(payload);
        visibleTimes.clear();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        reportCheckedViews();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (viewExposureTracker != null) {
            viewExposureTracker.stop();
        }
    }
}
