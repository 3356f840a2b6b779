/*
 * Abstract base fragment for a news list screen: it finds its views in onViewCreated, wires
 * pull-to-refresh and RecyclerView scroll events, and shows an empty-state tip that is inflated on
 * first need. Loading is left to subclasses, and both pull-to-refresh and a tap on the empty tip
 * end in refreshData with a RefreshReason code (1 and 12). mIsLoading records the last loading
 * state so that setUserVisibleHint can restart the spinner when the page becomes visible.
 * onShowHeaderTip and onShowResult use views found in onViewCreated, so they need it to have run
 * with a non-null root view.
 */
package com.renteto.feature.newslist;


import app.logging.TaskScheduler;


import app.common.ui.ThemeColorHelper;


import app.work3.MainThreadHandler;

import app.analytics3.TrackingEvent2;


import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.R;
import com.renteto.data.location.LocalChannel;
import com.renteto.feature.home.tab.channel.HomeChannelFragment;
import com.renteto.feature.home.tab.channel.HomeChannelPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renteto.nbui.arch.BaseFragment;

import app.config2.LocaleManager;

import java.util.List;

/**
 * V is the concrete list view type; onViewCreated assigns list_view to mListView without a check,
 * and the scroll hooks are attached only when it is a RecyclerView.
 */
public abstract class NewsListFragment<V extends View> extends BaseFragment {
    protected String currentChannelId;
    protected List<View> headerViewList;
    protected String mActionBarTitle;
    protected Activity mActivity;
    protected String mChannelType;
    private FrameLayout mFragmentContainer;
    public V mListView;
    protected LocalChannel mLocalChannel;
    protected HomeChannelPagerAdapter mPagerAdapter;
    protected SwipeRefreshLayout mRefreshLayout;
    /**
     * The empty-tip views stay null until initEmptyTip inflates their stub, which happens the
     * first time onShowResult reports an empty list.
     */
    View mEmptyTip = null;
    View customEmptyView = null;
    ImageView mImgEmpty = null;
    TextView mTxtEmpty = null;
    TextView mBtnEmpty = null;
    TextView mHeaderTip = null;
    /**
     * Starts at -1; the values 0, 1, 4, 13, 8 and 22 change the empty-state behaviour in
     * initEmptyTip and onShowResult.
     */
    int mSourceType = -1;
    private boolean mIsLoading = false;
    /**
     * One stored Runnable instance is needed so that removeCallbacks in onShowHeaderTip can cancel
     * the pending hide; a fresh lambda would not match it.
     */
    private final Runnable mHideHeaderTipRunnable = () -> hideHeaderTipDelayed(this);
    protected View.OnClickListener emptyClickListener = v -> onEmptyTipClick(this, v);

    /**
     * These static methods forward to private instance methods and are the targets of the lambdas
     * and listeners in this class.
     */
    public static void onEmptyTipRefresh(NewsListFragment fragment) {
        fragment.refreshFromEmptyTip();
    }

    public static void hideHeaderTipDelayed(NewsListFragment fragment) {
        fragment.hideHeaderTipNow();
    }

    /**
     * Runs its body only once, guarded by mEmptyTip being null, because a ViewStub can be inflated
     * only a single time.
     */
    private void initEmptyTip() {
        if (this.mEmptyTip == null) {
            ((ViewStub) this.mFragmentContainer.findViewById(2131362795)).inflate();
            this.mEmptyTip = this.mFragmentContainer.findViewById(R.id.empty_tip);
            // Both the tip and the custom empty view start hidden; onShowResult decides what
            // becomes visible.
            this.mEmptyTip.setVisibility(View.GONE);
            this.customEmptyView = this.mFragmentContainer.findViewById(R.id.custom_empty_view);
            this.customEmptyView.setVisibility(View.GONE);
            this.mImgEmpty = (ImageView) this.mEmptyTip.findViewById(R.id.img_empty);
            this.mTxtEmpty = (TextView) this.mEmptyTip.findViewById(R.id.txt_empty);
            this.mBtnEmpty = (TextView) this.mEmptyTip.findViewById(R.id.btn_empty);
            this.mEmptyTip.setOnClickListener(this.emptyClickListener);
            // Source type 13 gets the source-specific text, and types 4, 0 and 1 get the generic
            // text; any other type, such as -1, keeps the text from the layout.
            if (this.mSourceType == 13) {
                this.mTxtEmpty.setText(R.string.news_list_empty_source);
            } else if (this.mSourceType == 4 || this.mSourceType == 0 || this.mSourceType == 1) {
                this.mTxtEmpty.setText(R.string.news_list_empty);
            }
        }
    }

