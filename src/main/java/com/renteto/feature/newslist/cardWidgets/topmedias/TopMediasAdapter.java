/*
 * Backs a list of media accounts. Each row shows the account's icon and name, plus a follow button
 * built from a SocialProfile that carries the name, id and followed state and is tagged with the
 * top-medias report source and the channel name. Follow-button clicks are passed, with the row's
 * bind position, to one OnClickFollowListener. The first row shows a header and the last row a
 * footer. setData swaps the whole list and redraws every row.
 */
package com.renteto.feature.newslist.cardWidgets.topmedias;

import app.callbacks2.FormatUtil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.source.SourcePage;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.R;
import com.renteto.data.card.topmedias.MediaAccount;
import com.renteto.feature.content.report.SocialReport;
import com.renteto.feature.content.social.SocialFollowBtnVH;
import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.infra.image.NBImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TopMediasAdapter extends RecyclerView.Adapter<com.renteto.feature.newslist.cardWidgets.topmedias.TopMediasAdapter.TopMediasVH> {
    /**
     * May be null or empty; getItemCount treats both as zero rows. The list is kept by reference,
     * not copied.
     */
    private List<MediaAccount> mediaAccounts;
    private final String channelName;
    /**
     * May stay null; the row lambda then passes the click nowhere.
     */
    private OnClickFollowListener onClickFollowListener;

    public interface OnClickFollowListener {
        /**
         * isFollow is the value the follow button passes to its callback; index is the row
         * position captured at bind time.
         */
        void onClickFollow(boolean isFollow, int index);
    }

    public static class TopMediasVH extends RecyclerView.ViewHolder {
        public NBImageView mediaAvatar;
        public TextView mediaName;
        public SocialFollowBtnVH mediaFollow;
        public View header;
        public View footer;

        /**
         * Wraps follow_container in a transparent-style follow button once per holder, and every
         * later bind reuses it.
         */
        public TopMediasVH(@NonNull @NotNull View view) {
            super(view);
            mediaAvatar = (NBImageView) view.findViewById(R.id.media_avatar);
            mediaName = (TextView) view.findViewById(R.id.media_name);
            View findViewById = view.findViewById(R.id.follow_container);
            mediaFollow = new SocialFollowBtnVH(findViewById, SocialFollowBtnVH.Style.TRANSPARENT);
            header = view.findViewById(R.id.header);
            footer = view.findViewById(R.id.footer);
        }
    }

    public TopMediasAdapter(List<MediaAccount> mediaAccounts, String channelName) {
        this.mediaAccounts = mediaAccounts;
        this.channelName = channelName;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mediaAccounts) ? 0 : mediaAccounts.size();
    }

    public List<MediaAccount> getMediaAccounts() {
        return mediaAccounts;
    }

    @NonNull
    @NotNull
    @Override
    public TopMediasVH onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int viewType) {
        View view = FormatUtil.inflate(viewGroup, R.layout.card_top_medias_item, viewGroup, false);
        return new TopMediasVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull TopMediasVH topMediasVH, int position) {
        MediaAccount mediaAccount = mediaAccounts.get(position);
        // Cleared first because holders are recycled across different accounts.
        topMediasVH.mediaAvatar.clearImage();
        topMediasVH.mediaAvatar.loadImage(0, mediaAccount.icon);
        topMediasVH.mediaName.setText(mediaAccount.name);
        SocialProfile socialProfile = new SocialProfile();
        socialProfile.setName(mediaAccount.name);
        socialProfile.setMediaId(mediaAccount.id);
        socialProfile.setFollowed(mediaAccount.followed);
        topMediasVH.mediaFollow.setData(socialProfile);
        topMediasVH.mediaFollow.setReport(SocialReport.Follow.from(SourcePage.TOP_MEDIAS));
        topMediasVH.mediaFollow.setChannelName(channelName);
        // Captures the bind position, which can be stale if items move without a rebind; the
        // listener is read at click time, so setting it later still takes effect.
        topMediasVH.mediaFollow.setOnClickFollowListener(followed -> {
            if (onClickFollowListener != null) {
                onClickFollowListener.onClickFollow(followed, position);
            }
            // The button's callback type expects a return value, so null is returned.
            return null;
        });
        // With three accounts, row 0 shows only the header, row 2 only the footer, and row 1
        // neither. A single account shows both.
        topMediasVH.header.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        topMediasVH.footer.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    public void setData(List<MediaAccount> list) {
        this.mediaAccounts = list;
        // The list is redrawn in full with no diffing, so every visible row rebinds and captures
        // its position again.
        notifyDataSetChanged();
    }

    public void setOnClickFollowListener(OnClickFollowListener onClickFollowListener) {
        this.onClickFollowListener = onClickFollowListener;
    }
}
