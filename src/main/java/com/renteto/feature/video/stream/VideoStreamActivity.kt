/*
 * Full-screen host activity for a single VideoStreamFragment. onCreate builds VideoStreamParams
 * from the launching intent, either a deep link or extras, and puts them in the fragment's
 * arguments. The activity passes touches and activity results to its fragments. It pauses video on
 * pause, prefetches ads on resume, and sets dark system bars. The lazy fragment lookup works only
 * after setContentView in onCreate, so no code may touch it before that.
 */
package com.renteto.feature.video.stream

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentContainerView
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.channel.Channel
import com.renteto.feature.guide.login.utils.LoginUtils
import com.renteto.feature.video.VideoPlayUtils
import com.renteto.feature.videocreator.utils.VideoAlbumUtils
import com.renteto.feature.widgets.dialog.promo.BottomPromoAppBaseActivity
import com.particlenews.dalnelin.R
import app.work2.BaseParser

open class VideoStreamActivity : BottomPromoAppBaseActivity() {

    private val fragment by lazy {
        findViewById<FragmentContainerView>(R.id.fragment_container_view).getFragment<VideoStreamFragment>()
    }

    companion object {
        const val SOURCE_ONBOARDING_BANNER = "creator_onboarding_banner"
        const val SOURCE_LANDING_PAGE: String = "video_landing_page"

        @JvmStatic
        fun getIntent(ctx: Context, news: News, channel: Channel?, extras: Bundle?): Intent {
            return Intent(ctx, VideoStreamActivity::class.java).putExtra("news", news)
                .putExtra("doc_id", news.docid).putExtra("channel", channel).putExtras(extras ?: Bundle())
        }

        @JvmStatic
        fun getIntent(ctx: Context, docId: String, extras: Bundle?): Intent {
            return Intent(ctx, VideoStreamActivity::class.java).putExtra("doc_id", docId)
                .putExtras(extras ?: Bundle())
        }
    }

    /**
     * Returns null when there is no intent, or for an ACTION_VIEW intent with no data URI. Both
     * paths force channelName to "video_page".
     */
    private fun parseParams(): VideoStreamParams? {
        val intent = intent ?: return null
        val action = intent.action
        val params = VideoStreamParams()
        if (action != null && action == Intent.ACTION_VIEW) {
            val uri = intent.data ?: return null
            params.initParamsFromDeepLink(uri)
        } else {
            params.initParams(intent)
        }
        params.channelName = "video_page"
        return params
    }

    /**
     * The fragment sees every touch before normal dispatch, and its result is ignored, so it
     * cannot consume events.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        fragment.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the pop-down exit animation replaces the default
        // transition.
        overridePendingTransition(0, R.anim.pop_down_exit_2)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing the light-navigation-bar flag gives light icons on the black bar.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the bar colors to take effect.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        window.navigationBarColor = Color.BLACK
        window.statusBarColor = Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to every attached fragment as well as the base handling.
        for (f in supportFragmentManager.fragments) {
            f.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPause() {
        super.onPause()
        if (BaseParser.shouldPauseVideo()) {
            VideoPlayUtils.pauseVideo("page_invisible")
        }
    }

    override fun onResume() {
        super.onResume()
        fragment.prefetchAds()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_stream)
        // Bottom padding equal to the navigation bar height keeps the stream from being drawn
        // under it.
        findViewById<View>(R.id.fragment_container_view).setPadding(
            0, 0, 0, VideoAlbumUtils.getNavigationBarHeight(
                this
            )
        )
        val account = GlobalDataCache.getInstance().activeAccount
        // A negative user id means no account yet, so a guest account is created.
        if (account.userId < 0) {
            LoginUtils.createGuestAccount(this)
        }
        val fragment = fragment
        // Reuses any existing arguments so other keys survive. A null from parseParams is stored
        // as is.
        var arguments = fragment.arguments
        if (arguments == null) arguments = Bundle()
        arguments.putSerializable("video_stream_params", parseParams())
        fragment.arguments = arguments
        // Each new activity instance starts the interstitial impression count again from zero.
        fragment.resetInterstitialAdImpCount()
    }

    fun showVideoSwipeAnim() {
        fragment.showVideoSwipeAnim()
    }


}
