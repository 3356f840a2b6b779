/*
 * Renders a top-medias card. setData finds the child views, fills the title, subtitle and feedback
 * icons, and gives the horizontal list a fresh adapter, unless the current one is still attached
 * and holds the same account ids in the same order, in which case only its data is swapped. Follow
 * clicks come back from the adapter through dispatchFollowClick. setOnFeedbackClick relies on
 * setData having run, because the icon fields are only looked up there.
 */
package com.renteto.feature.newslist.cardWidgets.topmedias;

import app.work3.DisplayUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.R;
import com.renteto.data.card.topmedias.MediaAccount;
import com.renteto.data.card.topmedias.TopMediasCard;


import java.util.List;


public class TopMediasCardView extends RelativeLayout {
    private TopMediasAdapter adapter;
    private TextView subTitleTv;
    private TextView titleTv;
    private RecyclerView topMediasRv;
    private ImageView feedbackIv;
    private ImageView feedbackIv2;

    public TopMediasCardView(Context context) {
        super(context);
    }

    public TopMediasCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TopMediasCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public static void dispatchFollowClick(TopMediasCardView view, boolean followed, int position) {
        view.handleFollowClick(followed, position);
    }

    private void initWidget() {
        titleTv = (TextView) findViewById(R.id.top_medias_title);
        subTitleTv = (TextView) findViewById(R.id.top_medias_sub_title);
        feedbackIv = (ImageView) findViewById(R.id.feedback);
        feedbackIv2 = (ImageView) findViewById(R.id.feedback_2);
        topMediasRv = (RecyclerView) findViewById(R.id.top_medias_rv);
    }

    /**
     * Compares by id and order only. Accounts with the same ids in the same order count as
     * unchanged even if names, icons or followed flags differ, and that data then reaches the
     * existing adapter through setData.
     */
    private boolean isDataDiff(List<MediaAccount> list) {
        List<MediaAccount> mediaAccounts = adapter.getMediaAccounts();
        if (list.size() != mediaAccounts.size()) {
            return true;
        }
        for (int i = 0; i < list.size(); i++) {
            if (!mediaAccounts.get(i).id.equals(list.get(i).id)) {
                return true;
            }
        }
        return false;
    }

    // After following a media account, scroll the list on to the next one
    private void handleFollowClick(boolean followed, int position) {
        // Only a follow scrolls, and not on the last row, since there is nothing after it. With 5
        // accounts, positions 0 to 3 scroll and position 4 does not.
        if (followed && position >= 0 && position < adapter.getItemCount() - 1) {
            // Eased like RecyclerView's own smooth scroll (quintic ease-out).
            topMediasRv.smoothScrollBy(DisplayUtils.dpToPx(136), 0, t -> {
                float x = t - 1.0f;
                return x * x * x * x * x + 1.0f;
            }, 200);
        }
    }

    public void setData(TopMediasCard topMediasCard, String channelName) {
        if (topMediasCard == null) {
            return;
        }
        // Runs on every call, so the views are looked up again at each bind. A null card returns
        // before this and leaves the earlier content in place.
        initWidget();
        titleTv.setText(topMediasCard.title);
        subTitleTv.setText(topMediasCard.subtitle);
        feedbackIv.setVisibility(View.VISIBLE);
        // The first feedback icon always shows; the second shows only when the card has negative
        // tags.
        feedbackIv2.setVisibility(CollectionUtils.isEmpty(topMediasCard.negativeTags) ? View.GONE : View.VISIBLE);
        // A new layout manager and adapter are built when there is no adapter, when the list holds
        // a different adapter, or when the account ids differ. The early return skips setData,
        // since the new adapter already holds the list.
        if (adapter == null || topMediasRv.getAdapter() == null || topMediasRv.getAdapter() != adapter || isDataDiff(topMediasCard.getChildren())) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            topMediasRv.setLayoutManager(linearLayoutManager);
            adapter = new TopMediasAdapter(topMediasCard.getChildren(), channelName);
            adapter.setOnClickFollowListener((isFollow, index) -> dispatchFollowClick(this, isFollow, index));
            topMediasRv.setAdapter(adapter);
            return;
        }
        adapter.setData(topMediasCard.getChildren());
    }


    public void setOnFeedbackClick(OnClickListener onClickListener) {
        feedbackIv.setOnClickListener(onClickListener);
        feedbackIv2.setOnClickListener(onClickListener);
    }
}
