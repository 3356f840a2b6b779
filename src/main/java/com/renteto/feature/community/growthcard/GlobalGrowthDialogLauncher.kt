/*
 * Decides whether to show a growth-card dialog, fetches the card on a background coroutine, shows
 * it over the current activity, then acknowledges the card type to the server. The remote flag
 * check always applies. Without forceRequest, guests, non-creators, a disabled preference, a card
 * already shown in this process, or a request within the last day all stop the launch. The request
 * time is stored before the fetch, so a failed or empty fetch still starts the one-day wait.
 * fetchCardDataFromServer turns the service flow into a single nullable result.
 */
package com.renteto.feature.community.growthcard

import androidx.appcompat.app.AppCompatActivity
import com.renteto.api.ApiResponse
import com.renteto.data.GlobalDataCache
import com.renteto.data.community.CommunityService
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.infra.ui.AppSessionTracker
import flags.AdFeatureFlag
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import config.RemoteConfig
import app.util.PreferenceStore

object GlobalGrowthDialogLauncher {

    /**
     * In-memory only, so it resets with the process; it is set only after a dialog is actually
     * shown.
     */
    private var hasShown = false


    fun launchIfNeeded(forceRequest: Boolean = false, cardType: String? = null) {
        val remoteConfig = AdFeatureFlag.COMMUNITY_GROWTH_CARD_ENABLED
        if (!RemoteConfig.instance.getBoolean(remoteConfig.key, remoteConfig.defaultValue)) {
            return
        }
        if (!forceRequest) {
            val isGuest = GlobalDataCache.getInstance().activeAccount.isGuestAccount
            if (isGuest || hasShown) {
                return
            }
            if (!VideoCreatorUtils.isCreator()) {
                return
            }
            val isEnabled =
                PreferenceStore.getBoolean("community_request_growth_card_enabled", true)
            if (!isEnabled) return
            val lastTime =
                PreferenceStore.getLong(0, "community_request_growth_card_time")
            val now = System.currentTimeMillis()
            // Example: last request at 10:00, now 09:00 the next day, 23 hours is under 24, so it
            // returns.
            if (now - lastTime < TimeUnit.DAYS.toMillis(1))
                return
        }
        // Written even on forced requests, which pushes back the next unforced one.
        PreferenceStore.putLong(
            System.currentTimeMillis(),
            "community_request_growth_card_time"
        )
        CoroutineScope(Dispatchers.IO).launch {
            val growthCardClient = fetchCardDataFromServer(cardType) ?: return@launch

            withContext(Dispatchers.Main) {
                // If there is no current activity or it is not an AppCompatActivity, the card is
                // dropped and hasShown stays false.
                val activity =
                    AppSessionTracker.InstanceHolder.instance.currentActivity as? AppCompatActivity ?: return@withContext
                if (activity.isFinishing || activity.isDestroyed) return@withContext

                val dialog = GrowthCardDialogFragment.Companion.newInstance(growthCardClient)
                dialog.show(
                    activity.supportFragmentManager,
                    "GrowthCardDialogFragment"
                )
                hasShown = true

                withContext(Dispatchers.IO) {
                    // The empty collect only drives the ack flow to completion and ignores what it
                    // emits.
                    CommunityService.protobufService.ackGrowthCard(growthCardClient.cardType).collect {}
                }
            }
        }
    }

    /**
     * Yields the first card received, or null on an error response, on a flow that ends without a
     * card, or on an exception. The isActive checks stop a second resume, and emissions after the
     * first resume are ignored.
     */
    private suspend fun fetchCardDataFromServer(cardType: String?): GrowthCardClient? {
        return suspendCancellableCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                try {

                    CommunityService.protobufService.getGrowthCard(cardType).collect { response ->
                        if (response is ApiResponse.Success) {
                            response.data?.let {
                                // A success without a card does not resume here; the caller
                                // gets null once the flow ends.
                                if (it.hasGrowthCard()) {
                                    // Leaving the let without resuming lets later emissions or the
                                    // end of the flow settle the result.
                                    val item = it.growthCard ?: return@let
                                    val growthCardClient = GrowthCardClient(
                                        item.cardType,
                                        item.threshold,
                                        item.title,
                                        item.content,
                                        item.image
                                    )

                                    if (continuation.isActive) {
                                        continuation.resume(growthCardClient, null)
                                    }
                                }

                            }
                        } else if (response is ApiResponse.Error) {
                            if (continuation.isActive) {
                                continuation.resume(null, null)
                            }
                        }
                    }
                    // Reached when collection finishes; it resumes with null only if nothing
                    // resumed earlier.
                    if (continuation.isActive) {
                        continuation.resume(null, null)
                    }
                } catch (e: Exception) {
                    // Exceptions from the request are printed and turned into a null result rather
                    // than passed to the caller.
                    e.printStackTrace()
                    if (continuation.isActive) {
                        continuation.resume(null, null)
                    }
                }
            }
        }
    }
}
