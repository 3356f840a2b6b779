/*
 * Helps a push dialog show a weather card. showWeather stores the push data and, when a current
 * location exists, observes the activity-scoped WeatherDetailViewModel, starts a network fetch and
 * arms a 5-second close runnable; the first non-null detail cancels the runnable and hands the
 * data to the subclass's showWeatherItem. openWeatherDetailPage reports the click, opens the
 * weather channel list and finishes the activity. The activity must be a ComponentActivity,
 * because both methods that need it cast it.
 */
package com.renteto.feature.push.dialog

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import androidx.activity.ComponentActivity

import app.work3.MainThreadHandler

import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.PushData
import com.renteto.data.channel.Channel
import com.renteto.data.location.LocationMgr
import com.renteto.feature.content.weather2.WeatherDetailViewModel
import com.renteto.feature.content.weather2.bean.WeatherDetail
import com.renteto.feature.newslist.NewsChannelListActivity
import com.renteto.feature.push.trackevent.PushTrackHelper

import java.util.Calendar

import app.config2.LocaleManager

abstract class BaseWeatherItemPresenter(private val activity: Activity, private val locationMgr: LocationMgr) {
    private var pushData: PushData? = null

    /**
     * Treats mills as seconds and multiplies by 1000; for example, 60 becomes 60000 ms. The
     * calendar uses the app's current locale.
     */
    fun calcCalendar(mills: Long): Calendar {
        val calendar = Calendar.getInstance(LocaleManager.getInstance().getCurrentLocale())
        calendar.timeInMillis = mills * 1000
        return calendar
    }

    /**
     * The click is reported only if showWeather has already stored push data.
     */
    fun openWeatherDetailPage() {
        pushData?.apply {
            PushTrackHelper.reportClickDialogDoc(pushData, pushData!!.rid, pushData!!.dialogStyle)
        }
        val weatherHistory = Intent(activity, NewsChannelListActivity::class.java)
        val channel = Channel(
            "k122723",
            activity.getString(R.string.weather),
            "category"
        )

        weatherHistory.putExtra("source", "push dialog")
        weatherHistory.putExtra("channel", channel)
        // The zipcode is null when there is no current location.
        weatherHistory.putExtra("zipcode", locationMgr.currentLocation?.postalCode)
        weatherHistory.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(weatherHistory)
        ParticleApplication.getApplication().splashShown = true
        activity.finish()
    }

    abstract fun showWeatherItem(weather: WeatherDetail, parent: ViewGroup)

    fun showWeather(parent: ViewGroup, pushData: PushData?, closePageIfWeatherNotReadyIn5Second: Runnable) {
        this.pushData = pushData
        // With no current location, nothing is fetched, the timeout is not armed and no item is
        // shown.
        locationMgr.currentLocation?.apply {
            val viewModel = ViewModelProvider((activity as ComponentActivity))[WeatherDetailViewModel::class.java]
            MainThreadHandler.postDelayed(5000, closePageIfWeatherNotReadyIn5Second)
            // Every non-null update removes the timeout and renders again; removing an
            // already-removed callback has no effect.
            viewModel.liveWeatherDetail.observe((activity as ComponentActivity), Observer {
                if (it != null) {
                    MainThreadHandler.removeCallbacks(closePageIfWeatherNotReadyIn5Second)
                    showWeatherItem(it, parent)
                }
            })
            viewModel.fetchCurrentWeatherDetail {
                //空方法, 只触发network
            }
        }
    }
}
