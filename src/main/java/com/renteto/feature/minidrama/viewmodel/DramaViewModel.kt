/*
 * Backs a mini-drama screen: a paged drama list from the repository, plus a header card held in a
 * StateFlow that stays null until refreshHeader loads it. A grid click logs a tracking event
 * carrying the drama id and then opens VideoStreamActivity with the id and source page as extras.
 * A header impression sends a check-view payload holding one module entity, built from the card
 * and the time it was on screen. All three handlers are independent, and only refreshHeader runs
 * asynchronously.
 */
package com.renteto.feature.minidrama.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.feed.tracking.CheckViewPayload
import app.feed.tracking.ReportEntity
import app.source.SourcePage
import ads.events.FeedEventLogger
import com.google.gson.JsonObject
import com.renteto.data.card.DramaSelectionCard
import com.renteto.feature.minidrama.data.DramaItem
import com.renteto.feature.minidrama.data.DramaRepository
import com.renteto.feature.video.stream.VideoStreamActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DramaViewModel(private val repo: DramaRepository) : ViewModel() {

    /**
     * cachedIn keeps loaded pages for as long as viewModelScope lives, so collectors that
     * resubscribe, for example after a configuration change, reuse them instead of reloading from
     * the first page.
     */
    val dramas: Flow<PagingData<DramaItem>> =
        repo.dramasFlow().cachedIn(viewModelScope)

    private val _headerCard = MutableStateFlow<DramaSelectionCard?>(null)
    val headerCard: StateFlow<DramaSelectionCard?> = _headerCard

    fun onDramaClickInTabGrid(item: DramaItem, context: Context) {
        val props = JsonObject().apply {
            addProperty("drama_id", item.dramaId)
        }

        EventRouter.logEventWithDefaults(
            TrackingEvent2.CLICK_DRAMA_EXPLORE_PAGE,
            props
        )

        // Every value goes in through putSerializable, so the receiving activity must read each
        // key back as a serializable of the same type: a SourcePage, an Int and the drama id.
        val bundle = Bundle().apply {
            putSerializable("action_source", SourcePage.MINI_DRAMA_STREAM)
            putSerializable("index", 1)
            putSerializable("drama_id", item.dramaId)
        }
        val intent = Intent(context, VideoStreamActivity::class.java).putExtras(bundle)
        context.startActivity(intent)
    }

    fun onHeaderImpression(card: DramaSelectionCard, dwellMs: Long) {
        // The channel id and channel name are fixed here, so every header impression is reported
        // under the same channel whatever the card holds.
        val p = CheckViewPayload(null).apply {
            setSrcChannelId("k122735")
            setSrcChannelName("Mini Drama")
            setReason("impression")
        }
        val m = ReportEntity().apply {
            setType("module")
            // dwellMs is passed through unchanged; no minimum or conversion is applied before
            // sending.
            setDurationMs(dwellMs)
            setId(card.moduleId)
            setModuleName(card.moduleName)
            setCtype(card.ctype)
        }
        p.getEntities().add(m)
        FeedEventLogger.sendCheckedView(p)
    }

    fun refreshHeader() {
        viewModelScope.launch {
            runCatching {
                repo.loadHeaderCard()
            }.onSuccess {
                _headerCard.value = it
            }.onFailure {
                // on failure the header is cleared
                _headerCard.value = null
            }
        }
    }
}
