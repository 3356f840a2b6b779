/*
 * Shows an onboarding card in the video stream as a ViewPager of slide fragments, with a dot
 * indicator and one next button. bind casts the card and passes its slides to bindData, which
 * builds the adapter, the page listeners and the click handler. The button steps through the
 * pages. On the last page it checks that the user is logged in, then either asks the server for
 * upload permission or calls jumpToPageByType directly. The permission request also calls
 * jumpToPageByType once it returns media info, and type then decides whether to open the camera
 * for a result, finish the activity or open video management.
 */
package com.renteto.feature.video.stream.vh

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.NBUITabLayout
import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.common.CommonNavigator
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.api.NBService
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.VideoOnBoardingSlidesCard
import com.renteto.data.video.VideoSlideInfo
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.video.stream.VideoSteamInterstitialAdsViewModel
import com.renteto.feature.video.stream.VideoStreamBottomBar
import com.renteto.feature.video.stream.onboarding.VideoOnBoardingSlideFragment
import com.renteto.feature.video.stream.pager.VideoOnBoardingNavigatorAdapter
import com.renteto.feature.video.trackevent.VideoTrackHelper
import com.renteto.feature.videocreator.CameraActivity
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import app.coroutine.launchWithErrorHandler
import tablayout.TabLayoutPageChangeListener

/**
 * type selects the final action in jumpToPageByType; source goes into the camera intent, the
 * management deeplink and the new-creator report, and its default value also keeps video
 * management from finishing the activity.
 */
