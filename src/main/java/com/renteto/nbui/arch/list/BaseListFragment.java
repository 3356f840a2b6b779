/*
 * Builds a list screen entirely in code and switches it between progress, list, empty, error and
 * initial states. onCreateView assembles a progress container and a list container holding an
 * empty-state frame and a RecyclerView, wrapped in a swipe refresh layout when needRefresh returns
 * true. ensureList lazily binds the fields from the created view by id, applies any adapter set
 * before the view existed and posts a focus request; setStatus then shows the views for one state.
 * Subclasses supply refresh, and taps and long presses reach onListItemClick and
 * onListItemLongClick through the gesture listener wired in createRecyclerView.
 */
package com.renteto.nbui.arch.list;

import app.dispatch.CallbackAdapter;

import app.navigation.ClickHandler;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterWrapper;
import androidx.core.content.ContextCompat;
import app.work3.MainThreadHandler;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.nbui.arch.BaseFragment;

public abstract class BaseListFragment<T> extends BaseFragment implements ChildScrollSwipeRefreshLayout.ChildScrollUpCallback {
    protected RecyclerView.Adapter adapter;
    protected AdapterWrapper adapterWrapper;
    protected View emptyView;
    protected View listContainer;
    protected View progressContainer;
    protected RecyclerView recyclerView;
    public static final int STATUS_PROGRESS = 0;
    public static final int STATUS_RECYCLER = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_IDLE = -1;
    /**
     * Starts at 0 and is reset to 0 in onDestroyView, so a setStatus(0) on a fresh view counts as
     * no change.
     */
    private int status;
    /**
     * Stays null when needRefresh returns false, which setStatus checks before toggling it.
     */
    protected ChildScrollSwipeRefreshLayout swipeRefreshLayout = null;
    /**
     * Posted from ensureList and removed in onDestroyView before recyclerView is cleared.
     */
    private final Runnable mRequestFocus = new Runnable() {
        @Override
        public void run() {
            BaseListFragment.this.recyclerView.focusableViewAvailable(BaseListFragment.this.recyclerView);
        }
    };

    private View createEmptyView() {
        FrameLayout.LayoutParams resetTipsViewLayoutParams = resetTipsViewLayoutParams();
        FrameLayout frameLayout = new FrameLayout(getActivity());
        // The frame's id is the one ensureList looks up for emptyView, and each child id below
        // matches one of getDefaultEmptyView, getErrorEmptyView and getInitialEmptyView, so all
        // three states live in one frame whose children setStatus toggles.
        frameLayout.setId(16908292);
        View createDefaultEmptyView = createDefaultEmptyView();
        createDefaultEmptyView.setId(2131363420);
        frameLayout.addView(createDefaultEmptyView, resetTipsViewLayoutParams);
        View createErrorEmptyView = createErrorEmptyView();
        createErrorEmptyView.setId(2131363421);
        frameLayout.addView(createErrorEmptyView, resetTipsViewLayoutParams);
        View createInitialEmptyView = createInitialEmptyView();
        createInitialEmptyView.setId(2131363422);
        frameLayout.addView(createInitialEmptyView, resetTipsViewLayoutParams);
        return frameLayout;
    }

    // Entry point used by the error view's click listener.
    public static void dispatchRetryLoad(BaseListFragment fragment, View view) {
        fragment.retryLoad(view);
    }

    private void retryLoad(View view) {
        // Progress is shown before refresh, so the error view is replaced while the subclass
        // reloads.
        setStatus(0);
        refresh();
    }

