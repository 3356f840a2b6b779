/*
 * Shows a weather summary inside a container the caller passes in. showWeather requests weather
 * for the postal code of the current location. When the response arrives, showWeatherItem fills
 * the container with a header showing the current icon, temperature and unit, followed by a row of
 * daily forecast cells sized to fit the screen width. Rendering happens only when the response
 * carries at least two daily entries. Tapping the container opens the weather detail screen and
 * finishes the host activity.
 */
package com.renteto.feature.push.dialog

import app.work3.DisplayUtils
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.renteto.R
import com.renteto.ParticleApplication
import com.renteto.data.location.LocationMgr
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.weather.WeatherValueFmt
import com.renteto.feature.content.weather.api.WeatherDetailApi
import com.renteto.feature.content.weather.bean.Weather
import com.renteto.infra.image.NBImageView
import app.config2.AppConfigHolder

class WeatherItemPresenter(
    private val activity: Activity,
    private val locationMgr: LocationMgr
) {
    /**
     * Counts how many 62dp cells fit in the screen width minus 113dp, with integer division
     * dropping any remainder; on a 360dp-wide screen, (360 − 113) / 62 = 247 / 62 truncates to 3
     * cells.
     */
    private fun calculateWeatherItemCount(): Int {
        val viewWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(113)
        val eachItemWidth = DisplayUtils.dpToPx(62)
        return viewWidth / eachItemWidth
    }

    /**
     * Makes the parent visible and replaces any children it already had, so calling this again
     * swaps the old summary for a new one instead of stacking them.
     */
    private fun showWeatherItem(weather: Weather, parent: ViewGroup) {
        // Inflated with a null root, so the size comes from the MATCH_PARENT params passed when it
        // is added to the parent further down.
        val view = activity.layoutInflater.inflate(R.layout.pop_weather_today_view, null)
        parent.visibility = View.VISIBLE
        parent.removeAllViews()
        val currently = weather.currently
        // When current conditions are missing, the header icon, temperature and unit views keep
        // whatever the layout inflated.
        if (currently != null) {
            val weatherTodayImg = view.findViewById<NBImageView>(R.id.current_weather_img)
            weatherTodayImg.setImageResource(WeatherValueFmt.getWeatherSolidIconRes(currently.icon))

            val weatherTempText = view.findViewById<TextView>(R.id.weather_temperature_text)
            weatherTempText.text = WeatherValueFmt.tempInt(
                currently.temperature
            ).toString()
            val weatherTypeText = view.findViewById<TextView>(R.id.weather_type_text)
            // The unit label follows WeatherValueFmt.useCelsius, the same setting the formatter
            // consults.
            weatherTypeText.text =
                if (WeatherValueFmt.useCelsius) activity.getString(R.string.weather_celsius)
                else activity.getString(R.string.weather_fahrenheit)
        }
        val daily = weather.daily
        val dailyData = daily?.data
        if (dailyData != null) {
            val weatherTodayContainer = view.findViewById<ViewGroup>(R.id.weather_today_container)
            weatherTodayContainer.removeAllViews()
            var itemSize = calculateWeatherItemCount()
            // Clamps to the days actually returned; if 5 cells fit but only 3 days exist, 3 cells
            // are drawn.
            if (itemSize > dailyData.size) {
                itemSize = dailyData.size
            }
            for (i in 0 until itemSize) {
                val item = dailyData[i]
                val weatherItemView =
                    activity.layoutInflater.inflate(R.layout.pop_weather_today_item, null)
                val img = weatherItemView.findViewById<NBImageView>(R.id.weather_today_img)
                img.setImageResource(WeatherValueFmt.getWeatherSolidIconRes(item.icon))
                val weatherDegreeHigh =
                    weatherItemView.findViewById<TextView>(R.id.weather_degree_high)
                weatherDegreeHigh.text = WeatherValueFmt.temp(item.temperatureHigh)
                val weatherDegreeLow =
                    weatherItemView.findViewById<TextView>(R.id.weather_degree_low)
                weatherDegreeLow.text = WeatherValueFmt.temp(item.temperatureLow)
                val dateText = weatherItemView.findViewById<TextView>(R.id.item_date_text)

                // The entry flagged as today gets the localized "today" label; every other day is
                // formatted by the app-wide date formatter.
                val date = if (item.isToday()) {
                    activity.getString(R.string.push_achievement_weekday_today)
                } else {
                    AppConfigHolder.getInstance().formatters.dateFormatter.format(item.calendar)
                }
                dateText.text = date
                // A weight of 1.0 on every cell splits the row's width equally among the cells.
                weatherTodayContainer.addView(weatherItemView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f))
            }
        }
        parent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The location for the detail screen is read from the LocationMgr singleton at click time,
        // not from the injected locationMgr.
        parent.setOnClickListener { view1 ->
            val weatherInfo = IntentBuilder.buildWeatherDetail(
                LocationMgr.getInstance().currentLocation,
                "push dialog"
            )
            weatherInfo.run {
                // CLEAR_TOP together with NEW_TASK brings an existing detail screen forward rather
                // than stacking a new one, before this activity finishes.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            activity.startActivity(weatherInfo)
            ParticleApplication.instance.splashShown = true
            activity.finish()
        }
    }

    /**
     * Returns without sending a request when there is no current location; the view work happens
     * later, in the API callback.
     */
    fun showWeather(parent: ViewGroup) {
        val location = locationMgr.currentLocation
        location ?: return
        val weatherApi = WeatherDetailApi { api ->
            if (api.isSuccessful) {
                val weatherApi = api as WeatherDetailApi
                val weather = weatherApi.weather
                if (weather != null) {
                    val daily = weather.daily
                    if (daily != null) {
                        val data = daily.data
                        if (data != null) {
                            // Fewer than two daily entries, a failed call or any null level leaves
                            // the parent untouched, including its visibility.
                            if (data.size >= 2) {
                                showWeatherItem(weather, parent)
                            }
                        }
                    }
                }
            }
        }
        // The request is keyed only by the location's postal code.
        weatherApi.setZipCode(location.postalCode)
        weatherApi.dispatch()
    }
}
