/*
 * Passes the last wrapper index to o0 on the fragment's RecyclerView, reached through the
 * listener's fragmentLoader, and does nothing once that view is gone.
 */
package com.renteto.nbui.arch.list;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToLastRunnable implements Runnable {
    public final RefreshListListener holder;

    public ScrollToLastRunnable(RefreshListListener refreshListListener) {
        this.holder = refreshListListener;
    }

    @Override
    public final void run() {
        BaseListFragment baseListFragment = this.holder.fragmentLoader.getFragment();
        RecyclerView recyclerView = baseListFragment.recyclerView;
        if (recyclerView != null) {
            // Example: a wrapper count of 10 passes 9, and an empty wrapper passes -1.
            recyclerView.o0(baseListFragment.adapterWrapper.getItemCount() - 1);
        }
    }
}
