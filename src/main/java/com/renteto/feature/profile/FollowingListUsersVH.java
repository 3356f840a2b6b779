/*
 * Shows followed profiles as a horizontal avatar strip inside one list row. The outer holder
 * builds a LinearLayoutManager and an AvatarAdapter once; its setData hands the list to the
 * adapter and labels the tv_all link. The adapter creates inner ViewHolders whose setData fills
 * the avatar, name and red dot. Each bind logs a Profile Impression event, tapping an avatar logs
 * Click Profile before opening that profile, and tapping tv_all opens ManageMpFollowingActivity.
 */
package com.renteto.feature.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.common.trackevent.AppTrackProperty;
import com.renteto.feature.content.social.IntentBuilder;
import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.feature.search.ManageMpFollowingActivity;
import com.renteto.infra.image.NBImageView;

import java.util.ArrayList;

import org.json.JSONObject;

import app.util.JsonUtils;

import events.EventLogger;

import app.work3.DisplayUtils;

public class FollowingListUsersVH extends RecyclerView.ViewHolder {

    protected RecyclerView mRecyclerView;
    protected LinearLayoutManager mLayoutManager;
    private AvatarAdapter mAdapter;
    /**
     * Number of avatars taken to fit across the screen, computed once in the constructor.
     */
    private int max;
    TextView tvAll;

    public FollowingListUsersVH(View view) {
        super(view);
        mRecyclerView = view.findViewById(R.id.rv_avatar);
        tvAll = view.findViewById(R.id.tv_all);
        mLayoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AvatarAdapter();
        mRecyclerView.setAdapter(mAdapter);

        Resources res = ParticleApplication.instance.getResources();
        int pad = res.getDimensionPixelSize(R.dimen.dp32);
        int padsum = pad * 2;
        int size = res.getDimensionPixelSize(R.dimen.dp40);
        // Subtracts 32dp of padding on each side, divides by the 40dp avatar width and drops one
        // slot; for example, with a 1080 px width, 84 px padding and 105 px avatars, (1080 - 168)
        // / 105 = 8 by integer division, so max is 7.
        max = (DisplayUtils.getScreenWidth() - padsum) / size - 1;
        // The lambda keeps the row view so the started activity uses that view's context.
        view.findViewById(R.id.tv_all).setOnClickListener(v -> openManageFollowing(view, v));
    }

    public static void openManageFollowing(View view, View clickedView) {
        Context context = view.getContext();
        context.startActivity(new Intent(context, ManageMpFollowingActivity.class));
    }

    /**
     * A null list is ignored, leaving the adapter's previous data and label in place.
     */
    public void setData(ArrayList<SocialProfile> data) {
        if (data != null) {
            // The adapter is told its data changed here, so new items appear right away.
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
            // More profiles than fit shows the all label, otherwise manage; for example, with max
            // 7, eight profiles show all and seven show manage.
            if (data.size() > max) {
                tvAll.setText(R.string.all);
            } else {
                tvAll.setText(R.string.manage);
            }
        }
    }

    public static class AvatarAdapter extends RecyclerView.Adapter<FollowingListUsersVH.ViewHolder> {

        /**
         * Held by reference, not copied, so later changes to the caller's list show up on the next
         * bind.
         */
        ArrayList<SocialProfile> dataList;

        @Override
        public int getItemCount() {
            if (dataList == null) return 0;
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull FollowingListUsersVH.ViewHolder holder, int position) {
            var data = dataList.get(position);
            holder.setData(dataList.get(position));
            // Built and sent on every bind, so scrolling an avatar off screen and back logs
            // another impression.
            JSONObject jSONObject = new JSONObject();
            JsonUtils.putStringIfNotEmpty(jSONObject, "profileId", data.mediaId);
            JsonUtils.putStringIfNotEmpty(jSONObject, "name", data.name);
            JsonUtils.putBoolean(jSONObject, "Red Dot", data.updated);

            EventLogger.trackEvent("Profile Impression", jSONObject, false, true);
        }

        @NonNull
        @Override
        public FollowingListUsersVH.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.following_list_user_layout_item, null);
            return new FollowingListUsersVH.ViewHolder(view);
        }

        public void setData(ArrayList<SocialProfile> dataList) {
            this.dataList = dataList;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        NBImageView ivAvatar;
        TextView tvNickname;
        ImageView ivRedDot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvNickname = itemView.findViewById(R.id.tv_nickname);
            ivRedDot = itemView.findViewById(R.id.iv_red_dot);
        }

        /**
         * Logs Click Profile with the same three fields as the impression, then starts the unified
         * media profile screen tagged with the follower-list source; with no context, only the
         * event is sent.
         */
        public static void openProfile(SocialProfile profile, View view) {
            JSONObject jSONObject = new JSONObject();
            JsonUtils.putStringIfNotEmpty(jSONObject, "profileId", profile.mediaId);
            JsonUtils.putStringIfNotEmpty(jSONObject, "name", profile.name);
            JsonUtils.putBoolean(jSONObject, "Red Dot", profile.updated);

            EventLogger.trackEvent("Click Profile", jSONObject, false, false);
            Context context = view.getContext();
            if (context != null) {
                context.startActivity(IntentBuilder.buildUnifiedMediaProfile(profile, AppTrackProperty.FromSourcePage.FOLLOWER_LIST.toString()));
            }
        }

        public void setData(SocialProfile data) {
            tvNickname.setText(data.name);
            // GONE rather than INVISIBLE, so a hidden dot takes up no space.
            ivRedDot.setVisibility(data.updated ? View.VISIBLE : View.GONE);
            ivAvatar.loadImage(17, data.icon);
            // Set on every bind so a recycled holder opens the profile it now shows, not the one
            // bound earlier.
            ivAvatar.setOnClickListener(v -> openProfile(data, v));

        }
    }

}
