/*
 * Holds launch timing marks as mutable shared state, where -1 means not recorded, and turns them
 * into one JSON launch event. Other code sets the timestamps and flags. reportLaunchTime computes
 * durations from the pairs that are set and sends the event. It then marks the launch as reported,
 * unregisters launchWatcher from LaunchWatcherRegistry and clears activityNames. A time stored in
 * preferences limits sends to one every ten minutes.
 */
package app.telemetry

import app.launch.LaunchWatcherRegistry
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.util.GsonHolder
import app.util.PreferenceStore
import com.google.gson.JsonObject

object LaunchTimeTracker {

	/**
	 * Each duration below is reported only when both of its ends are set.
	 */
	var appStartTime = -1L
	var initFinishTime = -1L
	var splashStartTime = -1L
	var appCreateEndTime = -1L
	var splashVisibleTime = -1L
	var firstPageTime = -1L
	@JvmField
	var adVisibleTime = -1L
	var homeVisibleTime = -1L
	var fromPush = false
	@JvmField
	var coldLaunch = false
	@JvmField
	var hasLaunched = false
	/**
	 * Once this is true, reportLaunchTime returns at once and ActivityAttachListener stops
	 * recording.
	 */
	var launchReported = false
	var gcCount = 0
	var needLoadInterstitial = false
	var firstLaunch = false

	var waitInSplash = false
	@JvmField
	var rootAdInnerView = false
	var fromDeeplink = false
	/**
	 * Simple names of attached activities in attach order; they are cleared after a report.
	 */
	val activityNames = mutableListOf<String>()

	var rootActivityStartTime = -1L
	var rootActivityFinishTime = -1L
	var splashWaitStartTime = -1L
	var homeActivityCreateTime = -1L
	var homeActivityResumeTime = -1L
	var firstViewTime = -1L
	var homeChannelCreatedTime = -1L
	var adLoadStartTime = -1L
	var homeChannelFragmentCreateEnd = -1L

	val launchWatcher = DelayedPrefetchTask()

	fun reportLaunchTime() {
		if (launchReported) return
		val now = System.currentTimeMillis()
		// Report at most once every ten minutes.
		val lastReport = PreferenceStore.getLong(0L, "launch_last_report_time")
		// For example, a last report at 1,000,000 and now at 1,300,000 gives 300,000, which is
		// below 600,000, so nothing is sent. launchReported stays false, so a later call can still
		// report.
		if (now - lastReport < 10 * 60 * 1000) return
		// The time is saved before the event is built, so this call uses up the window even if
		// something later fails.
		PreferenceStore.putLong(now, "launch_last_report_time")

		val obj = JsonObject()
		obj.addProperty("firstLaunch", firstLaunch)

		if (appCreateEndTime != -1L && initFinishTime != -1L) {
			obj.addProperty("finishAppCreateTime", appCreateEndTime - initFinishTime)
		}
		if (appStartTime != -1L) {
			// Init and splash durations are added only for cold launches.
			if (initFinishTime != -1L && coldLaunch) {
				obj.addProperty("finishInitTime", initFinishTime - appStartTime)
			}
			if (splashVisibleTime != -1L && coldLaunch) {
				// For example, splashStartTime 1000 and splashVisibleTime 1450 give 450.
				obj.addProperty("splashVisibleTime", splashVisibleTime - splashStartTime)
				if (adVisibleTime != -1L) {
					obj.addProperty("splashToAdTime", adVisibleTime - splashVisibleTime)
				}
				if (homeVisibleTime != -1L) {
					obj.addProperty("splashToHomeTime", homeVisibleTime - splashVisibleTime)
				}
			}
			if (firstPageTime != -1L) {
				if (coldLaunch) {
					// When the ad shows inside the root screen, the ad becoming visible counts as
					// the first page. For example, appStartTime 0 and adVisibleTime 1800 give
					// 1800, even if firstPageTime is later.
					if (rootAdInnerView && adVisibleTime != -1L) {
						obj.addProperty("coldFirstPageTime", adVisibleTime - appStartTime)
					} else {
						obj.addProperty("coldFirstPageTime", firstPageTime - appStartTime)
					}
				} else {
					// Warm launches opened from a push with no splash shown get their own key;
					// both warm keys measure from splashStartTime.
					if (fromPush && splashVisibleTime == -1L) {
						obj.addProperty("pushToFirstPageTime", firstPageTime - splashStartTime)
					} else {
						obj.addProperty("warmFirstPageTime", firstPageTime - splashStartTime)
					}
				}
			}
		}
		if (rootActivityStartTime != -1L && rootActivityFinishTime != -1L) {
			obj.addProperty("rootActivityFinishTime", rootActivityFinishTime - rootActivityStartTime)
		}
		if (splashWaitStartTime != -1L && rootActivityFinishTime != -1L) {
			obj.addProperty("rootActivityWaitSplashTime", rootActivityFinishTime - splashWaitStartTime)
		}
		if (firstViewTime != -1L) {
			// firstViewTime already holds a duration, so it is sent unchanged; the home channel
			// and home activity values are also sent as stored.
			obj.addProperty("endOfAppCreateToFirstViewTime", firstViewTime)
		}
		if (homeChannelCreatedTime != -1L) {
			obj.addProperty("homeChannelFragmentOnCreatedTime", homeChannelCreatedTime)
		}
		if (homeChannelFragmentCreateEnd != -1L) {
			obj.addProperty("homeChannelFragmentCreateEnd", homeChannelFragmentCreateEnd)
		}
		obj.addProperty("fromDeeplink", fromDeeplink)
		obj.addProperty("needLoadInterstitial", needLoadInterstitial)
		try {
			obj.addProperty("activitiesQueue", GsonHolder.gson.toJson(activityNames))
		} catch (e: Exception) {
			e.message
		}
		obj.addProperty("gcCount", gcCount)
		obj.addProperty("waitInSplash", waitInSplash)
		obj.addProperty("rootAdInnerView", rootAdInnerView)
		if (homeActivityCreateTime != -1L) {
			obj.addProperty("homeActivityCreateTime", homeActivityCreateTime)
		}
		if (homeActivityResumeTime != -1L) {
			obj.addProperty("homeActivityResumeTime", homeActivityResumeTime)
		}
		obj.toString()
		// Every report sends this event; the offline copy goes only on a cold launch.
		EventRouter.logEventWithDefaults(TrackingEvent2.APP_COLD_LAUNCH_TIME_AMP, obj, 4)
		if (coldLaunch) {
			EventRouter.logEventWithDefaults(TrackingEvent2.APP_COLD_LAUNCH_TIME_OFFLINE, obj, 4)
		}
		launchReported = true

		val watchers = LaunchWatcherRegistry.watchers
		// The registry list is locked while removing; callbackRef is cleared once no watcher
		// remains.
		synchronized(watchers) {
			watchers.remove(launchWatcher)
			if (watchers.isEmpty()) {
				LaunchWatcherRegistry.callbackRef = null
			}
		}
		// The names are cleared so this launch's screens don't appear in a later report.
		activityNames.clear()
	}
}
