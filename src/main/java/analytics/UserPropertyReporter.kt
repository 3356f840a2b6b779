/*
 * Sends user and device properties to analytics. Each static report method gathers values from
 * system services, preferences, locale settings or its own arguments. It passes them to
 * EventUploader either one field at a time through trackJsonField or as a batch map through
 * trackMap. Some values also go to EventLogger attributes, and setUserId also queues the id for
 * Firebase Crashlytics and Analytics. The class holds no state, so the methods do not depend on
 * each other.
 */
package analytics

import android.app.NotificationManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build

import app.telemetry.AnalyticsTracker
import app.telemetry.CrashReporter
import app.telemetry.DeferredRunner
import events.EventLogger

import app.util.PreferenceStore
import app.util.SpUtils

import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.feature.guide.login.account.LoginType
import com.renteto.feature.push.NotificationSettings

import appcontext.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.config2.LocaleManager

import java.util.HashMap
import java.util.Locale

class UserPropertyReporter : EventUploader() {

    companion object {

        @JvmStatic
        fun reportStandbyBucket(context: ContextWrapper) {
            // App standby buckets exist only from API 28, so older devices report nothing, and a
            // missing UsageStatsManager also skips the report.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?
                if (usageStatsManager != null) {
                    val standbyBucket = usageStatsManager.appStandbyBucket
                    EventUploader.trackJsonField(standbyBucket, "standby_bucket")
                }
            }
        }

        @JvmStatic
        fun setUserId(userId: String?) {
            // A null or empty id is ignored entirely, so a blank value is never sent to any of the
            // trackers below.
            if (!userId.isNullOrEmpty()) {
                // getInstance() creates each singleton before its task is queued
                CrashReporter.getInstance()
                // The Firebase calls are handed to DeferredRunner, while the AnalyticsTracker
                // property and the uploader field are set immediately.
                DeferredRunner.runWhenReady { FirebaseCrashlytics.getInstance().setUserId(userId) }
                AnalyticsTracker.getInstance()
                DeferredRunner.runWhenReady { FirebaseAnalytics.getInstance(AppContextHolder.getAppCtx()).setUserId(userId) }
                AnalyticsTracker.setUserProperty("userId", userId)
                EventUploader.trackJsonField(userId, "userId")
            }
        }

        @JvmStatic
        fun reportLoginType(type: LoginType) {
            EventUploader.trackJsonField(type.typeStr, "userLoginType")
        }

        @JvmStatic
        fun reportExperiments(experiments: Map<String, String>?) {
            // Null and empty maps return before anything is logged or uploaded.
            if (experiments.isNullOrEmpty()) {
                return
            }
            val map: HashMap<String, Any?> = HashMap()
            for ((key, value) in experiments) {
                // Each key gets an exp_ prefix in both the uploaded map and the EventLogger
                // attribute. For example, {feed: B} yields exp_feed = B, and all experiments go up
                // in a single trackMap call.
                map["exp_$key"] = value
                EventLogger.setAttribute("exp_$key", value)
            }
            EventUploader.trackMap(map, false)
        }

        @JvmStatic
        fun reportNotificationState() {
            val attributes: HashMap<String, Any?> = HashMap()
            attributes["notificationEnable"] = NotificationSettings.getInstance().isSystemEnabled
            attributes["userNotificationEnable"] = NotificationSettings.getInstance().isUserEnabled
            // Both dialog flags default to true when the preference has never been stored.
            attributes["dialogPush"] = PreferenceStore.getBoolean("disable_dialog_push", true)
            attributes["deviceDialogPush"] = SpUtils.getInstanceWithAppContext("app_setting_file").getBoolean("device_dialog_push", true)
            // canUseFullScreenIntent needs API 34. Any exception while querying it is swallowed,
            // which leaves the key out while the other flags are still uploaded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                try {
                    val fullScreenPermission = (ParticleApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).canUseFullScreenIntent()
                    attributes["fullscreenIntentPermission"] = fullScreenPermission
                } catch (ignore: Exception) { }
            }
            EventUploader.trackMap(attributes, false)
        }

        @JvmStatic
        fun reportSystemLocale() {
            val map: HashMap<String, Any?> = HashMap()
            // The country and language lists and the system country and language are reported only
            // when a user locale has been chosen. The network country, the English display name of
            // the system locale and the value_path resource string are always sent.
            if (LocaleManager.getInstance().hasUserLocale()) {
                map["systemCountry"] = LocaleManager.getInstance().systemLocale.country
                map["systemLanguage"] = LocaleManager.getInstance().systemLocale.language
                map["countries"] = LocaleManager.getInstance().getCountries()
                map["languages"] = LocaleManager.getInstance().getLanguages()

                EventLogger.setAttribute("countries", LocaleManager.getInstance().getCountries())
                EventLogger.setAttribute("languages", LocaleManager.getInstance().getLanguages())
            }
            map["telephone_country"] = LocaleManager.getInstance().getNetworkCountry()
            map["system_locale"] = LocaleManager.getInstance().systemLocale.getDisplayName(Locale.US)
            map["value_path"] = ParticleApplication.instance.resources.getString(R.string.value_path)
            EventUploader.trackMap(map, false)
        }
    }
}
