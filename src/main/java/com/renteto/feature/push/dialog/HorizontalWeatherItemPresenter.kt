/*
 * Renders a horizontal weather card into a caller-supplied parent. It inflates one card view and
 * fills in the current icon, the temperature and the rain label. It then adds a row of daily
 * forecast cells, as many as fit the screen width, and replaces whatever the parent held with the
 * card. Tapping the parent opens the weather detail page through the base presenter.
 */
package com.renteto.feature.push.dialog

import com.renteto.R
import app.work3.DisplayUtils
import app.glide.ImageUrlHelper
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.renteto.data.location.LocationMgr
import com.renteto.feature.content.weather.WeatherValueFmt
import com.renteto.feature.content.weather2.bean.WeatherDetail
import com.renteto.infra.image.NBImageView
import app.config2.AppConfigHolder

class HorizontalWeatherItemPresenter(
    private val activity: Activity,
    locationMgr: LocationMgr
) : BaseWeatherItemPresenter(activity, locationMgr) {

    /**
     * Works out how many daily cells fit across the screen: the screen width minus a 113 dp
     * reserve, divided by 50 dp per cell, using integer division. For example, if those dp values
     * come to 113 and 50 pixels on a 360-pixel-wide screen, then (360 - 113) / 50 = 4.
     */
    private fun calculateWeatherItemCount(): Int {
        return (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(124 - 11)) / DisplayUtils.dpToPx(50)
    }

    override fun showWeatherItem(weather: WeatherDetail, parent: ViewGroup) {
        // The card is inflated without a root, so it gets no layout params here; they are supplied
        // when it is added to the parent at the end.
        val weatherView = activity.layoutInflater.inflate(R.layout.horizontal_weather_item_view, null)!!
        parent.visibility = View.VISIBLE
        parent.removeAllViews()
        weatherView.findViewById<NBImageView>(R.id.iconIv).setImageResource(
            WeatherValueFmt.getWeatherSolidIconRes(weather.icon)
        )
        weatherView.findViewById<TextView>(R.id.weatherTv).text = weather.temperature
        weatherView.findViewById<TextView>(R.id.rainProbTv).text = activity.getString(R.string.weather_desc_rain_possibility)

        // When dailyList is null, no cells are built and the daily row keeps only what the layout
        // inflates.
        weather.dailyList?.let { dailyList ->
            val weatherLayout = weatherView.findViewById<ViewGroup>(R.id.weatherLayout)
            weatherLayout.removeAllViews()

            // The count is capped at the list size so that dailyList[i] stays in range. A zero or
            // negative count runs no iterations.
            var count = calculateWeatherItemCount()
            if (count > dailyList.size) {
                count = dailyList.size
            }

            for (i in 0 until count) {
                val dailyView =  activity.layoutInflater.inflate(R.layout.horizontal_weather_item_view_daily, null)
                val daily = dailyList[i]
                dailyView.findViewById<NBImageView>(R.id.icon).loadImage(
                    ImageUrlHelper.getImageUrl(
                        3, daily.icon
                    )
                )
                // A missing maximum or minimum temperature is formatted as "0" instead of being
                // left blank.
                dailyView.findViewById<TextView>(R.id.temperatureMaxTv).text = activity.getString(R.string.weather_temp_format_2,
                    daily.temperatureMax ?: "0")
                dailyView.findViewById<TextView>(R.id.temperatureTv).text = activity.getString(R.string.weather_temp_format_2,
                    daily.temperatureMin ?: "0")

                // The first cell always reads as today. Later cells format calcCalendar(time) with
                // the configured date formatter, and a null time becomes 0L.
                dailyView.findViewById<TextView>(R.id.timeTv).text =
                    if (i == 0) activity.getString(R.string.today)
                    else app.config2.AppConfigHolder.getInstance().config.dateFormatter.format(calcCalendar(daily.time ?: 0L))

                // Each cell gets a weight of 1, so the cells share the row width equally.
                weatherLayout.addView(dailyView, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
        }

        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        parent.removeAllViews()
        parent.addView(weatherView, lp)

        // The click listener goes on the parent, so the whole container area opens the detail
        // page.
        parent.setOnClickListener {
            openWeatherDetailPage()
        }
    }
}
