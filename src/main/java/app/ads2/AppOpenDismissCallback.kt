/*
 * Relays a shown app open ad's dismissal to AdManager.onDismissed with the loader's slotId and the
 * ad, and its clicks to AdUtils.reportAppOpenClick; AdManager.getInstance() must be non-null at
 * dismissal.
 */
package app.ads2

import app.ads.AdUtils
import app.ads.AdLog
import app.ads.AdManager
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Handles click and dismiss events of a shown app open ad.
 */
class AppOpenDismissCallback(val loader: AppOpenLoadCallback, val appOpenAd: AppOpenAd) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        AdLog.logInfo("Google App Open Ad is dismissed")
        AdManager.getInstance()!!.onDismissed(loader.slotId, appOpenAd)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        AdUtils.reportAppOpenClick(loader.slotId)
    }
}
