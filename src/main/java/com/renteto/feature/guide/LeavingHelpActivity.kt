/*
 * Shows a Compose help screen to users who are about to leave or remove the app. Each option opens
 * a destination and logs a CLICK_SHORTCUT event with source_page "delete_page". The screen
 * receives its handlers as positional lambdas, so their order must match LeavingHelpScreen's
 * parameters. The back button, the system back press and "keep using" all open the home deep link
 * and finish. The clear-cache option also attaches storage sizes to its event.
 */
package com.renteto.feature.guide

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.app.usage.StorageStatsManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.storage.StorageManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import com.renteto.feature.devmode.ui.JiraBugReportActivity
import com.renteto.feature.nia.NiaSettingActivity
import app.ads.EventParams

class LeavingHelpActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme(colorScheme = lightColorScheme()) {
                LeavingHelpScreen(
                    {
                        logAction("back_button")
                        goToHomePage()
                        finish()
                    },
                    {
                        // Opens the settings screen with a preset shortcut question string; the
                        // three options after it follow the same pattern with different strings.
                        startActivity(Intent(this, NiaSettingActivity::class.java).apply {
                            putExtra("shortcut_question", "Content not engaging")
                        })
                        logAction("content_not_engaging")
                    },
                    {
                        startActivity(Intent(this, NiaSettingActivity::class.java).apply {
                            putExtra("shortcut_question", "Less Ads")
                        })
                        logAction("less_ads")
                    },
                    {
                        startActivity(Intent(this, NiaSettingActivity::class.java).apply {
                            putExtra("shortcut_question", "Low Notifications")
                        })
                        logAction("low_notifications")
                    },
                    {
                        startActivity(Intent(this, NiaSettingActivity::class.java).apply {
                            putExtra("shortcut_question", "Clear Cache")
                        })
                        // Goes through logClearCache rather than logAction, so this event also
                        // carries storage sizes.
                        logClearCache("clear_cache")
                    },
                    {
                        startActivity(Intent(this, JiraBugReportActivity::class.java))
                        logAction("report")
                    },
                    {
                        logAction("keep_using")
                        goToHomePage()
                        finish()
                    },
                    {
                        // Opens the system app-details page for the hard-coded package, where the
                        // user can uninstall. logAction runs inside apply while the intent is
                        // built, before startActivity.
                        startActivity(Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.parse("package:com.particlenews.dalnelin")
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            logAction("remove_app")
                        })
                    }
                )
            }
        }

        // Tied to this activity's lifecycle and always enabled, so the system back press is
        // intercepted and sends the user home.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                logAction("back_button")
                goToHomePage()
                finish()
            }
        })
    }

    /**
     * Home is reached through an ACTION_VIEW deep link to a channel tab instead of an explicit
     * activity intent.
     */
    private fun goToHomePage() {
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("dalnelin://home?tab=channel&channel=k122729")
        ).also {
            startActivity(it)
        }
    }

    private fun logAction(item: String) {
        // Builds the event from key/value pairs: item and a fixed source_page.
        val extra = EventParams.of("item", item, "source_page", "delete_page")
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_SHORTCUT, extra)
    }

    private fun logClearCache(item: String) {
        val extra = EventParams.of("item", item, "source_page", "delete_page")
        try {
            // queryStatsForUid can throw; any exception is printed, and the event is still sent
            // without size fields.
            val storageStatsManager =
                getSystemService(StorageStatsManager::class.java)
            if (storageStatsManager != null) {
                val stats = storageStatsManager.queryStatsForUid(
                    StorageManager.UUID_DEFAULT,
                    this.applicationInfo.uid
                )
                // Bytes are converted to MiB as doubles; for example, 52,428,800 bytes gives 50.0.
                val appSize = stats.appBytes.toDouble() / 1024 / 1024
                val dataSize = stats.dataBytes.toDouble() / 1024 / 1024
                val cacheSize = stats.cacheBytes.toDouble() / 1024 / 1024
                // The total adds app and data sizes; data bytes already include cache bytes.
                val totalSize = appSize + dataSize
                extra.addProperty("app_size", appSize)
                extra.addProperty("total_size", totalSize)
                extra.addProperty("data_size", dataSize)
                extra.addProperty("cache_size", cacheSize)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Logged whether or not the size fields were added.
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_SHORTCUT, extra)
    }
}
