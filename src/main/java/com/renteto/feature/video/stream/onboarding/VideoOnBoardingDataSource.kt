/*
 * Keeps the onboarding slides from NBService in a process-wide cache.
 * prefetchVideoOnboardingSlides fills that cache in a lifecycle-bound coroutine so a later caller
 * can skip the network.
 */
package com.renteto.feature.video.stream.onboarding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.renteto.api.NBService
import com.renteto.data.video.GetOnboardingSlidesResult
import app.coroutine.launchWithErrorHandler

object VideoOnBoardingDataSource {

    private var onboardingSlides: GetOnboardingSlidesResult? = null

    // Fetched once, later calls return the cached result
    suspend fun getOnBoardingSlides(): GetOnboardingSlidesResult {
        // If the fetch throws, the cache stays null and the next call tries again.
        if (onboardingSlides == null) {
            onboardingSlides = NBService.service.getOnBoardingSlides()
        }
        return onboardingSlides!!
    }

    fun prefetchVideoOnboardingSlides(lifecycle: Lifecycle){
        // The fetch is cancelled with the lifecycle, and its errors go to launchWithErrorHandler.
        lifecycle.coroutineScope.launchWithErrorHandler(null) {
            getOnBoardingSlides()
        }
    }

}
