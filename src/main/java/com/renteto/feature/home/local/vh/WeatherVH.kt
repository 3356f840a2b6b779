/*
 * Shows a weather card's current temperature, unit, icon and a horizontal list of daily forecasts.
 * onBind returns early when the card has no weather payload. When the weather-detail config flag
 * is on, both the forecast items and the details group open the weather detail screen for the
 * given location. TAG links the layout to createViewHolder, so a feed adapter can inflate and
 * build this holder.
 */
package com.renteto.feature.home.local.vh

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.data.DailyWeather
import com.renteto.data.card.WeatherCard
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.vh.BindAdapter
import com.renteto.feature.content.vh.DataFun
import com.renteto.feature.content.weather.WeatherValueFmt
import com.renteto.feature.content.weather.vh.BriefHeaderWeatherWeeklyItemVH
import com.renteto.infra.image.NBImageView
import app.config2.AppConfigHolder
import app.weather.Location2
import feed.adapter.BaseViewHolder

class WeatherVH constructor(itemView: View?): BaseViewHolder(itemView) {

    /**
     * These are resolved once from the layout named in TAG. A missing id fails at construction,
     * not at bind time.
     */
    private val dailyRecyclerView: RecyclerView = findViewById(R.id.list_weekly)
    private val degreeView: TextView = findViewById(R.id.tv_degree)
    private val degreeUnitView: TextView = findViewById(R.id.tv_degree_unit)
    private val imageView: NBImageView = findViewById(R.id.icon_weather)
    private val weatherGroup: View = findViewById(R.id.layout_weather_details)

    fun onBind(weather: WeatherCard, location: Location2?) {
        // With no payload, nothing is bound and the views keep whatever they showed before.
        val weatherData = weather.weather ?: return
        val tag = if (AppConfigHolder.getInstance().enableWeatherDetail) {
            // Wraps the item tag with a DataFun. Every forecast item therefore gets a click
            // listener when it is bound, not only when the adapter is created.
            BriefHeaderWeatherWeeklyItemVH.TAG.bind(object : DataFun<BriefHeaderWeatherWeeklyItemVH, DailyWeather> {
                override fun setData(vh: BriefHeaderWeatherWeeklyItemVH, data: DailyWeather) {
                    vh.itemView.setOnClickListener { onWeatherHeaderClick(this@WeatherVH, location, it) }
                }
            })
        } else {
            BriefHeaderWeatherWeeklyItemVH.TAG
        }
        // A new layout manager and adapter are set on every bind, so a recycled holder never keeps
        // the previous card's forecast list.
        dailyRecyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        dailyRecyclerView.adapter = BindAdapter(context, tag)
            .loadData_(weatherData.dailyWeatherList)
        // The flag is read again here, and the group listener is set only when it is on.
        if (AppConfigHolder.getInstance().enableWeatherDetail) {
            weatherGroup.setOnClickListener { onWeatherHeaderClick(this, location, it) }
        }

        imageView.visibility = View.VISIBLE
        degreeView.visibility = View.VISIBLE
        degreeUnitView.visibility = View.VISIBLE

        if (!TextUtils.isEmpty(weatherData.image)) {
            // Clears the old drawable first, so a recycled holder does not show the previous icon
            // while the new one loads.
            imageView.setImageDrawable(null)
            imageView.loadImage(17, weatherData.image)
        }

        // The temperature is converted to Double and formatted as an integer by
        // WeatherValueFmt.tempInt. The unit label below follows useCelsius, showing the C string
        // when true and the F string otherwise.
        degreeView.text = resources.getString(
            R.string.breaking_weather_temp_degree_int,
            WeatherValueFmt.tempInt(weatherData.temperature.toDouble())
        )
        degreeUnitView.setText(if (WeatherValueFmt.useCelsius) R.string.weather_unit_c else R.string.weather_unit_f)
    }
    companion object {
        @JvmField
        val TAG = BaseViewHolder.LayoutTag<WeatherVH>(R.layout.brief_header_weather_item) { view -> createViewHolder(view) }
        fun createViewHolder(view: View?): WeatherVH {
            return WeatherVH(view)
        }
        /**
         * Only vh is used, to reach a context. The click's view is ignored, and the detail intent
         * carries a fixed source label.
         */
        fun onWeatherHeaderClick(vh: WeatherVH, location: Location2?, view: View) {
            vh.context.startActivity(IntentBuilder.buildWeatherDetail(location, "local channel weather header"))
        }
    }
}
