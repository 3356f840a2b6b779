/*
 * Shows the sources the user follows in a list with swipeable rows, lets the user unfollow one
 * after a confirmation dialog, and opens search and discovery screens from the menu. The list
 * comes only from FollowingSocialProfileManager.INSTANCE: the activity observes the manager's
 * follow updates and asks it to refetch on create, on pull-to-refresh and on return from either
 * screen. DiscoverMediaAdapter holds the current list by reference and ViewHolder binds each
 * profile. onUnfollowClick opens the confirmation dialog, and onUnfollowConfirmed calls the
 * manager and removes the row from the adapter. Several static methods take the activity, adapter
 * or holder as an argument and delegate to private instance methods.
 */
package com.renteto.feature.search;

import app.common.ui.ThemeColorHelper;


import app.callbacks.MediaAdapterCallback;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.common.trackevent.AppTrackProperty;
import com.renteto.common.web.NBWebActivity;
import com.renteto.feature.content.social.FollowingSocialProfileManager;
import com.renteto.feature.content.social.IntentBuilder;
import com.renteto.feature.content.social.SocialFollowBinder;
import com.renteto.feature.content.social.bean.CertificatedBadge;
import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.feature.devmode.ui.misc.DialogClickListener;
import com.renteto.feature.home.tab.inbox.message.vh.MessageCardClickListener;
import com.renteto.feature.home.util.FollowingUtil;
import com.renteto.feature.search.mvvm.FollowingSearchActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renteto.feature.widgets.linearlayout.SwipeForFollowingItemLayout;
import com.renteto.infra.image.NBImageView;
import com.renteto.infra.ui.BaseToolbarActivity;
import com.renteto.infra.ui.ThemeManager;

import java.util.ArrayList;
import java.util.Iterator;

public class ManageMpFollowingActivity extends BaseToolbarActivity {

    /**
     * Request codes for the two screens started for a result; onActivityResult matches either one
     * to trigger a refetch.
     */
    public static final int REQUEST_CODE_SEARCH   = 11001;
    public static final int REQUEST_CODE_DISCOVERY = 11002;

