/*
 * Shows an AskNBCard's title, optional description and a list of suggested questions in the
 * related list. The prompts go to an AskPromptItemAdapter that shares this holder's click
 * listener. A click reads the PromptBean stored on the clicked view and opens NBWebActivity on a
 * search page for it, adding the question id, doc id and language when present, then logs the
 * click.
 */
package com.renteto.feature.newsdetail.related.vh;

import app.process.StringUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.common.web.NBWebActivity;
import com.renteto.data.card.AskNBCard;
import com.renteto.feature.newslist.asknb.AskPromptItemAdapter;

import feed.adapter.BaseViewHolder;

import ads.events.FeedEventLogger;

import app.config2.LocaleManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class RelatedLocalgptTextItemVH extends BaseViewHolder {

    public static final ItemLayout<RelatedLocalgptTextItemVH> TAG = new ItemLayout<>(
            R.layout.related_asknb_card_text_item, RelatedLocalgptTextItemVH::new);

    private AskNBCard mCard = null;
    private String mDocId = null;
    private RelativeLayout promptCard;
    private NBUIFontTextView txtCardTitle;
    private NBUIFontTextView txtDescription;
    private RecyclerView rvPromptsView;

    public RelatedLocalgptTextItemVH(View itemView) {
        super(itemView);
        this.promptCard = (RelativeLayout) itemView;
        txtCardTitle = itemView.findViewById(R.id.txt_card_title);
        txtDescription = itemView.findViewById(R.id.asknb_card_description_text);
        rvPromptsView = itemView.findViewById(R.id.asknb_card_prompt_list);
        // mAdapter is already built here, because field initializers run right after super and
        // before the rest of the constructor body.
        rvPromptsView.setAdapter(mAdapter);
    }

    /**
     * Must stay declared above mAdapter: field initializers run in textual order, so otherwise the
     * adapter would receive null.
     */
    private View.OnClickListener listener = this::onPromptClick;
    private final AskPromptItemAdapter mAdapter = new AskPromptItemAdapter(listener,"ArticlePageD2DTextRecommendedQuestions");

    private void onPromptClick(View view) {
        // Clicks on views without a PromptBean under this tag key are ignored.
        Object tag = view.getTag(R.id.asknb_prompt_item_view);
        if (tag instanceof AskNBCard.PromptBean) {
            AskNBCard.PromptBean promptBean = (AskNBCard.PromptBean) tag;
            String url;
            try {
                // Only the question is URL-encoded; the id, doc id and language are appended as
                // given.
                url = "https://app.example/search/front-page?search_source=ArticlePageD2DTextRecommendedQuestions&question=" + URLEncoder.encode(promptBean.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            if (!TextUtils.isEmpty(promptBean.getId())) {
                url = StringUtils.newBuilder(url, "&qid=").append(promptBean.getId()).toString();
            }
            if (mDocId != null) {
                url = StringUtils.newBuilder(url, "&docid=").append(mDocId).toString();
            }
            Locale locale = LocaleManager.getInstance().getLocale();
            if (locale != null) {
                url = StringUtils.newBuilder(url, "&language=").append(locale.getLanguage()).toString();
            }
            view.getContext().startActivity(NBWebActivity.createIntent(NBWebActivity.WebParams.create(url)));
            // With no card bound, the page still opens but the click is not logged.
            if (mCard != null)
                FeedEventLogger.logAskNbCardClick(mCard, promptBean, null,"ArticlePageD2DTextRecommendedQuestions");
        }
    }

    public RelativeLayout getPromptCard() {
        return promptCard;
    }

    /**
     * A null card returns at once, leaving the previous title, description, prompts and doc id in
     * place.
     */
    public void setData(AskNBCard card, String docId) {
        if (card == null) {
            return;
        }
        mCard = card;
        mDocId = docId;
        txtCardTitle.setText(mCard.getCardTitle());
        txtDescription.setText(mCard.description);
        // Visibility is set both ways, so a reused holder does not keep the previous card's hidden
        // or shown description.
        if (TextUtils.isEmpty(mCard.description)) {
            txtDescription.setVisibility(View.GONE);
        } else {
            txtDescription.setVisibility(View.VISIBLE);
        }
        mAdapter.submitList(mCard.getPromptList());
    }
}
