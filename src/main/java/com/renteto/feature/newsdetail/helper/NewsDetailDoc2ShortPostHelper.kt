/*
 * Fetches short posts related to an article and publishes them as a carousel card through
 * LiveData. fetchD2ShortPost requests them by docid and parses the response. When related docs are
 * present, it builds a card with a localized title and sets relatedPostsCard; otherwise the value
 * is left unchanged.
 */
package com.renteto.feature.newsdetail.helper

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import com.renteto.R
import com.renteto.api.NBService
import com.renteto.data.RelatedNews
import com.renteto.data.card.UGCShortPostCarouselCard
import app.coroutine.CoroutineLauncher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class NewsDetailDoc2ShortPostHelper(
    val context: Context
) {
    /**
     * Set only after a successful fetch that finds related docs; observers never get null from
     * this class.
     */
    val relatedPostsCard: MutableLiveData<UGCShortPostCarouselCard?> = MutableLiveData()

    fun fetchD2ShortPost(scope: LifecycleCoroutineScope, docid: String): Job {
        // Runs in the given scope, so the job is cancelled together with that scope. Failures
        // inside the block go to the launcher's error handler instead of propagating.
        return scope.launch {
            CoroutineLauncher.launchWithErrorHandler(this, null) {
                val res = NBService.service
                    .getRelatedShortPost(docid)
                    .let { RelatedNews.fromJson(JSONObject(it), docid) }
                    .relatedDocs
                if (res != null) {
                    val card = UGCShortPostCarouselCard(JSONObject()).apply {
                        data = UGCShortPostCarouselCard.UGCShortPostCarouselCardData(
                            res,
                            context.getString(R.string.short_post_carousel_card_title),
                            "",
                            "",
                            null,
                            res.firstNotNullOf { it.log_meta })
                    }
                    relatedPostsCard.value = card
                }
            }
        }
    }
}
