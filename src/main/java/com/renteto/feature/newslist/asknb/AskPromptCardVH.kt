/*
 * Binds an AskNB card into a view holder: the title, an optional description, and its prompts in a
 * nested RecyclerView fed by AskPromptItemAdapter. The constructor sets up the prompt list from
 * the src metadata value. The article-page source shows a search bar and a vertical list with line
 * dividers, and every other source hides the bar and adds horizontal dividers. One click listener
 * goes both to the adapter's rows and to the search field. On a click, onSearchPromptClicked
 * builds a search URL from the metadata and the tapped prompt, opens it in NBWebActivity, and logs
 * the click once a card has been bound.
 */
package com.renteto.feature.newslist.asknb

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontEditText
import com.renteto.common.web.NBWebActivity
import com.renteto.data.card.AskNBCard
import androidx.core.content.ContextCompat
import ads.events.FeedEventLogger
import java.net.URLEncoder

class AskPromptCardVH(
    itemView: View,
    private val hasDivider: Boolean,
    private val mChannelId: String?,
    private val metadata: Map<String, String>,
) : RecyclerView.ViewHolder(itemView) {
    private val txtCardTitle: TextView = itemView.findViewById(R.id.txt_card_title)
    private val txtDescription: TextView = itemView.findViewById(R.id.txt_description)
    private val rvPromptsView: RecyclerView = itemView.findViewById(R.id.rv_prompts_view)
    private val divider: View = itemView.findViewById(R.id.divider_card_ask)

    private val searchBarView: CardView = itemView.findViewById(R.id.src_search_bar)
    private val searchView: NBUIFontEditText = itemView.findViewById(R.id.edit_search)

    private var mCard: AskNBCard? = null

    /**
     * Falls back to FeedRecommendedQuestions when metadata has no src, and the adapter gets the
     * same value to pick its item layout.
     */
    private val src: String = metadata.getOrDefault("src", "FeedRecommendedQuestions")
    /**
     * The listener captures this holder so the static handler can read its metadata, src, channel
     * id and the card bound last.
     */
    private val listener: View.OnClickListener =
        View.OnClickListener { view -> onSearchPromptClicked(this, view) }

    private val mAdapter: AskPromptItemAdapter = AskPromptItemAdapter(
        listener,
        src
    )

    init {
        rvPromptsView.adapter = mAdapter
        if (src == "ArticlePageRecommendedQuestions") {
            searchBarView.visibility = View.VISIBLE
            searchView.setOnClickListener(listener)
            // Relies on the layout having given the prompt list a LinearLayoutManager, because
            // this cast throws for any other manager.
            val layoutManager = rvPromptsView.layoutManager as LinearLayoutManager
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            val dividerDecoration = DividerItemDecoration(rvPromptsView.context, LinearLayoutManager.VERTICAL)
            dividerDecoration.setDrawable(
                ContextCompat.getDrawable(rvPromptsView.context, R.drawable.default_line_divider)!!
            )
            rvPromptsView.addItemDecoration(dividerDecoration)
        } else {
            searchBarView.visibility = View.GONE
            val dividerDecoration =
                DividerItemDecoration(rvPromptsView.context, LinearLayoutManager.HORIZONTAL)
            // If this drawable cannot be loaded, the decoration keeps its default divider instead
            // of failing.
            ContextCompat.getDrawable(rvPromptsView.context, 2131231078)?.let {
                dividerDecoration.setDrawable(it)
            }
            rvPromptsView.addItemDecoration(dividerDecoration)
        }
    }

    /**
     * A null card returns at once, so the views and mCard keep whatever was bound before.
     */
    fun bind(askNBCard: AskNBCard?) {
        if (askNBCard == null) {
            return
        }
        mCard = askNBCard

        txtCardTitle.text = askNBCard.cardTitle
        txtDescription.text = askNBCard.description
        txtDescription.visibility =
            if(askNBCard.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // ListAdapter diffs this new list against the one it holds and only updates the rows that
        // changed.
        mAdapter.submitList(askNBCard.promptList.toList())
        divider.visibility = if (hasDivider) View.VISIBLE else View.GONE
    }

    companion object {
        fun onSearchPromptClicked(vh: AskPromptCardVH, v: View) {
            var url = "https://wp.app.example/search/front-page?search_source=${vh.src}"
            vh.metadata["docid"]?.let {
                url += "&docid=$it"
            }
            vh.metadata["language"]?.let {
                url += "&language=$it"
            }
            // AskPromptItemAdapter sets this tag on each prompt row, but the search field has
            // none, so a click on it sends an empty question.
            val promptBean = v.getTag(R.id.tag_asknb_prompt_bean)
            if (promptBean is AskNBCard.PromptBean) {
                promptBean.name?.let {
                    // The prompt name is URL-encoded, while docid, language and qid are appended
                    // exactly as they are stored.
                    url += "&question=${URLEncoder.encode(it, "UTF-8")}"
                }
                promptBean.id?.let {
                    url += "&qid=$it"
                }
            } else {
                url += "&question="
            }

            v.context.startActivity(NBWebActivity.createIntent(NBWebActivity.WebParams.create(url)))

            // The click is logged only after bind has stored a card, and the prompt is passed as
            // null when the search field was tapped.
            vh.mCard?.let {
                FeedEventLogger.logAskNbCardClick(
                    it,
                    promptBean as? AskNBCard.PromptBean,
                    vh.mChannelId,
                    vh.src
                )
            }
        }
    }
}
