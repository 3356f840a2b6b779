package com.renteto.feature.newslist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renteto.data.card.FollowSuggestion

/**
 * ViewModel holding the per-card follow suggestion lists.
 *
 * Each card owns a [LiveData] keyed by its card id. [setInitialList] stores the list
 * for a card, [suggestions] exposes the visible (non-hidden) entries of that card, and
 * [closeSuggestion] hides single entries without touching sibling cards.
 */
class FollowSuggestionViewModel : ViewModel() {

    // Per-card original (unfiltered) list. Kept separately from the filtered bucket
    // so close operations can re-filter it.
    private val originals = mutableMapOf<String, List<FollowSuggestion>>()

    // Per-card set of media ids the user has dismissed. The filter is applied on every
    // refresh so hidden entries don't reappear after a later `setInitialList` call.
    private val hiddenIdsMap = mutableMapOf<String, MutableSet<String>>()

    // Per-card LiveDatas, created lazily.
    private val buckets = mutableMapOf<String, MutableLiveData<List<FollowSuggestion>>>()

    /**
     * Stream of visible (non-hidden) suggestions for a card.
     */
    fun suggestions(cardId: String): LiveData<List<FollowSuggestion>> =
        buckets.getOrPut(cardId) { MutableLiveData(emptyList()) }

    /**
     * Stores [list] as the original payload for [cardId] and updates the bucket with
     * the subset not already hidden. Only writes if no original was set yet, unless
     * [forceReplace] is true.
     */
    fun setInitialList(
        cardId: String,
        list: List<FollowSuggestion>,
        forceReplace: Boolean = false,
    ) {
        // Without forceReplace, a second call for the same card is ignored, so a rebind with a
        // fresh payload keeps the first list until the card is cleared.
        if (!forceReplace && originals.containsKey(cardId)) return
        originals[cardId] = list
        refresh(cardId)
    }

    /**
     * Adds [mediaId] to the hidden set for [cardId] and refreshes the bucket.
     * Re-closing an already-hidden id is a no-op.
     */
    fun closeSuggestion(cardId: String, mediaId: String) {
        val hidden = hiddenIdsMap.getOrPut(cardId) { mutableSetOf() }
        // Set.add returns false for an id already hidden, which skips a refresh that would emit an
        // identical list.
        val added = hidden.add(mediaId)
        if (added) refresh(cardId)
    }

    /**
     * Drops the per-card original, hidden set, and bucket.
     */
    fun clearBucket(cardId: String) {
        originals.remove(cardId)
        hiddenIdsMap.remove(cardId)
        // Dropping the LiveData means observers still holding the old instance get no further
        // updates; a later suggestions() call creates a new empty bucket.
        buckets.remove(cardId)
    }

    private fun refresh(cardId: String) {
        // With no original stored yet, closing an entry emits an empty list rather than skipping
        // the update.
        val original = originals[cardId].orEmpty()
        val hidden = hiddenIdsMap[cardId].orEmpty()
        val bucket = buckets.getOrPut(cardId) { MutableLiveData(emptyList()) }
        // Hidden ids outlive list replacement, so an entry closed before a forced replace stays
        // hidden in the new list.
        bucket.value = original.filter { it.mediaId !in hidden }
    }
}
