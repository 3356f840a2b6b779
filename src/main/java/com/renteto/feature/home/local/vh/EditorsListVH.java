/*
 * Renders a row of editor cards from a list of editor info. setData clears the container and adds
 * one card per editor through genEditorItem. genEditorItem sizes each card, fills in its avatar,
 * name and description, and attaches a RoutedClickListener of kind 0 that carries the card's
 * index. A tap returns through the static onEditorClick to handleEditorClick, which opens the
 * editor's media profile and then logs a CLICK_EDITOR event.
 */
package com.renteto.feature.home.local.vh;

import app.work3.DisplayUtils;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;

import com.google.gson.JsonObject;
import com.renteto.R;
import com.renteto.data.local.toppicks.LocalTopPicksEditorInfo;
import com.renteto.feature.content.social.IntentBuilder;
import com.renteto.infra.image.NBImageView;

import feed.adapter.BaseViewHolder;

import java.util.List;

public class EditorsListVH extends BaseViewHolder {

    public static final BaseViewHolder.ItemLayout<EditorsListVH>
            TAG = new BaseViewHolder.ItemLayout<>(R.layout.item_top_picks_editor_multiple, EditorsListVH::new);

    private final LinearLayout editorCardsLayout;

    public EditorsListVH(View itemView) {
        super(itemView);
        editorCardsLayout = itemView.findViewById(R.id.editors_cards_layout);
    }

    // Entry point for the shared click listener
    public static void onEditorClick(EditorsListVH vh, LocalTopPicksEditorInfo editorInfo, int index, View view) {
        vh.handleEditorClick(editorInfo, index, view);
    }

    /**
     * The profile activity starts first, then the event is logged. The logged index is 1-based, so
     * the third card (index 2) is sent as 3.
     */
    private void handleEditorClick(LocalTopPicksEditorInfo editorInfo,int index, View view) {
        Intent intent = IntentBuilder.buildUnifiedMediaProfile(
                editorInfo.getSocialProfile(), "Local Top Picks");
        getContext().startActivity(intent);
        //track event
        JsonObject eventData = new JsonObject();
        eventData.addProperty("index", index + 1);
        eventData.addProperty("editorid", editorInfo.mediaId);
        eventData.addProperty("zipcode", editorInfo.zipcode);
        eventData.addProperty("cityname", editorInfo.cityName);
        eventData.addProperty("meta", editorInfo.meta);
        EventRouter.logEvent(TrackingEvent2.CLICK_EDITOR, eventData);
    }

    /**
     * expandedWidth chooses the card width. A lone card spans the screen minus 32dp; otherwise
     * each card takes 65% of the screen width, truncated to int, so a 1080px screen gives 702px.
     */
    public View genEditorItem(LocalTopPicksEditorInfo editorInfo,
                              boolean expandedWidth, int index) {
        // The card is inflated with no parent and is attached to the container later by setData.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_top_picks_editor, null);
        RelativeLayout editorCardLayout = view.findViewById(R.id.editor_card_layout);
        if (expandedWidth) {
            editorCardLayout.getLayoutParams().width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(32));
        } else {
            editorCardLayout.getLayoutParams().width = (int) (0.65 * DisplayUtils.getScreenWidth());
        }
        NBImageView editorAvatarIv = view.findViewById(R.id.editor_avatar_iv);
        editorAvatarIv.loadImage(0, editorInfo.mediaIcon);
        TextView nameTv = view.findViewById(R.id.editor_name_tv);
        nameTv.setText(editorInfo.mediaAccount);
        TextView recommendReasonTv = view.findViewById(R.id.editor_recommended_reason_tv);
        recommendReasonTv.setText(editorInfo.mediaDesc);
        view.setOnClickListener(new RoutedClickListener(
                this, index, 0, editorInfo));
        return view;
    }

    /**
     * Old cards are removed first so a rebind does not stack new cards on them. An empty list
     * leaves the container empty, and the list must not be null.
     */
    public void setData(List<LocalTopPicksEditorInfo> editorsList) {
        editorCardsLayout.removeAllViews();
        for (int i = 0 ; i < editorsList.size() ; i++) {
            editorCardsLayout.addView(genEditorItem(
                    editorsList.get(i), editorsList.size() == 1 , i));
        }
    }
}
