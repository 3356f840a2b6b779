/*
 * A Runnable that PrependListListener posts. When it runs, it finds the fragment through the
 * listener and, if recyclerView is not null, passes the adapter's getItemCount() - 1 to that view.
 */
package com.renteto.nbui.arch.list;

public final class ScrollToBottomTask implements Runnable {

    public final PrependListListener listener;

    public ScrollToBottomTask(PrependListListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PagedListFragment fragment = listener.fragmentLoader.fragment;
        if (fragment.recyclerView == null) {
            return;
        }
        fragment.recyclerView.o0(fragment.adapterWrapper.getItemCount() - 1);
    }
}
