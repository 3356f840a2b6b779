/*
 * Builds the home screen's list of channel tabs and supplies a pager fragment for each one,
 * keeping already-created pages tied to their channels when the list changes. updateChannelList
 * rebuilds mChannelList from fixed entries, config flags and cached user categories.
 * notifyDataSetChanged then realigns the inherited mFragments and mSavedState to the new order
 * before the base refresh runs. The constructor registers a ChannelDataManager listener that
 * triggers this rebuild, and beforeDestroy unregisters it. Results go out through
 * OnDataChangeListener as the position to select plus an optional action.
 */
package com.renteto.feature.home.tab.channel;

import config.AppConfig;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import app.source.SourcePage;

import flags.AdFeatureFlag;
import debug.DebugMode;

import com.renteto.ParticleApplication;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.channel.Channel;
import com.renteto.data.channel.ChannelCacheManager;
import com.renteto.feature.community.CommunityUtils;
import com.renteto.feature.community.NativeCommunityListFragment;
import com.renteto.feature.content.localevents.LocalEventFragment;
import com.renteto.feature.home.ChannelDataManager;
import com.renteto.feature.home.PtFragmentStatePagerAdapter;
import com.renteto.feature.home.tab.drama.MiniDramaTabFragment;
import com.renteto.feature.newslist.NewsListFragment;
import com.renteto.feature.newslist.RecyclerListFragment;
import com.renteto.feature.trendingtopic.ui.list.TrendingTopicFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config2.LocaleManager;

import config.FeedTagChecker;
import config.RemoteConfig;

import tweak.FlagValue;

public class HomeChannelPagerAdapter extends PtFragmentStatePagerAdapter {
    /**
     * Passed to OnDataChangeListener as the action when a channel list change asks to scroll to a
     * channel.
     */
    public static final String ACTION_VIEW_CHANNEL = "viewChannel";
    private List<Channel> mChannelList = new ArrayList();
    private HomeChannelFragment mParentFragment;
    /**
     * When true, the next regular feed page built by getItem loads content at init. getItem clears
     * the flag there, so one setting covers a single page.
     */
    private boolean mLoadAtOnce = false;
    /**
     * Extra params for url channels whose page did not exist yet, keyed by channel id. getItem
     * hands them to the new UrlChannelFragment once and then removes them.
     */
    private Map<String, Map<String, String>> channelExtraParams = new HashMap<>();
    /**
     * Only a changed list triggers a rebuild. Position -2 is passed to the listener unchanged,
     * because only -1 is replaced by the current channel's index.
     */
    private final ChannelDataManager.ChannelListChangeListener mChannelListener = (isChanged, scrollToChannel) -> {
        if (isChanged) {
            mLoadAtOnce = true;
            updateChannelList(-2, scrollToChannel ? ACTION_VIEW_CHANNEL : null);
        }
    };
    private OnDataChangeListener onDataChangeListener;

    public HomeChannelPagerAdapter(FragmentManager fm, HomeChannelFragment parentFragment) {
        super(fm);
        ChannelDataManager.getInstance().registerChannelListChangeListener(mChannelListener);
        mParentFragment = parentFragment;
    }

    /**
     * Moves cached pages to their channel's new index so a tab keeps its own page. New lists are
     * sized to getCount(). Each NewsListFragment or UrlChannelFragment is matched by channel id,
     * and its saved state moves with it. Other page types and unmatched pages are dropped, leaving
     * null slots for getItem to fill. Example: Local sits at 2, and a channel is inserted before
     * it; Local's page and state move to 3.
     */
    private void beforeNotifyDataChanged() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();

        for (int i = 0; i < getCount(); i++) {
            fragments.add(null);
            savedStates.add(null);
        }

        // Pads mSavedState so that mSavedState.get(i) below is valid for every cached fragment
        // index.
        while (mSavedState.size() < mFragments.size()) {
            mSavedState.add(null);
        }