    private void refreshFromEmptyTip() {
        // 12 is RefreshReason.CLICK_EMPTY_TIP; neither an update nor an auto refresh.
        refreshData(false, false, 12);
    }

    private void handleEmptyTipClick(View view) {
        // The refresh starts 1000 ms after the tap, while the spinner and the hidden tip take
        // effect immediately.
        this.mEmptyTip.postDelayed(() -> onEmptyTipRefresh(this), 1000);
        onShowLoadingAnimation(true);
        this.mEmptyTip.setVisibility(View.GONE);
        this.customEmptyView.setVisibility(View.GONE);
    }

    private void hideHeaderTipNow() {
        this.mHeaderTip.setVisibility(View.GONE);
    }

    private void stopRefreshNow() {
        SwipeRefreshLayout swipeRefreshLayout = this.mRefreshLayout;
        // mRefreshLayout is null when onViewCreated found no root view, so the delayed stop must
        // tolerate that.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void runPullToRefreshNow() {
        // Records are reported before the refresh request, and the refresh uses reason 1,
        // RefreshReason.PULL_TO_REFRESH.
        reportRecords(true, false, "pullToRefresh");
        refreshData(false, false, 1);
        TaskScheduler.scheduleEvent(TrackingEvent2.STREAM_REFRESH, null);
        // The spinner is forced off after 5000 ms whether or not refreshData has delivered a
        // result by then.
        MainThreadHandler.postDelayed(5000, () -> stopRefreshAnimation(this));
    }

    public static void runPullToRefresh(NewsListFragment fragment) {
        fragment.runPullToRefreshNow();
    }

    public static void stopRefreshAnimation(NewsListFragment fragment) {
        fragment.stopRefreshNow();
    }

    public static void onEmptyTipClick(NewsListFragment fragment, View view) {
        fragment.handleEmptyTipClick(view);
    }

    public String getActionBarTitle() {
        return this.mActionBarTitle;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_news_list;
    }

    public String getCurrentChannelId() {
        return this.currentChannelId;
    }

    public View getRootView() {
        return this.mFragmentContainer;
    }