class VideoStreamOnBoardingHolder(
    itemView: View,
    val type: Int = HOLDER_TYPE_CAMERA,
    val source: String = "video_chaining_interstitial",
) : VideoStreamBaseHolder(itemView) {

    /**
     * Values for type; with any other value the last-page click does nothing after the login and
     * permission checks, since the when has no else branch.
     */
    companion object {
        const val HOLDER_TYPE_CAMERA = 1
        const val HOLDER_TYPE_FINISH = 2
        const val HOLDER_TYPE_VIDEO_MANAGEMENT = 3
    }

    private val viewPager: ViewPager = itemView.findViewById(R.id.view_pager)
    private val viewPagerTabs: NBUITabLayout = itemView.findViewById(R.id.tab_layout)
    private val nextBtn: NBUIShadowLayout = itemView.findViewById(R.id.btn_next)

    // Shows the uploading dialog with the data returned by the camera page.
    private val createPostLauncher: ActivityResultLauncher<Intent>? by lazy {
        // Lazy, so the activity lookup and the registration happen on the first camera launch
        // rather than when the holder is built.
        val activity = VideoUtils.scanForActivity(itemView.context)
        if (activity is FragmentActivity) {
            // The launcher is registered on the activity's result registry under a fixed key,
            // and stays null when the context does not resolve to a FragmentActivity. In that case
            // the camera type does nothing on click.
            activity.activityResultRegistry?.register(
                "activity_result",
                ActivityResultContracts.StartActivityForResult()
            ) {
                // The data is forwarded whatever the result code, and it can be null when the
                // camera page returns no intent.
                val data = it.data
                val supportFragmentManager = activity.supportFragmentManager
                UploadingDialogFragment.startFromActivityResult(data, supportFragmentManager)
            }
        } else {
            null
        }
    }
    /**
     * Reassigned on every bindData; the adapter, the listeners and the click handler read this
     * field, so after a rebind they see the newest list.
     */
    lateinit var slides: List<VideoSlideInfo>

    override fun bind(
        news: News,
        position: Int,
        onFeedbackListener: VideoStreamBottomBar.OnFeedbackListener,
        adsViewModel: VideoSteamInterstitialAdsViewModel?,
        needViewInFullScreenSource: Boolean
    ) {
        super.bind(news, position, onFeedbackListener, adsViewModel, needViewInFullScreenSource)
        // Unchecked cast: a card of any other type throws ClassCastException here.
        val card = news.card as VideoOnBoardingSlidesCard

        bindData(card.documents, position)
    }

    fun bindData(slideInfos: List<VideoSlideInfo>, position: Int) {
        // The context must itself be an AppCompatActivity, not a wrapper; its fragment manager
        // hosts the slide fragments.
        val c = itemView.context as AppCompatActivity
        slides = slideInfos
        viewPager.adapter = object : FragmentPagerAdapter(c.supportFragmentManager) {
            override fun getCount() = slides.size

            override fun getItem(position: Int): Fragment =
                VideoOnBoardingSlideFragment.newInstance(slides[position])

            // The upper 32 bits hold the identity hash of the current list and the lower 32 bits
            // hold the page index, so binding a different list yields new ids and fresh fragments
            // instead of cached ones; e.g. hash 5, page 2 gives (5 shl 32) or 2 = 21474836482.
            override fun getItemId(position: Int): Long =
                (System.identityHashCode(slides).toLong() shl 32) or position.toLong()

            override fun getPageTitle(position: Int): CharSequence? = null
        }
        val btn: TextView = itemView.findViewById(R.id.btn_next_txt)
        viewPager.offscreenPageLimit = 2
        // A recycled holder would otherwise keep the listeners from earlier binds, including the
        // tab listener that initNBTabLayout adds again.
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(pos: Int) {
                // position is the feed position from bind, and a negative one skips the report;
                // the slide number reported is 1-based, so the third page reports 3.
                if (position >= 0) {
                    VideoTrackHelper.reportVideoOnboardingSlides(position, pos + 1)
                }
                // The last page gets the get_started label and every other page gets the
                // cf_permission_action label.
                if (pos == slides.size - 1) {
                    btn.text = c.getString(R.string.get_started)
                } else {
                    btn.text = c.getString(R.string.cf_permission_action)
                }
            }
        })
        initNBTabLayout()
        nextBtn.setOnClickListener {
            // Before the last page a click only advances by one page; on the last page nothing
            // else happens when checkUserLogin returns false.
            if (viewPager.currentItem != slides.size - 1) {
                viewPager.currentItem = viewPager.currentItem + 1
            } else if (VideoUtils.checkUserLogin(c)) {
                if (!VideoCreatorUtils.canUploadVideo()) {
                    requestAddUploadVideoPermission(c)
                } else {
                    jumpToPageByType()
                }
            }
        }
    }

    private fun initNBTabLayout() {
        val navigator = CommonNavigator(itemView.context)
        val adapter = VideoOnBoardingNavigatorAdapter()
        adapter.setCount(slides.size)
        // Tapping dot index moves the pager there; the listener added below keeps the dots in step
        // when the user swipes.
        adapter.setOnItemClickListener { index: Int -> viewPager.currentItem = index }
        navigator.adapter = adapter
        navigator.isAdjustMode = true

        viewPagerTabs.setNavigator(navigator)
        viewPager.addOnPageChangeListener(TabLayoutPageChangeListener(viewPagerTabs))
    }

    private fun jumpToPageByType() {
        val c = itemView.context as AppCompatActivity
        when (type) {
            HOLDER_TYPE_CAMERA -> {
                // Launching through the registered launcher routes the result to
                // UploadingDialogFragment; while the launcher is null the click has no effect.
                createPostLauncher?.launch(CameraActivity.getIntent(c, source), null)
            }
            HOLDER_TYPE_FINISH -> {
                val a = VideoUtils.scanForActivity(c)
                a?.finish()
            }
            HOLDER_TYPE_VIDEO_MANAGEMENT -> {
                c.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        VideoCreator.videoCreator.getDeeplinkToVideoManagement(
                            source = source
                        )
                    )
                )
                // With the default source the activity stays open beneath the management page; any
                // other source also finishes it.
                if (source != "video_chaining_interstitial") {
                    val a = VideoUtils.scanForActivity(c)
                    a?.finish()
                }
            }
        }
    }

    private fun requestAddUploadVideoPermission(lifecycleOwner: LifecycleOwner) {
        // Runs in the activity's lifecycleScope, so the request is cancelled when that lifecycle
        // is destroyed.
        lifecycleOwner.lifecycleScope.launchWithErrorHandler(null) {
            val mediaInfo = NBService.service.addUploadVideoPermission()
            // A null result leaves the user on the last slide; otherwise the media info is stored
            // in GlobalDataCache before the final action runs.
            mediaInfo?.let {
                VideoTrackHelper.reportNewCreator(source)
                GlobalDataCache.getInstance().mediaInfo = it
                jumpToPageByType()
            }
        }
    }
}