    protected SwipeRefreshLayout refreshLayout;
    private   RecyclerView       recyclerList;
    protected LinearLayoutManager layoutManager;
    private   View               tvLoading;
    private   DiscoverMediaAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_media);
        setupActionBar();
        // A missing or empty "title" extra falls back to the fixed title "Manage".
        String headTitle = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(headTitle) ? "Manage" : headTitle);
        tvLoading = findViewById(R.id.tv_loading);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.body_red);
        refreshLayout.setProgressBackgroundColorSchemeColor(ThemeColorHelper.resolveBackgroundColor(this));
        recyclerList = findViewById(R.id.recycler_list);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerList.setLayoutManager(layoutManager);

        adapter = new DiscoverMediaAdapter();
        // Starts with no list, so getItemCount returns 0 and nothing binds until the manager
        // delivers data.
        adapter.setData(null);
        recyclerList.setAdapter(adapter);

        // The loading view stays visible until the first update reaches the observer below.
        tvLoading.setVisibility(View.VISIBLE);

        FollowingSocialProfileManager profileManager = FollowingSocialProfileManager.INSTANCE;
        // Each update hides the loading view, swaps in the delivered list, redraws every row and
        // stops the pull-to-refresh spinner, so both the initial load and each refresh finish
        // here.
        profileManager.getFollowUpdate().observe(this, dataList -> {
            tvLoading.setVisibility(View.GONE);
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
        });
        // Pull-to-refresh only asks the manager to refetch; the new list comes back through the
        // observer above.
        refreshLayout.setOnRefreshListener(profileManager::fetchFollowingPublisherRedDots);
        // Initial fetch, delivered through the same observer.
        profileManager.fetchFollowingPublisherRedDots();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.following_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.search_btn) {
            invokeSearchMpFollowing();
        } else if (itemId == R.id.discover_btn) {
            invokeDiscovery();
        } else {
            return false;
        }
        return true;
    }

    private void invokeDiscovery() {
        // Opens the discovery page in the in-app web activity for a result, so coming back
        // triggers a refetch.
        String url = FollowingUtil.getMPDiscoverUrl(false);
        startActivityForResult(NBWebActivity.createUrlIntent(url), REQUEST_CODE_DISCOVERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Refetches after either screen whatever the resultCode is, so follows changed there show
        // up; other request codes reach only the superclass.
        if (requestCode == REQUEST_CODE_DISCOVERY || requestCode == REQUEST_CODE_SEARCH) {
            FollowingSocialProfileManager.INSTANCE.fetchFollowingPublisherRedDots();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the exit uses the slide-out animation, with 0 (no animation) for
        // the screen being revealed.
        overridePendingTransition(0, R.anim.slide_out_to_right);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up button through onBackPressed so it gets the same exit animation.
        onBackPressed();
        return true;
    }

    private void invokeSearchMpFollowing() {
        Intent searchIntent = new Intent(this, FollowingSearchActivity.class);
        startActivityForResult(searchIntent, REQUEST_CODE_SEARCH);
    }

    /**
     * YES goes through DialogClickListener with the profile; CANCEL only dismisses.
     */
    private void showUnFollowConfirmDialog(SocialProfile socialProfile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NB_AlertDialogTheme);
        builder.setPositiveButton("YES", new DialogClickListener(1, this, socialProfile));
        builder.setNegativeButton("CANCEL", ManageMpFollowingActivity::dismissDialog);
        AlertDialog dialog = builder.setTitle("Are you sure to unfollow this source?").create();
        dialog.setOnShowListener(new UnfollowDialogShowListener());
        dialog.show();
        // AlertDialog creates its buttons when it is shown, so getButton has to come after show();
        // called earlier it returns null.
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(-16679175);
    }

    /**
     * Static entry point that takes the activity explicitly. The row is removed right away below,
     * without waiting for the manager. When the callback runs later, updateFollowState finds no
     * matching media id and does nothing, unless a new list holding that profile has arrived in
     * the meantime.
     */
    public static void onUnfollowConfirmed(ManageMpFollowingActivity manageMpFollowingActivity, SocialProfile socialProfile, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // Passing false requests the unfollow. The callback marks the profile's follow state as
        // initialised and, if a SocialFollowBinder exists for this profile, forces it to
        // unfollowed.
        FollowingSocialProfileManager.INSTANCE.startFollow(socialProfile, false, result -> {
            manageMpFollowingActivity.adapter.updateFollowState(socialProfile.getMediaId(), false);
            socialProfile.setFollowInited(true);
            SocialFollowBinder binder = SocialFollowBinder.findBinder(socialProfile);
            if (binder != null) {
                binder.setFollowStatusForce(false);
            }
        });
        // The row disappears as soon as YES is pressed, before the manager reports back.
        manageMpFollowingActivity.adapter.updateFollowState(socialProfile.getMediaId(), false);
    }

    /**
     * An inner class, so it starts activities through the enclosing activity.
     */
    public class DiscoverMediaAdapter extends RecyclerView.Adapter<ViewHolder> {

        ArrayList<SocialProfile> dataList;

        /**
         * The holder whose swipe panel was opened last, kept so that opening another row can close
         * it.
         */
        private ViewHolder selected;

        // Removes the profile with the given media id from the list
        public void updateFollowState(String mediaId, boolean followed) {
            SocialProfile socialProfile;
            ArrayList<SocialProfile> dataList = this.dataList;
            // A null or empty list makes this a no-op.
            if (dataList != null && dataList.size() != 0) {
                // Scans for the first profile whose media id equals mediaId, counting its index in
                // i; a profile with a null media id throws here. Example: ids [a, b, c] and
                // mediaId b give i = 1, so item 1 is removed and rows from 1 on are rebound. Later
                // profiles with the same id stay in the list.
                Iterator<SocialProfile> it = this.dataList.iterator();
                int i = 0;
                while (true) {
                    if (it.hasNext()) {
                        socialProfile = it.next();
                        if (socialProfile.getMediaId().equals(mediaId)) {
                            break;
                        }
                        i++;
                    } else {
                        // No match: socialProfile is cleared, so nothing is removed.
                        socialProfile = null;
                        break;
                    }
                }
                if (socialProfile != null) {
                    this.dataList.remove(i);
                    this.notifyItemRemoved(i);
                    // Rebinds the rows after the removed one, so the positions handed to
                    // ViewHolder.setData match their new places.
                    this.notifyItemRangeChanged(i, this.getItemCount());
                }
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.following_media_view_holder, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
            final SocialProfile socialProfile = dataList.get(position);
            viewHolder.setData(socialProfile, position);
            // Listeners are set again on every bind because holders are recycled for other
            // profiles; each lambda captures this position's profile.
            viewHolder.coverView.setOnClickListener(v -> onCoverClick(this, socialProfile, v));
            // A new MediaAdapterCallback on each bind ties the swipe panel to this adapter and
            // this holder.
            viewHolder.swiperLayout.setPanelListener(new MediaAdapterCallback(this, viewHolder));
        }

        /**
         * Static hook that passes the holder whose panel opened to selectHolder.
         */
        public static void onSwipePanelOpened(DiscoverMediaAdapter adapter, ViewHolder holder) {
            adapter.selectHolder(holder);
        }

        public static void onCoverClick(DiscoverMediaAdapter adapter, SocialProfile profile, View view) {
            adapter.openMediaProfile(profile, view);
        }

        private void openMediaProfile(SocialProfile socialProfile, View view) {
            // Opens the unified media profile, tagged with the follower-list page as its source.
            startActivity(IntentBuilder.buildUnifiedMediaProfile(socialProfile, AppTrackProperty.FromSourcePage.FOLLOWER_LIST.toString()));
        }

        // Closes the previously swiped item when another one is opened
        private void selectHolder(ViewHolder holder) {
            ViewHolder previous = this.selected;
            if (previous != null && previous != holder) {
                previous.swiperLayout.close(false);
            }
            this.selected = holder;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, which covers the time before the first update.
            return this.dataList == null ? 0 : this.dataList.size();
        }

        /**
         * Keeps the caller's list itself rather than a copy, so updateFollowState removes from
         * that same object. The caller must notify the adapter afterwards, as the observer does.
         */
        public void setData(ArrayList<SocialProfile> arrayList) {
            this.dataList = arrayList;
        }
    }

    /**
     * An inner class, so onUnfollowClick can reach the enclosing activity to show its dialog.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        NBImageView ivAvatar;
        NBImageView badgeIcon;
        ImageView   ivRedDot;
        TextView    tvNickname;
        TextView    tvUnfollow;
        SwipeForFollowingItemLayout swiperLayout;
        View coverView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            swiperLayout = itemView.findViewById(R.id.swiper_container);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivRedDot = itemView.findViewById(R.id.iv_red_dot);
            tvNickname = itemView.findViewById(R.id.tv_nickname);
            tvUnfollow = itemView.findViewById(R.id.tv_unfollow);
            coverView = itemView.findViewById(R.id.cover_view);
            badgeIcon = itemView.findViewById(R.id.badge_icon);
        }

        /**
         * Static hook that forwards an unfollow click to this holder's onUnfollowClick.
         */
        public static void handleUnfollowClick(ViewHolder holder, SocialProfile profile, View view) {
            holder.onUnfollowClick(profile, view);
        }

        public void setData(final SocialProfile socialProfile, int position) {
            // Closes the swipe panel first so a recycled holder does not show the previous row's
            // open panel.
            swiperLayout.close(false);
            ivAvatar.loadImage(3, socialProfile.getIcon());
            // The red dot shows only for profiles marked as updated.
            ivRedDot.setVisibility(socialProfile.isUpdated() ? View.VISIBLE : View.GONE);
            tvNickname.setText(socialProfile.getName());
            // The unfollow listener is rebuilt on each bind with this holder and the current
            // profile.
            tvUnfollow.setOnClickListener(new MessageCardClickListener(1, this, socialProfile));
            // A null or empty badge list hides the badge. Otherwise only the first badge shows,
            // with its dark or light icon chosen by the app-wide theme.
            if (CollectionUtils.isEmpty(socialProfile.achievementBadges)) {
                badgeIcon.setVisibility(View.GONE);
            } else {
                badgeIcon.setVisibility(View.VISIBLE);
                CertificatedBadge certificatedBadge = socialProfile.achievementBadges.get(0);
                badgeIcon.loadImage(20, ThemeManager.isDarkMode(ParticleApplication.instance) ? certificatedBadge.getDarkIcon() : certificatedBadge.getLightIcon());
            }
        }

        private void onUnfollowClick(SocialProfile socialProfile, View view) {
            openUnfollowDialog(ManageMpFollowingActivity.this, socialProfile);
        }
    }

    /**
     * Has the DialogInterface.OnClickListener signature so it can serve as the CANCEL handler by
     * method reference.
     */
    public static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    public static void onDialogShown(DialogInterface dialogInterface) {
    }

    /**
     * Static bridge to the private dialog builder, taking the activity explicitly.
     */
    public static void openUnfollowDialog(ManageMpFollowingActivity manageMpFollowingActivity, SocialProfile profile) {
        manageMpFollowingActivity.showUnFollowConfirmDialog(profile);
    }
}