    private View swipeRefreshWrapper(View view) {
        ChildScrollSwipeRefreshLayout childScrollSwipeRefreshLayout = new ChildScrollSwipeRefreshLayout(getActivity());
        // The scaled touch slop is the distance ChildScrollSwipeRefreshLayout uses to let
        // horizontal drags through instead of intercepting them.
        childScrollSwipeRefreshLayout.touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
        this.swipeRefreshLayout = childScrollSwipeRefreshLayout;
        childScrollSwipeRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.swipeRefreshLayout.addView(view);
        this.swipeRefreshLayout.setColorSchemeResources(2131101714);
        this.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getActivity(), 2131099740));
        this.swipeRefreshLayout.setOnRefreshListener(new CallbackAdapter(this, 9));
        // The layout asks this fragment's canChildScrollUp whether a pull may start.
        this.swipeRefreshLayout.setOnChildScrollUpListener(this);
        return this.swipeRefreshLayout;
    }

    @Override
    public boolean canChildScrollUp() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With any other layout manager this returns false, so a pull can always start.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // A later first item or a first child scrolled partly off the top both
            // count as scrollable, which blocks pull to refresh.
            if (linearLayoutManager.findFirstVisibleItemPosition() > 0 || (this.recyclerView.getChildAt(0) != null && this.recyclerView.getChildAt(0).getTop() < 0)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public View createDefaultEmptyView() {
        NBUIFontTextView textView = new NBUIFontTextView(getActivity());
        textView.setText(getEmptyText());
        textView.setTextSize(2, 14.0f);
        textView.setTextColor(ContextCompat.getColor(getActivity(), 2131099739));
        return textView;
    }

    public View createErrorEmptyView() {
        NBUIFontTextView textView = new NBUIFontTextView(getActivity());
        textView.setClickable(true);
        textView.setText(getString(2132018864));
        textView.setTextSize(2, 14.0f);
        textView.setTextColor(ContextCompat.getColor(getActivity(), 2131099739));
        textView.setOnClickListener(new ClickHandler(this, 12));
        return textView;
    }

    public View createInitialEmptyView() {
        return new Space(getActivity());
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(1);
        return linearLayoutManager;
    }

    public FrameLayout createProgressContainer(Context context) {
        FrameLayout frameLayout = new FrameLayout(context);
        // Starts hidden; setStatus shows it only for status 0.
        frameLayout.setVisibility(8);
        frameLayout.addView(new ProgressBar(context), resetTipsViewLayoutParams());
        return frameLayout;
    }

    public View createRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(getActivity(), null);
        // This id is the one ensureList requires; if no view has it, or the view is not a
        // RecyclerView, ensureList throws.
        recyclerView.setId(16908298);
        FragmentActivity activity = getActivity();
        ItemClickOwner itemClickOwner = new ItemClickOwner();
        // The touch listener reaches this fragment through ItemClickOwner and feeds events to a
        // GestureDetector, whose ItemGestureListener turns taps and long presses into
        // onListItemClick and onListItemLongClick calls.
        RecyclerTouchListener recyclerTouchListener = new RecyclerTouchListener();
        recyclerTouchListener.ownerHolder = itemClickOwner;
        recyclerTouchListener.gestureDetector = new GestureDetector(activity, new ItemGestureListener(recyclerTouchListener, recyclerView));
        recyclerView.addOnItemTouchListener(recyclerTouchListener);
        recyclerView.setLayoutManager(createLayoutManager());
        return recyclerView;
    }

    public abstract void refresh();

    public FrameLayout.LayoutParams resetTipsViewLayoutParams() {
        return new FrameLayout.LayoutParams(-2, -2, 17);
    }

    public RecyclerView.Adapter getAdapter() {
        return this.adapter;
    }

    @Override
    public int getContentLayoutId() {
        // onCreateView here builds the views in code without any layout resource.
        return 0;
    }

    public View getDefaultEmptyView() {
        View view = this.emptyView;
        if (view == null) {
            return null;
        }
        return view.findViewById(2131363420);
    }

    public CharSequence getEmptyText() {
        return getString(2132017838);
    }

    public View getErrorEmptyView() {
        View view = this.emptyView;
        if (view == null) {
            return null;
        }
        return view.findViewById(2131363421);
    }

    public View getInitialEmptyView() {
        View view = this.emptyView;
        if (view == null) {
            return null;
        }
        return view.findViewById(2131363422);
    }

    public RecyclerView getRecyclerView() {
        // Calling this before the view exists throws rather than returning null.
        if (ensureList()) {
            return this.recyclerView;
        }
        throw new IllegalStateException("Content view not yet created");
    }

    public int getStatus() {
        return this.status;
    }

    public boolean needRefresh() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // The pending focus request is removed first so it won't run against the cleared
        // recyclerView.
        MainThreadHandler.remove(this.mRequestFocus);
        this.recyclerView = null;
        this.listContainer = null;
        this.progressContainer = null;
        this.emptyView = null;
        // Resetting to 0 makes the next view start from the same status as a fresh fragment;
        // adapter is kept, so ensureList reapplies it to the new RecyclerView.
        this.status = STATUS_PROGRESS;
        super.onDestroyView();
    }

    public boolean onListItemClick(RecyclerView recyclerView, View view, int position) {
        return false;
    }

    public void onListItemLongClick(RecyclerView recyclerView, View view, int position) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // ensureList binds the views made by onCreateView, and the idle status -1 then shows only
        // the initial empty view inside the list container.
        if (ensureList()) {
            setStatus(-1);
            return;
        }
        throw new IllegalStateException("Content view not yet created");
    }

    public void setBaseAdapter(RecyclerView.Adapter adapter) {
        // Before the view exists only the field is set and ensureList applies it later; each call
        // wraps the adapter in a new AdapterWrapper, which is what the RecyclerView gets.
        this.adapter = adapter;
        if (this.recyclerView != null) {
            AdapterWrapper wrapper = new AdapterWrapper(adapter);
            this.adapterWrapper = wrapper;
            this.recyclerView.setAdapter(wrapper);
        }
    }

    public boolean setStatus(int newStatus) {
        if (!ensureList()) {
            return false;
        }
        // Values outside -1 to 3 and a repeat of the current status return false without touching
        // any view.
        if (newStatus != -1 && newStatus != 0 && newStatus != 1 && newStatus != 2 && newStatus != 3) {
            return false;
        }
        if (this.status == newStatus) {
            return false;
        }
        this.status = newStatus;
        // Example: status 3 shows the list container and the empty frame with only its error
        // child, hides progress and the RecyclerView, and disables swipe refresh; status 1 shows
        // only the RecyclerView inside the list container.
        this.progressContainer.setVisibility(newStatus == 0 ? 0 : 8);
        this.listContainer.setVisibility(this.status != 0 ? 0 : 8);
        this.emptyView.setVisibility((this.status == -1 || this.status == 2 || this.status == 3) ? 0 : 8);
        this.recyclerView.setVisibility(this.status == 1 ? 0 : 8);
        ChildScrollSwipeRefreshLayout childScrollSwipeRefreshLayout = this.swipeRefreshLayout;
        if (childScrollSwipeRefreshLayout != null) {
            boolean enabled = false;
            // Pull to refresh is enabled only for the list (1) and the default empty state (2).
            if (newStatus != 0 && newStatus != 3 && newStatus != -1) {
                enabled = true;
            }
            childScrollSwipeRefreshLayout.setEnabled(enabled);
        }
        getDefaultEmptyView().setVisibility(this.status == 2 ? 0 : 8);
        getErrorEmptyView().setVisibility(this.status == 3 ? 0 : 8);
        getInitialEmptyView().setVisibility(this.status == -1 ? 0 : 8);
        return true;
    }

    public void smoothMoveToPosition(int position) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // A target at or above the first visible row, or past the last one, goes to
            // r0(position); a target inside the visible range uses q0 with the top of its child,
            // indexed from the first visible row, so first 4, last 9 and target 6 use child 2.
            if (position <= findFirstVisibleItemPosition) {
                this.recyclerView.r0(position);
            } else if (position <= findLastVisibleItemPosition) {
                this.recyclerView.q0(0, this.recyclerView.getChildAt(position - findFirstVisibleItemPosition).getTop(), null, Integer.MIN_VALUE, false);
            } else {
                this.recyclerView.r0(position);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentActivity activity = getActivity();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(layoutParams);
        FrameLayout createProgressContainer = createProgressContainer(activity);
        createProgressContainer.setId(2131363426);
        frameLayout.addView(createProgressContainer, layoutParams);
        FrameLayout frameLayout2 = new FrameLayout(activity);
        // The progress and list container ids are the ones ensureList reads back into
        // progressContainer and listContainer.
        frameLayout2.setId(2131363423);
        frameLayout2.addView(createEmptyView(), layoutParams);
        frameLayout2.addView(createRecyclerView(), layoutParams);
        frameLayout.addView(frameLayout2, layoutParams);
        // When needRefresh is true the whole frame goes inside a ChildScrollSwipeRefreshLayout,
        // which becomes the fragment's root view; findViewById in ensureList still reaches the
        // children through it.
        if (needRefresh()) {
            return swipeRefreshWrapper(frameLayout);
        }
        return frameLayout;
    }

    public boolean ensureList() {
        // Once recyclerView is bound this returns at once, so the binding and focus post below
        // happen once per created view.
        if (this.recyclerView != null) {
            return true;
        }
        View view = getView();
        if (view == null) {
            return false;
        }
        // A root that is itself a RecyclerView binds only that field, and emptyView and the
        // containers stay null.
        if (view instanceof RecyclerView) {
            this.recyclerView = (RecyclerView) view;
        } else {
            this.emptyView = view.findViewById(16908292);
            this.progressContainer = view.findViewById(2131363426);
            this.listContainer = view.findViewById(2131363423);
            View listView = view.findViewById(16908298);
            if (listView instanceof RecyclerView) {
                this.recyclerView = (RecyclerView) listView;
            } else if (listView == null) {
                throw new RuntimeException("Your content must have a RecyclerView whose id attribute is 'android.R.id.list'");
            } else {
                throw new RuntimeException("Content has view with id attribute 'android.R.id.list' that is not a IListView class");
            }
        }
        // An adapter set before the view existed is cleared and set again so setBaseAdapter, now
        // seeing recyclerView, wraps and attaches it; recyclerView is assigned first so this call
        // and setStatus take the early return instead of redoing the lookup.
        RecyclerView.Adapter pendingAdapter = this.adapter;
        if (pendingAdapter != null) {
            this.adapter = null;
            setBaseAdapter(pendingAdapter);
        } else if (this.progressContainer != null) {
            // On a fresh view status is already 0, so this call returns false and changes nothing.
            setStatus(0);
        }
        MainThreadHandler.post(this.mRequestFocus);
        return true;
    }

    /** Gives the list's gesture handling a way back to this fragment. */
    public class ItemClickOwner {
        /**
         * Returns the enclosing fragment, which ItemGestureListener uses for its adapter, header
         * count and click callbacks.
         */
        public BaseListFragment<T> getFragment() {
            return BaseListFragment.this;
        }
    }
}
