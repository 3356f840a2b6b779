/*
 * Hosts two full-screen video stream pages in a ViewPager2 and passes host-level events on to
 * whichever page is showing. onCreateView builds the binding by hand. onViewCreated wires up the
 * adapter, a page-change analytics callback and a tab mediator, then hides the close icon and the
 * tabs, so pages change only from code. The public methods find the visible VideoStreamFragment
 * through the child fragment manager. If that page is not attached yet, the resume, refresh and
 * reset actions wait for a one-shot attach listener, while the swipe animation and touch events
 * are dropped.
 */
package com.renteto.feature.home.tab

import com.renteto.R
import app.common.ui.AccountDataCleaner
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TabPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject
import com.renteto.android.compo.view.textview.NBUIFontTabLayout
import com.renteto.api.NBService
import com.renteto.data.GlobalDataCache
import com.renteto.data.channel.Channel
import com.renteto.feature.video.stream.VideoStreamFragment
import com.renteto.feature.video.stream.VideoStreamParams
import com.renteto.feature.video.stream.onboarding.VideoOnBoardingActivity
import com.renteto.feature.video.trackevent.VideoTrackHelper
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.model.MediaInfo
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import com.renteto.nbui.arch.BaseFragment
import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext
import app.coroutine.CoroutineLauncher
import app.source.SourcePage
import androidx.viewbinding.ViewBindings

class HomeVideosFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; read through binding, which throws while
     * this is null, or through currentFragment, which returns null instead.
     */
    private var _binding: TabPagerBinding? = null

    private val createPostLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            UploadingDialogFragment.startFromActivityResult(
                result.data,
                this.getChildFragmentManager()
            )
        }

    override fun getContentLayoutId(): Int {
        return R.layout.tab_pager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.tab_pager, container, false)
        // id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.close_icon
        val closeIcon = ViewBindings.findChildViewById(view, R.id.close_icon) as AppCompatImageView?
        if (closeIcon != null) {
            missingId = R.id.tab_layout
            val tabLayout = ViewBindings.findChildViewById(view, R.id.tab_layout) as NBUIFontTabLayout?
            if (tabLayout != null) {
                missingId = R.id.videos_pager
                val viewPager = ViewBindings.findChildViewById(view, R.id.videos_pager) as ViewPager2?
                if (viewPager != null) {
                    // Reached only when all three child views exist; the inflated root must be a
                    // FrameLayout or this cast fails.
                    _binding = TabPagerBinding(view as FrameLayout, closeIcon, tabLayout, viewPager)
                    return this.binding.root
                }
            }
        }
        // missingId holds the first lookup that came back null, e.g. R.id.tab_layout when the
        // close icon was found but the tab layout was not.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Hidden together with the tab layout below, leaving only the pager on screen.
        this.binding.closeIcon.setVisibility(View.GONE)


        val viewPager = this.binding.viewPager
        val tabLayout = this.binding.tabLayout

        // The adapter is given this fragment, so its pages live in the child fragment manager that
        // currentFragment searches.
        viewPager.setAdapter(VideoTabAdapter(this))
        // With swiping off and the tab strip hidden, the page changes only through setCurrentItem
        // calls.
        viewPager.setUserInputEnabled(false)
        // Opens on page 1, the "video_tab" channel, without a scroll animation.
        viewPager.setCurrentItem(1, false)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Reports each page change using the same channel names the adapter gives the pages:
            // position 0 is "video_tv_tab" and any other position is "video_tab".
            override fun onPageSelected(position: Int) {
                val eventParams = JsonObject()
                eventParams.addProperty(
                    "tab",
                    (if (position == 0) "video_tv_tab" else "video_tab")
                )
                EventRouter.logEventWithDefaults(
                    TrackingEvent2.VIDEO_TAB_SWITCHED,
                    eventParams,
                    4
                )
            }
        })

        // Attached even though the tabs are hidden, so each tab still gets its title from
        // setTabTitle and follows the pager's current page.
        TabLayoutMediator(
            tabLayout,
            viewPager
        ) { tab, index ->
            setTabTitle(tab, index)
        }.attach()

        tabLayout.setVisibility(View.GONE)
    }

    override fun onResume() {
        super.onResume()
        // Ad prefetch runs on the visible page at once, or on the next stream fragment to attach
        // if none is found yet, e.g. on a first resume before the pager has created its pages.
        runAfterAttached(this@HomeVideosFragment.currentFragment) { prefetchAdsAction(it) }
    }

    fun checkRefresh() {
        runAfterAttached(this@HomeVideosFragment.currentFragment) { refreshOrPlayCurrentAction(it) }
    }

    fun resetVideoInterstitialAdsImpCount() {
        runAfterAttached(this@HomeVideosFragment.currentFragment) { resetImpCountAction(it) }
    }

    /**
     * Unlike the deferred actions, the animation is simply skipped when no page fragment is found.
     */
    fun showVideoSwipeAnim() {
        val fragment = this.currentFragment
        if (fragment != null) {
            fragment.showVideoSwipeAnim()
        }
    }

    /**
     * Forwarded only to a page fragment that is found; otherwise the event is dropped, not queued.
     */
    fun dispatchTouchEvent(ev: MotionEvent?) {
        val fragment = this.currentFragment
        if (fragment != null) {
            fragment.dispatchTouchEvent(ev)
        }
    }

    private val binding: TabPagerBinding
        get() {
            // Valid only between onCreateView and onDestroyView; reading it outside that window
            // throws.
            return _binding!!
        }

    private val currentFragment: VideoStreamFragment?
        get() {
            val viewPager = _binding?.viewPager ?: return null
            // FragmentStateAdapter tags each page fragment "f" plus its item id, and the default
            // item id equals the position, so page 1 is found under "f1".
            val currentItem = (viewPager.getAdapter() as VideoTabAdapter).getItemId(viewPager.getCurrentItem())
            // Null if the page has not been created yet or its fragment is of another type.
            return this.getChildFragmentManager().findFragmentByTag("f" + currentItem) as? VideoStreamFragment
        }

    private fun setTabTitle(
        tab: TabLayout.Tab,
        index: Int
    ) {
        // Titles follow the adapter order: 0 is the TV stream and 1 the video stream; any other
        // index gets an empty title, although getItemCount yields only 0 and 1.
        if (index == 0) {
            tab.setText(this.getString(R.string.video_tab_name_tv))
        } else if (index == 1) {
            tab.setText(this.getString(R.string.nt_video))
        } else {
            tab.setText("")
        }
    }

    private fun runAfterAttached(fragment: VideoStreamFragment?, action: (VideoStreamFragment) -> Unit) {
        if (fragment != null) {
            action.invoke(fragment)
        } else {
            runOnChildFragmentAttached(action)
        }
    }

    private fun runOnChildFragmentAttached(action: (VideoStreamFragment) -> Unit) {
        // One-shot: the listener removes itself after the first VideoStreamFragment attaches,
        // whichever page that is; other fragment types are ignored and leave it registered.
        val listener = object : FragmentOnAttachListener {
            override fun onAttachFragment(
                fragmentManager: FragmentManager,
                fragment: Fragment
            ) {
                val target = fragment as? VideoStreamFragment
                if (target != null) {
                    action.invoke(target)
                    fragmentManager.removeFragmentOnAttachListener(this)
                }
            }
        }
        // Each call adds its own listener, so several deferred calls made before any attach all
        // run on the same first attached page.
        this.getChildFragmentManager().addFragmentOnAttachListener(listener)
    }

    internal inner class VideoTabAdapter(
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {

        override fun createFragment(position: Int): Fragment {
            // A fresh fragment for each page; its arguments carry everything the stream needs,
            // stored as a Serializable under "video_stream_params".
            val fragment = VideoStreamFragment()
            var args = fragment.arguments
            if (args == null) {
                args = Bundle()
            }
            val params = VideoStreamParams()
            params.isShowBackButton = false
            params.isShowBottomCommentBar = false
            // Position 0 maps to "video_tv_tab" and position 1 to "video_tab", the same names
            // onPageSelected logs.
            params.channelName = (if (position == 0) "video_tv_tab" else "video_tab")
            // The channel carries only the channel name, with empty strings for its other two
            // fields.
            params.channel = Channel("", params.channelName, "")
            params.actionSource = SourcePage.VIDEO_TAB
            params.noCJVAssert = true
            args.putSerializable("video_stream_params", params)
            fragment.arguments = args
            return fragment
        }


        override fun getItemCount(): Int {
            return 2
        }
    }

    private fun activateVideoUploadIfNeeded(
        needOnBoarding: Boolean,
        postAction: () -> Unit
    ) {
        if (VideoCreatorUtils.canUploadVideo()) {
            postAction.invoke()
        } else {
            if (needOnBoarding) {
                VideoOnBoardingActivity.start(
                    this.requireContext(), "video_landing_page",
                    3
                )
            } else {
                CoroutineLauncher.launchWithErrorHandler(
                    lifecycleScope,
                    null
                ) {
                    val mediaInfo: MediaInfo? = NBService.service.addUploadVideoPermission()
                    if (mediaInfo != null) {
                        VideoTrackHelper.reportNewCreator("video_chaining_camera_icon")
                        GlobalDataCache.getInstance().setMediaInfo(mediaInfo)
                    }
                    withContext(AppDispatchers.main) {
                        postAction.invoke()
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeVideosFragment {
            return HomeVideosFragment()
        }

        private fun refreshOrPlayCurrentAction(fragment: VideoStreamFragment) {
            // Reloads the list when AccountDataCleaner flags the VIDEO_TAB refresh type; otherwise
            // resumes playback of the current item.
            if (AccountDataCleaner.needsRefresh(AccountDataCleaner.RefreshType.VIDEO_TAB)) {
                fragment.refreshVideoList()
            } else {
                fragment.playCurrentItem()
            }
        }

        private fun prefetchAdsAction(fragment: VideoStreamFragment) {
            fragment.prefetchAds()
        }

        private fun resetImpCountAction(fragment: VideoStreamFragment) {
            fragment.resetInterstitialAdImpCount()
        }
    }
}
