/*
 * Renders a weather widget from a Weather object. It shows an icon, the condition text, the
 * current temperature, and today's high and low taken from the daily list. A null Weather hides
 * the view. When a location ID and name are both given, clicking opens the weather detail screen
 * and logs the shared widget-click event. The binding comes from onFinishInflate, so setData must
 * follow inflation.
 */
package com.renteto.feature.newslist.cardWidgets.foryouwidgets

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.ui.binding.WeatherWidgetBinding
import androidx.viewbinding.ViewBindings
import app.weather.Location2
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.DailyWeather
import com.renteto.data.location.Weather
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.weather.WeatherValueFmt
import com.renteto.infra.image.NBImageView

class WeatherWidgetView : LinearLayout {

    /**
     * Assigned only after all six children are found in onFinishInflate.
     */
    private lateinit var binding: WeatherWidgetBinding

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Returns the entry just before the first entry whose timestamp is later than the reference
     * time. The reference is time*1000, or the current millisecond time when time is 0. With daily
     * timestamps 1000, 2000, 3000 and a reference of 2500, index 2 is the first later entry, so
     * index 1 is returned. It returns null when the first entry is already later, when no entry is
     * later (the last entry is never returned), or when the list is empty.
     */
    private fun getTodayWeather(weather: Weather): DailyWeather? {
        val timeStamp =
            if (weather.time == 0L) System.currentTimeMillis() else weather.time * 1000
        for (i in weather.dailyWeatherList.indices) {
            if (weather.dailyWeatherList[i].timeStamp > timeStamp) {
                return if (i > 0) weather.dailyWeatherList[i - 1]
                else null
            }
        }
        return null
    }

    /**
     * The same fail-fast lookup as the other cards, with missingId naming the first absent child.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // every child view is required; report the first missing one by its resource name
        var missingId = R.id.city_text
        val cityText = ViewBindings.findChildViewById<View>(this, R.id.city_text) as NBUIFontTextView?
        if (cityText != null) {
            missingId = R.id.temperature_text
            val temperatureText = ViewBindings.findChildViewById<View>(this, R.id.temperature_text) as NBUIFontTextView?
            if (temperatureText != null) {
                missingId = R.id.condition_text
                val conditionText = ViewBindings.findChildViewById<View>(this, R.id.condition_text) as NBUIFontTextView?
                if (conditionText != null) {
                    missingId = R.id.weather_icon
                    val weatherIcon = ViewBindings.findChildViewById<View>(this, R.id.weather_icon) as NBImageView?
                    if (weatherIcon != null) {
                        missingId = R.id.update_time_text
                        val updateTimeText = ViewBindings.findChildViewById<View>(this, R.id.update_time_text) as NBUIFontTextView?
                        if (updateTimeText != null) {
                            // The sixth child is required but not kept in the binding.
                            missingId = 2131365158
                            if ((ViewBindings.findChildViewById<View>(this, 2131365158) as NBUIFontTextView?) != null) {
                                binding = WeatherWidgetBinding(
                                    this,
                                    cityText,
                                    temperatureText,
                                    conditionText,
                                    weatherIcon,
                                    updateTimeText,
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setData(weather: Weather?, fromId: String?, localName: String?) {
        // A local copy of the lateinit property, which throws here if inflation has not happened.
        val binding = this.binding
        if (weather == null) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }

        binding.weatherIcon.apply {
            // measuredWidth and measuredHeight are 0 until the view has been measured, so an early
            // call passes zero sizes to loadImage.
            loadImage(measuredWidth, measuredHeight, weather.image)
        }

        // The view held as cityText shows the condition, and updateTimeText shows the current
        // temperature through tempF.
        binding.cityText.text = weather.condition
        binding.updateTimeText.text = WeatherValueFmt.tempF(weather.temperature.toDouble())
        val todayWeather = getTodayWeather(weather)
        // When getTodayWeather returns null, both high and low are set to empty text, which clears
        // any values left from an earlier call.
        binding.temperatureText.text = todayWeather?.let { WeatherValueFmt.tempF(it.maxTemperature) } ?: ""
        binding.conditionText.text = todayWeather?.let { WeatherValueFmt.tempF(it.minTemperature) } ?: ""

        // The listener is set only when both values are present; otherwise a listener from an
        // earlier call remains.
        if (fromId != null && localName != null) {
            setOnClickListener {
                // The Location2 is built on each click from the values captured by this setData
                // call.
                val loc = Location2(fromId, localName)
                context.startActivity(IntentBuilder.buildWeatherDetail(loc, "widget aggregation card"))
                val j = JsonObject()
                j.addProperty("card", "weather")
                // The same event type and payload shape as the COVID card, with "weather" as the
                // card value.
                EventRouter.logEventWithDefaults(TrackingEvent2.FOR_YOU_WIDGET_CLICK, j, 4)
            }
        }
    }
}
