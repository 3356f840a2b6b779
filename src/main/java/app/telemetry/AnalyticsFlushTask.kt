/*
 * A Runnable whose taskType chooses one of three jobs. Type 0 pushes the active account's user id,
 * the chosen locale and the A/B experiment assignments into crash and analytics reporting, all
 * through DeferredRunner, so calls made before readiness are queued. Type 1 calls
 * AppEventQueue.f(). Any other value calls the instabug sessionV3 sync f_2.h().
 */
package app.telemetry

import appcontext.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import pelrimex.AbExpManager
import app.config2.LocaleManager
import com.facebook.appevents.AppEventQueue
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount

class AnalyticsFlushTask(val taskType: Int) : Runnable {

	override fun run() {
		when (taskType) {
			0 -> {
				val account: ParticleAccount = GlobalDataCache.getInstance().activeAccount
				// A user id of zero or less counts as no account, so no user-specific values are
				// set.
				val userId = if (account.userId > 0) account.userId.toString() else null

				if (!userId.isNullOrEmpty()) {
					CrashReporter.InstanceHolder.getInstance()
					DeferredRunner.runWhenReady { FirebaseCrashlytics.getInstance().setUserId(userId) }

					AnalyticsTracker.InstanceHolder.getInstance()
					DeferredRunner.runWhenReady { FirebaseAnalytics.getInstance(AppContextHolder.getAppCtx()).setUserId(userId) }

					AnalyticsTracker.InstanceHolder.getInstance().setUserProperty("userId", userId)
				}
				// Countries and languages become custom crash keys only when a user locale has
				// been chosen.
				if (LocaleManager.getInstance().hasUserLocale()) {
					EventLogger.setAttribute("countries", LocaleManager.getInstance().getCountries())
					EventLogger.setAttribute("languages", LocaleManager.getInstance().getLanguages())
				}
				val expMap = AbExpManager.getAbExpMap()
				if (!expMap.isNullOrEmpty()) {
					for ((category, value) in expMap.entries) {
						// Each experiment becomes a key with an "exp_" prefix; for example,
						// category "feed" gives "exp_feed".
						EventLogger.setAttribute("exp_$category", value)
					}
				}
			}
			1 -> AppEventQueue.f()
			else -> com.instabug.library.sessionV3.sync.f_2.h()
		}
	}
}
