/*
 * Shows one suggested question with an image, taken from the first prompt of an AskNBCard, in the
 * related list. setData stores the card and doc id and fills the views. A click on the item opens
 * NBWebActivity on a search page for that question, adds the question id, doc id and language when
 * present, and logs the click.
 */
package com.renteto.feature.newsdetail.related.vh;

import app.process.StringUtils;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.common.web.NBWebActivity;
import com.renteto.data.card.AskNBCard;
import com.renteto.infra.image.NBImageView;

import feed.adapter.BaseViewHolder;

import ads.events.FeedEventLogger;

import app.config2.LocaleManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class RelatedLocalgptImageItemVH extends BaseViewHolder {

    public static final ItemLayout<RelatedLocalgptImageItemVH> TAG = new ItemLayout<>(
            R.layout.asknb_card_image_style, RelatedLocalgptImageItemVH::new);

    /**
     * Set by setData and read at click time; they keep the previous bind's values when setData
     * gets a null card.
     */
    private AskNBCard mCard = null;
    private String mDocId = null;
    private ConstraintLayout promptCard;
    private NBUIFontTextView cardTitleView;
    private NBImageView cardImageView;

    public RelatedLocalgptImageItemVH(View itemView) {
        super(itemView);
        this.promptCard = (ConstraintLayout) itemView;
        cardTitleView = itemView.findViewById(R.id.asknb_card_title);
        cardImageView = itemView.findViewById(R.id.asknb_card_image);
    }

    /**
     * A single listener per holder; it reads mCard and mDocId when clicked, so it acts on the
     * latest bind.
     */
    private final View.OnClickListener listener = this::onPromptClick;

    private void onPromptClick(View view) {
        // Only the first prompt is used; with no card or an empty prompt list, a click does
        // nothing.
        if (mCard != null && mCard.getPromptList().size() > 0) {
            AskNBCard.PromptBean promptBean = mCard.getPromptList().get(0);
            String url;
            try {
                // Only the question is URL-encoded, e.g. "rain today?" becomes "rain+today%3F";
                // the id, doc id and language are appended as given. Every Java platform must
                // support UTF-8, so the checked exception is merely rethrown unchecked.
                url = "https://app.example/search/front-page?search_source=ArticlePageD2DImageRecommendedQuestions&question=" + URLEncoder.encode(promptBean.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            if (!TextUtils.isEmpty(promptBean.getId())) {
                url = StringUtils.newBuilder(url, "&qid=").append(promptBean.getId()).toString();
            }
            if (mDocId != null) {
                url = StringUtils.newBuilder(url, "&docid=").append(mDocId).toString();
            }
            // The locale's language code, e.g. "en", is added only when LocaleManager has a
            // locale.
            Locale locale = LocaleManager.getInstance().getLocale();
            if (locale != null) {
                url = StringUtils.newBuilder(url, "&language=").append(locale.getLanguage()).toString();
            }
            view.getContext().startActivity(NBWebActivity.createIntent(NBWebActivity.WebParams.create(url)));
            // The click is logged after the page is opened, with the same search source as in the
            // URL.
            FeedEventLogger.logAskNbCardClick(mCard, promptBean, null, "ArticlePageD2DImageRecommendedQuestions");
        }
    }

    public ConstraintLayout getPromptCard() {
        return promptCard;
    }

    /**
     * A null card returns at once, leaving the previous content, card and doc id in place.
     */
    public void setData(AskNBCard card, String docId) {
        if (card == null) {
            return;
        }
        mCard = card;
        mDocId = docId;
        cardImageView.setDefaultImage(R.drawable.ask_nb_default_icon);
        // The image and title are reset first and then filled from the first prompt when present.
        cardImageView.setImageResource(R.drawable.ask_nb_default_icon);
        cardTitleView.setText("");
        // With an empty prompt list, the default icon and empty title set above stay.
        if (mCard.getPromptList().size() > 0) {
            if (!TextUtils.isEmpty(mCard.getPromptList().get(0).getImage())) {
                cardImageView.loadImage(5, mCard.getPromptList().get(0).getImage());
            }
            if (!TextUtils.isEmpty(mCard.getPromptList().get(0).getName())) {
                cardTitleView.setText(mCard.getPromptList().get(0).getName());
            }
        }
        itemView.setOnClickListener(listener);
    }
}
