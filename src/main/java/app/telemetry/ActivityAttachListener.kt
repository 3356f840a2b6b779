/*
 * Records launch-timing milestones into LaunchTimeTracker's shared state when an activity's view
 * is first attached to a window, then removes itself so it acts only once. Splash-type screens
 * (RootActivity, NewsStartActivity, UserGuideActivity) set the splash mark, and ad and home
 * screens set their own marks. The first attached screen outside the splash group triggers the
 * launch report.
 */
package app.telemetry

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.facebook.ads.AudienceNetworkActivity
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.guide.v1.UserGuideActivity
import com.renteto.feature.home.HomeActivity
import com.renteto.infra.router.NewsStartActivity
import com.almevia.android.ads.AdActivity

class ActivityAttachListener(val activity: Activity) : View.OnAttachStateChangeListener {

	override fun onViewAttachedToWindow(v: View) {
		// This runs only while no activity name has been collected, so only for the first attached
		// view. It stores a duration since appCreateEndTime, not a timestamp.
		if (LaunchTimeTracker.activityNames.isEmpty()) {
			LaunchTimeTracker.firstViewTime =
					System.currentTimeMillis() - LaunchTimeTracker.appCreateEndTime
		}
		if (!LaunchTimeTracker.launchReported) {
			val now = System.currentTimeMillis()

			val className: String = activity.javaClass.simpleName
			val parts = className.split(".")
			// simpleName carries no package, so the split yields one element and lastPart is the
			// whole class name.
			val lastPart = parts.lastOrNull() as String?
			if (!TextUtils.isEmpty(lastPart)) {
				LaunchTimeTracker.activityNames.add(lastPart!!)
			}

			LaunchTimeTracker.firstPageTime = now
			// With no app start time recorded, the launch is marked as reported without sending
			// anything, so later attaches skip this block.
			if (LaunchTimeTracker.appStartTime == -1L) {
				LaunchTimeTracker.launchReported = true
			} else {
				// Each visible mark is written only once, by the first matching activity to
				// attach.
				if (LaunchTimeTracker.splashVisibleTime == -1L &&
						(activity is RootActivity || activity is NewsStartActivity ||
								activity is UserGuideActivity)) {
					LaunchTimeTracker.splashVisibleTime = System.currentTimeMillis()
				}
				if (LaunchTimeTracker.adVisibleTime == -1L &&
						(activity is AdActivity || activity is AudienceNetworkActivity)) {
					LaunchTimeTracker.adVisibleTime = System.currentTimeMillis()
				}
				if (LaunchTimeTracker.homeVisibleTime == -1L &&
						activity is HomeActivity) {
					LaunchTimeTracker.homeVisibleTime = System.currentTimeMillis()
				}
				// The report fires at the first non-splash activity; for example, RootActivity
				// then HomeActivity reports when HomeActivity attaches.
				if (activity !is RootActivity && activity !is NewsStartActivity &&
						activity !is UserGuideActivity) {
					LaunchTimeTracker.reportLaunchTime()
				}
			}
		}
		// The listener detaches from this activity's decor view after its first attach callback.
		activity.window.decorView.removeOnAttachStateChangeListener(this)
	}

	override fun onViewDetachedFromWindow(v: View) {
		// no-op
	}
}
