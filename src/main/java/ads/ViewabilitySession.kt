package ads

import android.view.View
import com.renteto.data.GlobalDataCache
import com.renteto.infra.ui.AppSessionTracker
import com.almevia.android.ads.internal.domain.AdViewability
import com.almevia.android.ads.internal.domain.TrackingEvent
import com.almevia.android.ads.internal.domain.ViewabilityExtras
import com.almevia.android.ads.internal.tracking.EventTracker
import com.almevia.android.ads.internal.util.viewability.ViewabilityTracker

// Fires a single viewable impression the first time the ad view becomes viewable.
class ViewabilitySession(view: View, private val ad: AppOpenAd2) {

    private var viewed = false

    /**
     * The flag is set before the event is built, so a repeat callback cannot fire a second
     * impression, even if building or firing the event throws.
     */
    @JvmField
    internal val tracker = ViewabilityTracker(view, onViewabilityChanged = {
        if (!viewed && it.viewable) {
            viewed = true
            val viewability = AdViewability(
                it.viewportWidth, it.viewportHeight,
                it.viewTop, it.viewLeft, it.viewRight, it.viewBottom,
                it.visibleTime100, it.visibleTime75, it.visibleTime50,
                it.visibleTime25, it.visibleTime1
            )
            // The user id and session id are read when the view first becomes viewable,
            // not when the session is created.
            val userId = GlobalDataCache.getInstance().activeAccount.userId.toString()
            // The last session time serves as the session id.
            val sessionId = AppSessionTracker.InstanceHolder.instance.lastSessionTime.toString()
            val extras = ViewabilityExtras(
                viewability.viewportSize,
                viewability.visibleTimes,
                viewability.viewPosition,
            )
            // The app open ad's placement and token are its landingUrl and title, as in the
            // screen's click event.
            EventTracker.fire(TrackingEvent(type = "AD_EVENT_VIEWABLE_IMPRESSION",
                userId = userId, sessionId = sessionId,
                adUnitId = ad.landingUrl, encryptedAdToken = ad.title,
                viewabilityExtras = extras))
        }
    })
}
