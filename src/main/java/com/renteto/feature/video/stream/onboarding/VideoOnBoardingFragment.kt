/*
 * Shows the onboarding screen for video creators. On view creation it shows a dark loading wheel
 * in the container, fetches the slides, and hides the wheel whether the fetch returns or throws.
 * If slides come back, it adds a Compose banner. The banner's action checks login, then either
 * asks the service for upload permission and navigates, or navigates directly. Navigation opens
 * the video-management deeplink with the source taken from the activity intent, and finishes the
 * host unless that source is the chaining interstitial.
 */
package com.renteto.feature.video.stream.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.coroutine.CoroutineLauncher
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.R
import com.renteto.api.NBService
import com.renteto.core.BaseFragment
import com.renteto.data.GlobalDataCache
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.video.stream.vh.CreatorOnboardingBanner
import com.renteto.feature.video.trackevent.VideoTrackHelper
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.VideoCreatorUtils
import overlay.LoadingState
import overlay.PageStatusHelper

class VideoOnBoardingFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.video_onboarding_fragment
    }

    /**
     * Read once on first access, so the fragment must be attached to an activity at that point.
     */
    val source: String by lazy { readSource() }

    private fun readSource(): String {
        return requireActivity().intent.getStringExtra("source") ?: ""
    }

    private fun onBackClick(view: View) {
        requireActivity().finish()
    }

    private fun jumpToPageByType() {
        // Requires the host context to be an AppCompatActivity; otherwise this cast throws
        // ClassCastException.
        val activity = context as AppCompatActivity
        val nextIntent = Intent(
            Intent.ACTION_VIEW,
            VideoCreator.videoCreator.getDeeplinkToVideoManagement(
                source = source
            )
        )
        activity.startActivity(nextIntent)
        if (source != "video_chaining_interstitial") {
            // Finish the hosting activity unless opened from the chaining interstitial
            VideoUtils.scanForActivity(activity)?.finish()
        }
    }

    private fun requestAddUploadVideoPermission(lifecycleOwner: LifecycleOwner) {
        // Runs in the given owner's lifecycle scope, so the call is cancelled when that owner is
        // destroyed; failures go to the launcher's error handler.
        CoroutineLauncher.launchWithErrorHandler(lifecycleOwner.lifecycleScope, null) {
            val mediaInfo = NBService.service.addUploadVideoPermission()
            // A null reply does nothing: no tracking, no caching and no navigation. A non-null
            // reply is reported and cached before the jump.
            mediaInfo?.let {
                VideoTrackHelper.reportNewCreator(source)
                GlobalDataCache.getInstance().setMediaInfo(mediaInfo)
                jumpToPageByType()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackClick(it)
        }
        val containerFL = view.findViewById<FrameLayout>(R.id.container)
        PageStatusHelper.show(containerFL, LoadingState.LOADING_WHEEL_DARK)
        CoroutineLauncher.launchWithErrorHandler(lifecycleScope, null) {

            // The finally block hides the wheel even when the fetch throws; the exception then
            // reaches the launcher's error handler.
            val response = try {
                VideoOnBoardingDataSource.getOnBoardingSlides()
            } finally {
                PageStatusHelper.hide(containerFL, LoadingState.LOADING_WHEEL_DARK)
            }
            // Null or empty data leaves the container blank, with no banner and no way forward
            // except back.
            if (!CollectionUtils.isEmpty(response.data)) {
                val composeView = ComposeView(requireContext()).apply {
                    setContent {
                        // The non-null assertion relies on the emptiness check just above.
                        CreatorOnboardingBanner(response.data!!) {
                            // Nothing happens unless the login check returns true. Upload
                            // permission is requested only when the user cannot yet upload.
                            if (VideoUtils.checkUserLogin(requireActivity())) {
                                if (!VideoCreatorUtils.canUploadVideo()) {
                                    requestAddUploadVideoPermission(requireActivity())
                                } else {
                                    jumpToPageByType()
                                }
                            }
                        }
                    }
                }
                containerFL.addView(composeView)
            }
        }
    }
}
