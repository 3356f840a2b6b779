/*
 * Top-level functions, each marked @Keep so code shrinking keeps them under these names, that
 * change app settings or open screens. Setting changes go to ThemeManager, FontSettings and
 * ChannelDataManager. Screen launches build an Intent from the application instance and start it
 * from there. Text parameters are matched against fixed values.
 */
package com.renteto.feature.nia.functions

import app.work3.MainThreadHandler
import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import app.common.ui.InstabugHelper
import app.util.FontSettings
import com.renteto.ParticleApplication
import com.renteto.feature.home.ChannelDataManager
import com.renteto.feature.profile.v1.EditProfileActivity
import com.renteto.feature.settings.notification.ManagePushActivity
import com.renteto.infra.ui.ThemeManager

@Keep
fun setDarkMode(dark_mode: String): Unit {
    // "on" or the text true (in any casing) turns dark mode on; any other value turns it off.
    if (dark_mode == "on" || dark_mode.toBoolean()) {
        ThemeManager.setDarkMode(true)
    } else {
        ThemeManager.setDarkMode(false)
    }
}

@Keep
fun setFontSize(font_size: String): String {
    // Matching is exact and case-sensitive, so "Small" gives "wrong parameter". Medium maps to
    // level 1 and large to level 3, so no input here sets level 2.
    when (font_size) {
        "small" -> {
            FontSettings.setArticleFontSizeLevel(0)
            return "set font successfully"
        }

        "medium" -> {
            FontSettings.setArticleFontSizeLevel(1)
            return "set font successfully"
        }

        "large" -> {
            FontSettings.setArticleFontSizeLevel(3)
            return "set font successfully"
        }

        else -> return "wrong parameter"
    }
}

@Keep
fun reloadFeed(): Unit {
    // Passes true for both arguments, and goAdDensityChanged below makes the same call.
    ChannelDataManager.getInstance().updateChannelFromServer(true, true)
}

@Keep
fun goAdDensityChanged(): Unit {
    ChannelDataManager.getInstance().updateChannelFromServer(true, true)
}

@Keep
fun isDarkMode(): Boolean {
    val app: ParticleApplication = ParticleApplication.instance
    // Reads night mode from the application context, so no Activity is needed.
    return ThemeManager.isNightMode(app)
}

@Keep
fun openFeedback(): Unit {
    // The feedback screen is shown on the main thread after a delay of 300 rather than at once.
    MainThreadHandler.postDelayed(
        300,
        { InstabugHelper.showSettingsFeedback() }
    )
}

@Keep
fun openEditProfile(): Unit {
    val pa: ParticleApplication = ParticleApplication.instance
    val profileProfilePage: Intent =
        Intent(
            pa,
            EditProfileActivity::class.java
        )
    // Starting an activity from an Application context rather than an Activity requires
    // FLAG_ACTIVITY_NEW_TASK.
    profileProfilePage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    pa.startActivity(profileProfilePage)
}

@Keep
fun openPushSetting(): Unit {
    val pa: ParticleApplication = ParticleApplication.instance
    val profileWeatherPage: Intent =
        Intent(
            pa,
            ManagePushActivity::class.java
        )
    profileWeatherPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    pa.startActivity(profileWeatherPage)
}

@Keep
fun openSexOffender(): Unit {
    val pa: ParticleApplication = ParticleApplication.instance
    val app: Intent = Intent(Intent.ACTION_VIEW)
    // The custom-scheme URI opens whichever activity handles it. If none resolves, startActivity
    // throws ActivityNotFoundException.
    app.setData(Uri.parse("dalnelin://opensexoffender"))
    app.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    pa.startActivity(app)
}

@Keep
fun openSafetyMap(): Unit {
    val pa: ParticleApplication = ParticleApplication.instance
    val app: Intent = Intent(Intent.ACTION_VIEW)
    // Same launch pattern as openSexOffender, with a different deep-link host.
    app.setData(Uri.parse("dalnelin://opencrimemap"))
    app.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    pa.startActivity(app)
}
