/*
 * Watches a RecyclerView's scrolling and reports two things to the listeners. The first visible
 * position is reported on every scroll, and each position newly reached at the bottom is reported
 * while scrolling down. Positions are tracked between scroll events in lastStart and lastEnd. The
 * first scroll that shows several items only records them.
 */
package com.renteto.feature.newsdetail.related.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class RelatedScrollHelper {

    public interface OnFirstItemVisibleListener {
        void firstVisibleItem(int position);
    }

    public interface OnReachedListener {
        void downReachedItem(int position);
    }

    /**
     * -1 means no scroll has been recorded yet.
     */
    private int lastStart = -1;

    private int lastEnd;

    private int lastMaxEnd;

    private OnFirstItemVisibleListener onFirstItemVisibleListener;

    private OnReachedListener onReachedListener;

    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The view must use a LinearLayoutManager; any other layout manager fails this cast.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Tracking runs only when the last visible position is not 0 and comes after the
                // first, which in practice means at least two rows are visible.
                int count = lastPosition == 0 ? 0 : lastPosition - firstPosition;
                if (count > 0) {
                    dealScrollEvent(firstPosition, lastPosition);
                }
                if (onFirstItemVisibleListener != null) {
                    // Runs on every scroll, even when tracking was skipped, and gets -1 when
                    // nothing is visible.
                    onFirstItemVisibleListener.firstVisibleItem(firstPosition);
                }
            }
        }
    };

    private void dealScrollEvent(int firstPosition, int lastPosition) {
        if (lastStart == -1) {
            // First fill information only. Do logic processing for the next update
            lastStart = firstPosition;
            lastEnd = lastPosition;
            return;
        }
        if (firstPosition != lastStart) {
            lastStart = firstPosition;
        }
        if (lastPosition != lastEnd) {
            if (lastPosition > lastEnd) {
                // Scrolling down: report each newly reached item
                for (int i = lastEnd; i < lastPosition; i++) {
                    if (onReachedListener != null) {
                        // For example, with lastEnd=4 and lastPosition=7 this reports 5, 6 and 7.
                        onReachedListener.downReachedItem(i + 1);
                    }
                }
            }
            // Scrolling up lowers lastEnd without reporting, so rows reached again on a later
            // scroll down are reported again.
            lastEnd = lastPosition;
            lastMaxEnd = Math.max(lastMaxEnd, lastEnd);
        }
    }

    public void setRecyclerScrollListener(RecyclerView recyclerView) {
        // Each call adds the listener once more; calling it twice on one view doubles every
        // report.
        recyclerView.addOnScrollListener(recyclerScrollListener);
    }

    public void setOnFirstItemVisibleListener(OnFirstItemVisibleListener onFirstItemVisibleListener) {
        this.onFirstItemVisibleListener = onFirstItemVisibleListener;
    }

    public void setOnReachedListener(OnReachedListener onReachedListener) {
        this.onReachedListener = onReachedListener;
    }
}
