/*
 * Shows a push as a weather card, horizontal or vertical according to the push style, and closes
 * itself when it has nothing to show. renderCard finishes at once when there is no current
 * location or the style is any other value. Otherwise it sets the text and hands the chosen view,
 * the data and a closing runnable to the matching presenter. onDestroy removes that runnable from
 * MainThreadHandler, so any pending post of it is dropped.
 */
package com.renteto.feature.push.dialog

import android.view.View
import android.widget.TextView
import com.renteto.R
import com.renteto.data.PushData
import com.renteto.data.location.LocationMgr
import dagger.hilt.android.AndroidEntryPoint
import app.work3.MainThreadHandler
import javax.inject.Inject

@AndroidEntryPoint(BaseDialogPushActivity::class)
class PushWeatherDialogPushActivity : Hilt_PushWeatherDialogPushActivity() {

    @Inject
    lateinit var locationMgr: LocationMgr

    @Inject
    lateinit var weatherItemPresenter: HorizontalWeatherItemPresenter

    @Inject
    lateinit var verticalWeatherItemPresenter: VerticalWeatherItemPresenter

    /**
     * Finishes only if the activity is not already destroyed, so a late run does nothing after
     * teardown.
     */
    private val closePageIfWeatherNotReadyIn5Second = Runnable {
        if (!isDestroyed) finish()
    }

    override fun getCurrentLayout(): Int = R.layout.activity_push_weather_dialog

    override fun renderCard(data: PushData?) {
        // Checked before any view is bound, so no card is filled without a location.
        if (locationMgr.currentLocation == null) {
            finish()
            return
        }
        val description = findViewById<TextView>(R.id.description)
        if (data?.dialogCopyWriting.isNullOrEmpty()) {
            description.text = getText(R.string.push_headsup_noti)
        } else {
            description.text = data?.dialogCopyWriting
        }
        findViewById<View>(R.id.primary_ssth).setOnClickListener { closePage() }

        // Null data gives a null style and lands in else, which finishes the page.
        when (data?.disablePermissionPushStyle) {
            PushData.DisablePermissionPushStyle.WEATHER_HORIZONTAL -> {
                findViewById<View>(R.id.weatherItem).visibility = View.VISIBLE
                findViewById<View>(R.id.newWeatherItem).visibility = View.GONE
                weatherItemPresenter.showWeather(findViewById(R.id.weatherItem), data, closePageIfWeatherNotReadyIn5Second)
            }
            PushData.DisablePermissionPushStyle.WEATHER_VERTICAL -> {
                findViewById<View>(R.id.weatherItem).visibility = View.GONE
                findViewById<View>(R.id.newWeatherItem).visibility = View.VISIBLE
                verticalWeatherItemPresenter.showWeather(findViewById(R.id.newWeatherItem), data, closePageIfWeatherNotReadyIn5Second)
            }
            else -> finish()
        }
    }

    /**
     * Both styles open the detail page through the horizontal presenter.
     */
    override fun openLink() {
        weatherItemPresenter.openWeatherDetailPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        MainThreadHandler.removeCallbacks(closePageIfWeatherNotReadyIn5Second)
    }
}
