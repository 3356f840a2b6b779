/*
 * Chooses a presenter from the class of the registered ad object and its meta type, then passes
 * onCreate and each later lifecycle callback to it after the activity's own super call. The
 * presenter is set once in onCreate and used by every callback after that.
 */
package com.renteto.ads

import E4.Injector
import com.almevia.android.ads.internal.BaseAdImpl
import V9.ImageAdImpl
import V9.RenderRequest
import V9.VideoAdImpl
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import da.BaseAdPresenter
import da.FallbackAdPresenter
import da.PlayableAdPresenter
import da.VideoPlayablePresenter
import ga.AdRegistry

/**
 * 全屏广告页：按 intent 中的 "ad_key" 取出广告，交给对应的 presenter 渲染；
 * 取不到可用的 presenter 时直接关闭。
 */
class AdActivity : AppCompatActivity() {

    var adPresenter: BaseAdPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        // This is requested before super.onCreate because window features must be set before any
        // content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        
        val intentCachekey = intent.getStringExtra("ad_key")

        val adItem = intentCachekey?.let {
            AdRegistry.getAd(it)
        }

        // A playable presenter needs meta type "PLAYABLE_IMAGE" or "PLAYABLE_VIDEO" and a non-null
        // playable payload. For example, type "PLAYABLE_VIDEO" with playable null goes to
        // FallbackAdPresenter.
        adPresenter = when(adItem) {
            is RenderRequest -> {
                if ((adItem.adContext.content.meta.type == "PLAYABLE_IMAGE" || adItem.adContext.content.meta.type == "PLAYABLE_VIDEO") && adItem.adContext.content.meta.playable != null) {
                    PlayableAdPresenter(this, adItem)
                } else {
                    FallbackAdPresenter(this, adItem)
                }
            }
            is ImageAdImpl, is VideoAdImpl -> {
                // This cast throws ClassCastException unless the matched class is a BaseAdImpl,
                // and the checks below read its adContext.
                val ad = adItem as BaseAdImpl
                if ((ad.adContext.content.meta.type == "PLAYABLE_IMAGE" || ad.adContext.content.meta.type == "PLAYABLE_VIDEO") && ad.adContext.content.meta.playable != null) {
                    VideoPlayablePresenter(this, ad)
                } else {
                    FallbackAdPresenter(this, ad)
                }
            }
            else -> null
        }
        
        // With no presenter nothing is created and the activity finishes at once. Every lifecycle
        // forward below then does nothing because of the safe call.
        adPresenter?.onCreate()

        if (adPresenter == null) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        adPresenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        adPresenter?.onPause()
    }

    override fun onStop() {
        super.onStop()
        adPresenter?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        adPresenter?.onDestroy()
    }
}
