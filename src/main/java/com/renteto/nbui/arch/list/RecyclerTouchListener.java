/*
 * Feeds each event offered for interception to a GestureDetector and intercepts only when the
 * detector reports it handled; BaseListFragment.createRecyclerView assigns both fields before
 * adding the listener.
 */
package com.renteto.nbui.arch.list;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public BaseListFragment.ItemClickOwner ownerHolder;

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }
}