        for (int i = 0; i < mFragments.size(); i++) {
            final Fragment page = mFragments.get(i);
            if (page instanceof NewsListFragment || page instanceof UrlChannelFragment) {
                String channelname;
                String channelId;
                boolean isUrlChannel = page instanceof UrlChannelFragment;
                if (isUrlChannel) {
                    UrlChannelFragment fragment = (UrlChannelFragment) page;
                    channelId = fragment.getCurrentChannelId();
                    channelname = "";
                } else {
                    NewsListFragment fragment = (NewsListFragment) page;
                    channelId = fragment.getCurrentChannelId();
                    channelname = fragment.getActionBarTitle();
                }

                if (mChannelList != null) {
                    for (int j = 0; j < mChannelList.size(); j++) {
                        Channel channel = mChannelList.get(j);
                        if (channel.id.equals(channelId)) {
                            // Url pages match on id alone, since their title is taken as empty.
                            // News pages must also keep the same name, so a renamed channel gets a
                            // fresh page.
                            if (isUrlChannel || TextUtils.equals(channel.name, channelname)) {
                                fragments.set(j, page);
                                savedStates.set(j, mSavedState.get(i));
                                break;
                            }
                        }
                    }
                }
            }
        }
        mFragments = fragments;
        mSavedState = savedStates;
    }

    /**
     * Undoes the registration made in the constructor. Without this call, channel list changes
     * keep calling updateChannelList on this adapter.
     */
    public void beforeDestroy() {
        ChannelDataManager.getInstance().unRegisterChannelListChangeListener(mChannelListener);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The parent tracks selected channels by id. The entry is dropped here so that it goes
        // away together with the destroyed page.
        String channelId = getChannelIdOf(object);
        if (channelId != null) {
            mParentFragment.getSelectedOnce().remove(channelId);
        }
        super.destroyItem(container, position, object);
    }

    /**
     * Maps a page back to its channel id. News and url pages report their own id. The community,
     * mini drama and trending pages use the fixed ids getItem builds them for. Any other fragment
     * falls back to its "channelid" argument, and the result is null when none of these applies.
     */
    private String getChannelIdOf(Object object) {
        if (object instanceof NewsListFragment) {
            return ((NewsListFragment) object).getCurrentChannelId();
        } else if (object instanceof UrlChannelFragment) {
            return ((UrlChannelFragment) object).getCurrentChannelId();
        } else if (object instanceof NativeCommunityListFragment) {
            return "k122728";
        } else if (object instanceof MiniDramaTabFragment) {
            return "k122735";
        } else if (object instanceof TrendingTopicFragment) {
            return "k122730";
        } else if (object instanceof Fragment && ((Fragment) object).getArguments() != null) {
            return ((Fragment) object).getArguments().getString("channelid");
        }
        return null;
    }

    public Fragment getCachedNewsListFragment(int index) {
        // Returns null for out-of-range indexes; a slot that beforeNotifyDataChanged left empty
        // also yields null.
        if (index >= 0 && index < mFragments.size() && mFragments.size() != 0) {
            return mFragments.get(index);
        }
        return null;
    }

    public Channel getChannelByPosition(int position) {
        if (position >= 0 && position < mChannelList.size()) {
            return mChannelList.get(position);
        }
        return null;
    }

    public List<Channel> getChannelList() {
        return mChannelList;
    }

    @Override
    public int getCount() {
        return mChannelList.size();
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        if (position < 0 || position >= getCount()) return null;

        Channel channel = mChannelList.get(position);
        if (channel == null) return null;

        // Url channels take the parent's pending action and context. clearChannelParams runs right
        // after they are read, so those values apply to this one page only.
        if ("url_channel".equals(channel.type)) {
            UrlChannelFragment urlChannelFragment = new UrlChannelFragment();
            Bundle arguments = new Bundle();
            arguments.putString("channel_action", mParentFragment.getChannelAction());
            arguments.putString("channel_context", mParentFragment.getChannelContext());
            mParentFragment.clearChannelParams();
            arguments.putSerializable("channel", channel);
            // Params queued by setExtraParasForChannel are handed over and then removed, so a
            // later recreation of this page does not receive them again.
            urlChannelFragment.setExtraParams(channelExtraParams.get(channel.id));
            channelExtraParams.remove(channel.id);
            arguments.putString("channelid", channel.id);
            urlChannelFragment.setArguments(arguments);
            return urlChannelFragment;
        } else if ("k122728".equals(channel.id)) {
            NativeCommunityListFragment fragment = new NativeCommunityListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("channel", channel);
            bundle.putBoolean("community_show_action_bar", false);
            bundle.putBoolean("community_show_create_button", false);
            CommunityUtils.parseForceDocIdToBundle(mParentFragment, bundle);
            fragment.setArguments(bundle);
            return fragment;
        } else if ("k122735".equals(channel.id)) {
            return MiniDramaTabFragment.Companion.newInstance();
        } else if ("k122730".equals(channel.id)) {
            Fragment trendingFragment = new TrendingTopicFragment();
            trendingFragment.setArguments(new Bundle());
            return trendingFragment;
        }

        // Every remaining channel becomes a feed page, with arguments that differ by id. The home
        // channel -999 gets source_type 1, -998 gets 4, and the local channel k1174 gets 0 with
        // its coordinates. All other ids get 0.
        Bundle arguments = new Bundle();
        String actionBarTitle = channel.name;
        String pageName;
        switch (channel.id) {
            case "-998":
                arguments.putInt("source_type", 4);
                pageName = "";
                break;
            case "-999":
                arguments.putInt("source_type", 1);
                actionBarTitle = ParticleApplication.instance.getString(2132018229);
                pageName = "For You";
                break;
            case "k1174":
                arguments.putInt("source_type", 0);
                arguments.putString("latitude", channel.lat);
                arguments.putString("longitude", channel.lon);
                pageName = "Local";
                break;
            default:
                arguments.putInt("source_type", 0);
                pageName = "";
                break;
        }
        arguments.putSerializable("action_source", SourcePage.STREAM);
        arguments.putString("channelid", channel.id);
        arguments.putString("channelname", channel.name);
        arguments.putString("actionBarTitle", actionBarTitle);
        arguments.putString("channel_type", channel.type);
        // Without a fixed page name, the channel name is used with a prefix; for example, a
        // channel named Sports gets "_Sports".
        arguments.putString("page_name", TextUtils.isEmpty(pageName) ? "_" + channel.name : pageName);
        boolean isForYou = channel.id.equals("-999");
        // The home channel always loads at init. Other channels load at init only when mLoadAtOnce
        // was set, and the flag is cleared on the next line.
        arguments.putBoolean("load_content_when_init", mLoadAtOnce || isForYou);
        arguments.putInt("index", position);
        mLoadAtOnce = false;
        Fragment fragment;
        // Only k122725 uses the event fragment; every other id reaching this point gets a
        // RecyclerListFragment.
        if ("k122725".equals(channel.id)) {
            fragment = new LocalEventFragment();
        } else {
            fragment = new RecyclerListFragment();
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Tells the base adapter where an existing page now belongs. News and url pages map to the
     * index of their channel id. Every other non-null page, including one whose channel has
     * vanished, returns POSITION_NONE so it is rebuilt.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object == null) {
            return PagerAdapter.POSITION_UNCHANGED;
        }
        String channelid = null;
        if (object instanceof NewsListFragment) {
            NewsListFragment fragment = (NewsListFragment) object;
            channelid = fragment.getCurrentChannelId();
        }

        if (object instanceof UrlChannelFragment) {
            channelid = ((UrlChannelFragment) object).getCurrentChannelId();
        }

        if (!TextUtils.isEmpty(channelid) && mChannelList != null) {
            for (int i = 0; i < mChannelList.size(); i++) {
                Channel channel = mChannelList.get(i);
                if (channel.id.equals(channelid)) {
                    return i;
                }
            }
        }

        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannelList.get(position).name;
    }

    public HomeChannelFragment getParentFragment() {
        return mParentFragment;
    }

    /**
     * Falls back to 0 when the id is absent or the list is null, so callers always get a usable
     * tab index.
     */
    public int getPositionByChannelId(String channelId) {
        if (mChannelList == null) {
            return 0;
        }
        int index = 0;
        for (Channel channel : mChannelList) {
            if (channel.id.equals(channelId)) {
                break;
            }
            ++index;
        }

        return index < mChannelList.size() ? index : 0;
    }

    /**
     * Returns -1 when the id is missing or the list is null, so callers can tell a real first tab
     * from no match.
     */
    public int getPositionByChannelIdWithoutDefaultZero(String channelId) {
        int count = mChannelList == null ? 0 : mChannelList.size();
        for (int i = 0; i < count; i++) {
            if (mChannelList.get(i).id.equals(channelId)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Asks the server for channels only when no downgrade cut is recorded, then rebuilds locally
     * at once. Passing -1 makes the listener receive the current channel's position.
     */
    public void initChannelList(boolean fromLocal) {
        String lastDowngradeCut = GlobalDataCache.getInstance().lastDowngradeCut;
        if (TextUtils.isEmpty(lastDowngradeCut)) {
            ChannelDataManager.getInstance().updateChannelFromServer(fromLocal, true);
        }
        updateChannelList(-1);
    }

    @Override
    public void notifyDataSetChanged() {
        // Runs first so that the cached page lists already follow the new channel order when the
        // base refresh happens.
        beforeNotifyDataChanged();
        super.notifyDataSetChanged();
    }

    /**
     * If the channel's page already exists as a UrlChannelFragment, the params go straight to it;
     * otherwise they wait in channelExtraParams for getItem. An unknown id resolves to index 0,
     * and that page is checked the same way.
     */
    public void setExtraParasForChannel(String channelId, Map<String, String> params) {
        int index = getPositionByChannelId(channelId);
        Fragment f = getCachedNewsListFragment(index);
        if (f instanceof UrlChannelFragment) {
            ((UrlChannelFragment) f).setExtraParams(params);
        } else {
            channelExtraParams.put(channelId, params);
        }
    }

    public void setLoadAtOnce() {
        mLoadAtOnce = true;
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    private void updateChannelList(int position) {
        updateChannelList(position, null);
    }

    /**
     * Rebuilds the tab order in this sequence: k122727 when LocaleManager is enabled, then home,
     * then Community when the flag is on and the app is not restricted. The user categories come
     * next, or a lone Local channel when there are none, and finally a Test channel in that debug
     * mode. The current channel id is read before clearing so its new index can be found
     * afterwards.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateChannelList(int position, String action) {
        String channelId = mParentFragment == null ? null : mParentFragment.getCurrentChannelId();
        mChannelList.clear();
        if (LocaleManager.getInstance().isEnabled()) {
            Channel channel = new Channel();
            channel.id = "k122727";
            channel.internalName = channel.name = ParticleApplication.instance.getString(2132019138);
            mChannelList.add(channel);
        }

        // Home is necessary
        Channel homeChannel = new Channel();
        homeChannel.id = "-999";
        homeChannel.internalName = homeChannel.name = ParticleApplication.instance.getString(2132018578);
        mChannelList.add(homeChannel);

        AdFeatureFlag flagType = AdFeatureFlag.FEED_COMMUNITY_CHANNEL;
        if (!AppConfig.isRestricted() && RemoteConfig.INSTANCE.isEnabled(flagType.getKey(), flagType.defaultValue)) {
            Channel communityChannel = new Channel();
            communityChannel.id = "k122728";
            communityChannel.name = "Community";
            communityChannel.internalName = "Community";
            mChannelList.add(communityChannel);
        }

        // Add local user categories
        List<Channel> userCategories = ChannelCacheManager.getInstance().getUserCategories();
        if (userCategories == null || userCategories.isEmpty()) {
            Channel localChannel = new Channel();
            localChannel.id = "k1174";
            localChannel.internalName = localChannel.name = ParticleApplication.instance.getString(2132019368);
            localChannel.type = "curloc";
            mChannelList.add(localChannel);
        } else {
            for (Channel channel: userCategories) {
                // Null and invalid categories are skipped. k122727 is also skipped, since only the
                // locale check above may add it.
                if (channel != null && !channel.invalid() && !"k122727".equals(channel.id)) {
                    if ("k1174".equals(channel.id)) {
                        // The local channel's stored name is replaced with the app's own string
                        // resource.
                        channel.name = ParticleApplication.instance.getString(2132019368);
                    }
                    mChannelList.add(channel);
                }
            }
        }

        FlagValue flagValueType = DebugMode.DEBUG_MODE_TEST_CHANNEL.getFlagValue();
        if (FeedTagChecker.isEnabled(flagValueType)) {
            Channel testChannel = new Channel();
            testChannel.id = "k122653";
            testChannel.name = "Test";
            testChannel.internalName = "Test";
            mChannelList.add(testChannel);
        }

        // If the previous channel is no longer in the list, its -1 lookup becomes 0 here.
        int currentPosition = Math.max(getPositionByChannelIdWithoutDefaultZero(channelId), 0);

        notifyDataSetChanged();

        if (onDataChangeListener != null) {
            // -1 means reselect the current channel; any other value, such as -2 from the list
            // listener, passes straight through.
            onDataChangeListener.onUpdateChannelAndTab(position == -1 ? currentPosition : position, action);
        }
    }

    public interface OnDataChangeListener {
        void onUpdateChannelAndTab(int position, String action);
    }
}