    public void hideHeaderTip() {
        // Unlike onShowHeaderTip, this tolerates a header tip that was never found.
        if (this.mHeaderTip != null) {
            this.mHeaderTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setPageName("uiNewsList");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * No-op hook, called from the RecyclerView scroll listener on every scroll delta.
     */
    public void onScroll(int dx, int dy) {
    }

    /**
     * No-op hook, called when the RecyclerView scroll state becomes idle.
     */
    public void onScrollIdle() {
    }

    /**
     * No-op hook, called when the RecyclerView scroll state becomes dragging.
     */
    public void onScrollStart() {
    }

    /**
     * Shows the tip, then hides it 1.5 seconds later; a second call inside that window restarts
     * the 1.5-second wait for the new text.
     */
    public void onShowHeaderTip(String text, int i) {
        this.mHeaderTip.setText(text);
        this.mHeaderTip.setVisibility(View.VISIBLE);
        this.mHeaderTip.removeCallbacks(this.mHideHeaderTipRunnable);
        this.mHeaderTip.postDelayed(this.mHideHeaderTipRunnable, 1500);
    }

    /**
     * The state is stored even if no refresh layout exists, so setUserVisibleHint can replay it
     * later.
     */
    public void onShowLoadingAnimation(boolean isLoading) {
        this.mIsLoading = isLoading;
        onShowRefreshAnimation(isLoading);
    }

    public void onShowRefreshAnimation(boolean isRefreshing) {
        if (this.mRefreshLayout != null) {
            this.mRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    /**
     * With source type 8 nothing changes. With an empty result, type 22 hides the tip (only if it
     * was inflated) and any other type inflates and shows it; the list is hidden only when there
     * are no header views. For example, type 22, empty, and two header views leave the tip hidden
     * and the list visible. A non-empty result hides the tip and shows the list.
     */
    public void onShowResult(boolean isEmpty) {
        if (this.mSourceType != 8) {
            if (isEmpty) {
                if (this.mSourceType != 22) {
                    initEmptyTip();
                    this.mEmptyTip.setVisibility(View.VISIBLE);
                } else if (this.mEmptyTip != null) {
                    this.mEmptyTip.setVisibility(View.GONE);
                }
                if (this.headerViewList == null || this.headerViewList.size() == 0) {
                    this.mListView.setVisibility(View.GONE);
                }
            } else {
                if (this.mEmptyTip != null) {
                    this.mEmptyTip.setVisibility(View.GONE);
                }
                this.mListView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mActivity = getActivity();
        // Take the pager adapter from the nearest enclosing HomeChannelFragment.
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof HomeChannelFragment) {
                this.mPagerAdapter = ((HomeChannelFragment) parent).getPagerAdapter();
                break;
            }
        }
        // If the base class supplies no root view, every view field stays null and no listeners
        // are attached.
        View rootView = getMRootView();
        if (rootView != null) {
            this.mFragmentContainer = (FrameLayout) rootView.findViewById(R.id.fragment_container);
            this.mHeaderTip = (TextView) rootView.findViewById(R.id.header_tip);
            this.mListView = rootView.findViewById(R.id.list_view);
            // Registers the fragment's view lifecycle on the list, so its descendants can look up
            // a lifecycle owner that ends with the view rather than the fragment.
            ViewTreeLifecycleOwner.set(this.mListView, getViewLifecycleOwner());
            this.mRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
            this.mRefreshLayout.setColorSchemeResources(2131101114);
            // The spinner background takes the theme background resolved from the host activity.
            this.mRefreshLayout.setProgressBackgroundColorSchemeColor(ThemeColorHelper.resolveBackgroundColor(this.mActivity));
            this.mRefreshLayout.setOnRefreshListener(() -> runPullToRefresh(this));
            // For any other list type, onScroll, onScrollIdle and onScrollStart are never called
            // by this class.
            if (this.mListView instanceof RecyclerView) {
                ((RecyclerView) this.mListView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Settling calls neither hook.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            NewsListFragment.this.onScrollIdle();
                        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            NewsListFragment.this.onScrollStart();
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        NewsListFragment.this.onScroll(dx, dy);
                        // When the head search bar is not fixed, each scroll passes the list's hit
                        // rectangle to the parent so it can reposition the bar; only the direct
                        // parent is checked here, unlike the ancestor walk above.
                        if (!LocaleManager.getInstance().isHeadSearchBarFixed()) {
                            Rect rect = new Rect();
                            recyclerView.getHitRect(rect);
                            Fragment parent = NewsListFragment.this.getParentFragment();
                            if (parent instanceof HomeChannelFragment) {
                                ((HomeChannelFragment) parent).adjustHeadSearchBarIfNeeded(rect);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * refreshSource takes a RefreshReason code.
     */
    public abstract void refreshData(boolean isUpdate, boolean isAutoRefresh, int refreshSource);

    public abstract void reportRecords(boolean updateDuration, boolean savePosition, String scrollState);

    public abstract void setPageMovingStatus(int i);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while still loading restarts the spinner; becoming hidden leaves it
        // unchanged.
        if (isVisibleToUser && this.mIsLoading) {
            onShowRefreshAnimation(true);
        }
    }

    public abstract void startShowContent();

    public abstract void stopVideos();

    /**
     * Codes passed as refreshSource; within this class, only 1 and 12 are used, written as
     * literals.
     */
    public interface RefreshReason {
        int ACCOUNT_CREATED_REFRESH = 5;
        int BOTTOM_NAVI_CHANGED_REFRESH = 9;
        int CLICK_BACK_BUTTON = 7;
        int CLICK_EMPTY_TIP = 12;
        int CLICK_WEBVIEW_REFRESH = 6;
        int CONTENT_LIST_INIT = 4;
        int FOLLOWING_CHANGED_REFRESH = 8;
        int JOINED_ROOMS_CHANGED = 20;
        int JUMO_TO_CHANNEL = 21;
        int LOCATION_CHANGED_REFRESH = 3;
        int PULL_TO_REFRESH = 1;
        int PUSH_PERMISSION_CHANGED = 22;
        int RESUME_AFTER_3_DAYS = 23;
        int SUB_CATE_RESELECT_REFRESH = 15;
        int TOP_TAB_RESELECT_REFRESH = 10;
        int UGC_RESUME_REFRESH = 2;
        int UNKNOWN = -1;
        int UPDATE_CHANNEL_LIST = 11;
    }
}
