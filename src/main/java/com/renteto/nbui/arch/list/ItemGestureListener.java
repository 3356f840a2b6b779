/*
 * Turns gestures over a RecyclerView into list item callbacks on the owning BaseListFragment. Both
 * handlers take the child view G returns for the touch point, subtract the AdapterWrapper's header
 * count from the int Q returns for it, and call the fragment only when the result is inside the
 * raw adapter's item count.
 */
package com.renteto.nbui.arch.list;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerTouchListener owner;
    public final RecyclerView recyclerView;

    public ItemGestureListener(RecyclerTouchListener recyclerTouchListener, RecyclerView recyclerView) {
        this.owner = recyclerTouchListener;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        BaseListFragment.ItemClickOwner itemClickOwner;
        View child = this.recyclerView.G(motionEvent.getX(), motionEvent.getY());
        if (child != null && (itemClickOwner = this.owner.ownerHolder) != null) {
            int position = RecyclerView.Q(child);
            BaseListFragment baseListFragment = itemClickOwner.getFragment();
            // Without an adapter there is no item to report.
            if (baseListFragment.adapter == null) {
                return;
            }
            // Example: with 2 headers, wrapper position 5 becomes item 3, while header rows give
            // negative values and are skipped.
            int itemPosition = position - baseListFragment.adapterWrapper.getHeaderCount();
            if (itemPosition >= 0 && itemPosition < baseListFragment.adapter.getItemCount()) {
                baseListFragment.onListItemLongClick(this.recyclerView, child, itemPosition);
            }
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        BaseListFragment.ItemClickOwner itemClickOwner;
        boolean onListItemClick;
        View child = this.recyclerView.G(motionEvent.getX(), motionEvent.getY());
        if (child == null || (itemClickOwner = this.owner.ownerHolder) == null) {
            return false;
        }
        int position = RecyclerView.Q(child);
        BaseListFragment baseListFragment = itemClickOwner.getFragment();
        if (baseListFragment.adapter == null) {
            return false;
        }
        int itemPosition = position - baseListFragment.adapterWrapper.getHeaderCount();
        if (itemPosition < 0 || itemPosition >= baseListFragment.adapter.getItemCount()) {
            return false;
        }
        // The fragment's result becomes the detector's result, which RecyclerTouchListener uses as
        // its intercept decision.
        onListItemClick = baseListFragment.onListItemClick(this.recyclerView, child, itemPosition);
        return onListItemClick;
    }
}
