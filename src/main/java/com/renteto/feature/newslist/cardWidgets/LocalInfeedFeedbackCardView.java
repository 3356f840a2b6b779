/*
 * Shows a feedback card in the local feed and opens its URL in NBWebActivity when tapped.
 * setItemData looks up the views, hides the card if the title or URL is missing, and otherwise
 * shows the title and stores the URL for the click handler. The click goes through
 * dispatchFeedbackClick to openFeedback, which reads the stored URL.
 */
package com.renteto.feature.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.common.web.NBWebActivity;
import com.renteto.data.ListViewItemData;
import com.renteto.data.card.LocalInfeedFeedbackCard;

public class LocalInfeedFeedbackCardView extends NewsBaseCardView {
    private View cardView;
    private TextView titleView;
    private String url;

    public LocalInfeedFeedbackCardView(Context context) {
        super(context);
    }

    public LocalInfeedFeedbackCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LocalInfeedFeedbackCardView(Context context, AttributeSet attributeSet, int param) {
        super(context, attributeSet, param);
    }

    // Entry point used by the click listener to open the feedback page.
    public static void dispatchFeedbackClick(LocalInfeedFeedbackCardView cardView, View view) {
        cardView.openFeedback(view);
    }

    /**
     * Runs on every bind, so the view lookups and base widgets are refreshed each time setItemData
     * is called.
     */
    private void initWidget() {
        super.initWidgets();
        this.cardView = this.findViewById(R.id.local_infeed_feedback_card_root);
        this.titleView = (TextView)this.findViewById(R.id.feedback_title);
    }

    private void openFeedback(View view) {
        NBWebActivity.WebParams webParams = NBWebActivity.WebParams.create(this.url);
        // A single space is set as the title rather than leaving it unset.
        webParams.title = " ";
        this.getContext().startActivity(NBWebActivity.createIntent(webParams));
    }

    /**
     * The card data must not be null, because its title and url are read directly.
     */
    public void setItemData(ListViewItemData listViewItemData, LocalInfeedFeedbackCard localInfeedFeedbackCard) {
        listViewItemData.getNews();
        this.initWidget();
        // A card hidden by an earlier bind is made visible again below when the data is valid.
        if (localInfeedFeedbackCard.title == null || localInfeedFeedbackCard.url == null) {
            // Returning here leaves the earlier url and click listener in place, but the hidden
            // card cannot be tapped.
            this.cardView.setVisibility(View.GONE);
            return;
        }
        this.cardView.setVisibility(View.VISIBLE);
        this.titleView.setText(localInfeedFeedbackCard.title);
        this.url = localInfeedFeedbackCard.url;
        // The listener is replaced on each bind; openFeedback reads this.url when clicked, so it
        // always uses the latest URL.
        this.cardView.setOnClickListener(v -> dispatchFeedbackClick(this, v));
    }
}
