/*
 * Holds the attached and scheduled flags shared with its pre-draw listener, which posts
 * checkRunnable after 100 ms only while attached and nothing is already scheduled.
 */
package app.visibility2

import video.VideoAdView
import android.os.Handler

class VisibilityTracker(val view: VideoAdView, val handler: Handler, val visibilityCallback: VideoAdView.VisibilityListener) {
    var attached: Boolean = false
    var scheduled: Boolean = false

    @JvmField
    val preDrawListener: VisibilityPreDrawListener = VisibilityPreDrawListener(this)

    @JvmField
    val checkRunnable: VisibilityCheckRunnable = VisibilityCheckRunnable(this)

}
