/*
 * Shows a horizontal list of follow suggestions for a feed card, backed by a view model that keeps
 * a live list per card doc id. On bind, the holder creates its adapter once, moves its single
 * observer whenever the bound doc id changes, and then seeds the view model with the card's
 * suggestions. Closing a suggestion removes it through the view model, sends a dislike request on
 * the IO dispatcher and schedules a tracking event. The observer hides the whole card once the
 * list becomes empty. onRecycled detaches that observer so a reused view is not updated for its
 * old card.
 */
package com.renteto.feature.newslist.vh

import app.analytics3.TrackingEvent2
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.News
import com.renteto.data.card.FeedFollowSuggestionCard
import com.renteto.data.card.FollowSuggestion
import com.renteto.data.card.FollowSuggestionAdapter
import com.renteto.data.card.HorizontalSpaceItemDecoration
import com.renteto.feature.newslist.api.DislikeFollowRecApi
import com.renteto.feature.newslist.viewmodel.FollowSuggestionViewModel
import app.work3.DisplayUtils
import ads.events.EventReporterBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.TaskScheduler
import app.ui.binding.RecyclerListBinding
import feed.adapter.BaseViewHolder

class FeedFollowSuggestionCardVH(
    private val binding: RecyclerListBinding,
    private val viewmodel: FollowSuggestionViewModel,
    private val viewlifecycleowner: LifecycleOwner,
) : BaseViewHolder(binding.root) {
    /**
     * This is kept as a pair with currentObserver; both are set or cleared together so the
     * observer can be removed from the same LiveData it was added to.
     */
    private var currentObservedCardId: String? = null
    private var currentObserver: Observer<List<FollowSuggestion>>? = null

    private var adapter: FollowSuggestionAdapter? = null
    fun bind(news: News?, channelId: String, channelName: String) {
        // Other news is ignored, which leaves whatever the holder showed before on screen.
        if (news == null || news.card !is FeedFollowSuggestionCard) {
            return
        }

        val suggestionCard = news.card as FeedFollowSuggestionCard
        val docID = news.docid

        binding.emptyText.setText(suggestionCard.cardTitle)

        // The adapter is built only on the first bind, so it keeps the first news, channel id and
        // channel name it was given. Its close lambda also captures that first docID, which is why
        // it prefers currentObservedCardId.
        if (adapter == null) {
            adapter = FollowSuggestionAdapter(
                news,
                ArrayList(),
                channelId,
                channelName,
                { item: FollowSuggestion ->
                    // Prefer the card currently observed, since this adapter outlives rebinds
                    val docIdForCard = currentObservedCardId ?: docID
                    // This throws if both the observed id and the captured docID are null.
                    viewmodel.closeSuggestion(docIdForCard!!, item.mediaId)
                    sendCloseApiRequest(item.mediaId)
                    val props = JsonObject()
                    EventReporterBase.addStringProperty(props, "mediaId", item.mediaId)
                    TaskScheduler.scheduleEvent(TrackingEvent2.CLOSE_FOLLOW_MEDIA_CARD, props)
                }
            )
            binding.recyclerView.setLayoutManager(
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            binding.recyclerView.setAdapter(adapter)
            // The guard stops repeated 12dp spacing decorations from stacking on the same
            // RecyclerView.
            if (binding.recyclerView.getItemDecorationCount() == 0) {
                val spaceItemDecoration =
                    HorizontalSpaceItemDecoration(DisplayUtils.dpToPx(12))
                binding.recyclerView.addItemDecoration(spaceItemDecoration)
            }
        }
        // A rebind with the same doc id keeps the existing observer, which avoids registering
        // duplicates on one LiveData.
        if (currentObservedCardId != docID) {
            val observedCardId = currentObservedCardId
            val oldObserver = currentObserver
            if (observedCardId != null && oldObserver != null) {
                viewmodel.suggestions(observedCardId).removeObserver(oldObserver)
            }
            val observer = Observer { newList: List<FollowSuggestion> ->
                adapter?.updateList(newList)
                if (newList.isEmpty()) {
                    binding.emptyText.visibility = View.GONE
                    binding.root.visibility = View.GONE
                } else {
                    binding.emptyText.visibility = View.VISIBLE
                    binding.root.visibility = View.VISIBLE
                }
            }

            // Observing through viewlifecycleowner also stops updates once that owner is
            // destroyed.
            viewmodel.suggestions(docID!!).observe(viewlifecycleowner, observer)
            currentObserver = observer
            currentObservedCardId = docID
        }

        // This runs on every bind, including rebinds with an unchanged doc id; a null suggestion
        // list is passed as an empty list.
        viewmodel.setInitialList(
            docID!!,
            suggestionCard.followSuggestions ?: emptyList()
        )
    }

    private fun sendCloseApiRequest(mediaId: String) {
        // Each call makes a new scope not tied to any lifecycle, so the request continues after
        // the holder is recycled. A non-numeric mediaId makes toLong throw inside the coroutine,
        // and the listener ignores the result.
        CoroutineScope(Dispatchers.IO).launch {
            DislikeFollowRecApi(
                mediaId.toLong(),
                object : BaseAPIListener {
                    override fun onAllFinish(api: BaseAPI) {}
                }).dispatch()
        }
    }

    /**
     * Clearing the pair makes the next bind register a fresh observer, even for the same doc id.
     */
    fun onRecycled() {
        val observedCardId = currentObservedCardId
        val oldObserver = currentObserver
        if (observedCardId != null && oldObserver != null) {
            viewmodel.suggestions(observedCardId).removeObserver(oldObserver)
        }
        currentObservedCardId = null
        currentObserver = null
    }
}
