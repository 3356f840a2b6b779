/*
 * Hosts a full-screen ad. onCreate reads an ad key from the launching intent, looks the ad up in
 * AdBank, and picks a rendering delegate from the ad's class and whether PlayableUtils judges it
 * playable. Each lifecycle callback calls the superclass first and then forwards to that delegate.
 * When no delegate fits, the activity finishes at once.
 */
package com.almevia.android.ads

import android.os.Bundle
import android.view.Window

import androidx.appcompat.app.AppCompatActivity

import com.almevia.android.ads.internal.AppOpenAdImpl
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.InterstitialAdImpl
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.rendering.fullscreen.ActivityDelegate
import com.almevia.android.ads.internal.rendering.fullscreen.NativeInterstitialDelegate
import com.almevia.android.ads.internal.rendering.fullscreen.PlayableBrowserDelegate
import com.almevia.android.ads.internal.rendering.fullscreen.PlayableInterstitialDelegate
import com.almevia.android.ads.internal.rendering.fullscreen.PlayableInterstitialV2Delegate
import com.almevia.android.ads.internal.util.AdBank
import com.almevia.android.ads.internal.util.PlayableUtils

@Suppress("unused")
class AdActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_AD_KEY = "ad_key"
    }

    private var delegate: ActivityDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        // A missing extra gives a null ad, and so does an AdBank lookup that returns null; both
        // end in finish() below.
        val ad = intent.getStringExtra(EXTRA_AD_KEY)?.let { AdBank.get(it) }

        // Native ads get the browser delegate when playable and the native interstitial one
        // otherwise. App-open and interstitial ads share the playable checks below. Any other
        // type, or null, gets no delegate.
        delegate = if (ad is NativeAdImpl) {
            if (PlayableUtils.isPlayableAd(ad)) {
                PlayableBrowserDelegate(this, ad)
            } else {
                NativeInterstitialDelegate(this, ad)
            }
        } else if (ad is AppOpenAdImpl || ad is InterstitialAdImpl) {
            val impl = ad as BaseAdImpl
            if (PlayableUtils.isPlayableAd(impl)) {
                // Among playable ads, only the creative type PLAYABLE_VIDEO selects the V2
                // delegate; every other type uses the first playable delegate.
                if (impl.adSession.ad.creative.type == "PLAYABLE_VIDEO")
                    PlayableInterstitialV2Delegate(this, impl)
                else
                    PlayableInterstitialDelegate(this, impl)
            } else {
                NativeInterstitialDelegate(this, impl)
            }
        } else {
            null
        }

        delegate?.onCreate(savedInstanceState)

        // A null delegate means there is nothing to show, so the activity closes right after
        // creation.
        if (delegate == null) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        delegate?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        delegate?.onPause()
    }

    override fun onResume() {
        super.onResume()
        delegate?.onResume()
    }

    override fun onStart() {
        super.onStart()
        delegate?.onStart()
    }

    override fun onStop() {
        super.onStop()
        delegate?.onStop()
    }
}
