/*
 * Renders a local channel's weather header: the current icon and temperature, plus a horizontal
 * strip of daily forecasts. On its first call, setData runs initWidget to find the child views and
 * give the daily list a horizontal LinearLayoutManager. showHeader then sets group visibility,
 * fills the daily strip through a BindAdapter, and hands off to showWeatherPart for current
 * conditions. When the AppConfigHolder enabled flag is on, the header group and each daily item
 * open the weather detail screen for the channel's coordinates.
 */
package com.renteto.feature.newslist.cardWidgets.locationheader

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.weather.Location2

import com.renteto.R
import com.renteto.data.DailyWeather
import com.renteto.data.location.LocalChannel
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.vh.BindAdapter
import com.renteto.feature.content.vh.DataFun
import com.renteto.feature.content.weather.WeatherValueFmt
import com.renteto.feature.content.weather.vh.BriefHeaderWeatherWeeklyItemVH
import com.renteto.feature.newslist.RecyclerAdapter
import com.renteto.infra.image.NBImageView

import app.config2.AppConfigHolder

class LocationHeaderCardView : LinearLayout {
    private var imageView: NBImageView? = null
    private var degreeView: TextView? = null
    private var degreeUnitView: TextView? = null
    private var briefWeatherLayout: ViewGroup? = null
    private var noLocationWeatherImageView: ImageView? = null
    private var dailyRecyclerView: RecyclerView? = null
    private var weatherGroup: View? = null
    /**
     * Set by initWidget, so the child lookups run only once. If the first setData comes before the
     * children exist, the fields stay null and are never looked up again.
     */
    private var hasInit = false
    private var mListener: RecyclerAdapter.OnFooterListener? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle)

    private fun initWidget() {
        briefWeatherLayout = findViewById(R.id.brief_weather_layout)
        weatherGroup = findViewById(R.id.weather_brief)
        degreeView = findViewById(R.id.tv_degree)
        degreeUnitView = findViewById(R.id.tv_degree_unit)
        imageView = findViewById(R.id.iv_weather)
        noLocationWeatherImageView = findViewById(R.id.iv_weather_no_location)
        dailyRecyclerView = findViewById(R.id.daily_recyclerview)
        dailyRecyclerView?.let {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            it.setLayoutManager(layoutManager)
        }
        hasInit = true
    }

    private fun showHeader(channel: LocalChannel) {
        weatherGroup?.apply {
            // The group hides when the weather is missing or its daily list is missing. For
            // example, weather that is present with a null dailyWeatherList still hides it.
            visibility = if (channel.weather == null || channel.weather.dailyWeatherList == null)
                GONE
            else
                VISIBLE
        }

        // The daily adapter is built only when weather exists. Otherwise the strip keeps whatever
        // adapter an earlier bind set.
        if (dailyRecyclerView != null && channel.weather != null) {
            var vhTag = BriefHeaderWeatherWeeklyItemVH.TAG
            // Daily items open the weather detail only when the config flag is on
            if (AppConfigHolder.getInstance().enabled) vhTag = vhTag.bind(
                object : DataFun<BriefHeaderWeatherWeeklyItemVH, DailyWeather> {
                    // The location is built from the channel, not from the day's data, so every
                    // daily item opens the same detail screen.
                    override fun setData(vh: BriefHeaderWeatherWeeklyItemVH, weather: DailyWeather) {
                        val location = Location2(channel.fromId, channel.localName)
                        location.latitude = channel.lat
                        location.longitude = channel.lon
                        vh.itemView.setOnClickListener {
                            context.startActivity(IntentBuilder.buildWeatherDetail(location, "local channel weather header"))
                        }
                    }
                })
            // A new BindAdapter is made on each bind, and it receives the daily list before it is
            // attached to the RecyclerView.
            val adapter = BindAdapter(context, vhTag)
            dailyRecyclerView?.apply {
                adapter.loadData_(channel.weather.dailyWeatherList)
                setAdapter(adapter)
            }
        }
        showWeatherPart(channel)
    }

    private fun showWeatherPart(channel: LocalChannel) {
        // Every bind forces the brief layout visible and the no-location image gone.
        briefWeatherLayout?.visibility = VISIBLE
        noLocationWeatherImageView?.visibility = GONE
        if (channel.weather == null) {
            // The non-null asserts require initWidget to have found these views; a layout without
            // them throws here.
            imageView!!.visibility = GONE
            degreeView!!.visibility = GONE
            degreeUnitView!!.visibility = GONE
        } else {
            weatherGroup?.apply {
                // The flag is read at bind time, so the header's click behaviour follows the
                // config as of the latest setData.
                if (AppConfigHolder.getInstance().enabled) {
                    val location = Location2(channel.fromId, channel.localName)
                    location.latitude = channel.lat
                    location.longitude = channel.lon
                    setOnClickListener { v -> startWeatherDetail(location, v) }
                }
            }
            imageView!!.visibility = VISIBLE
            degreeView!!.visibility = VISIBLE
            degreeUnitView!!.visibility = VISIBLE
            if (!TextUtils.isEmpty(channel.weather.image)) {
                // The old drawable is cleared before loading so a recycled header does not show
                // the previous icon. An empty image string leaves the earlier icon untouched.
                imageView!!.setImageDrawable(null)
                imageView!!.loadImage(17, channel.weather.image)
            }
            // The temperature is widened to Double for WeatherValueFmt.tempInt and placed into the
            // weather_degree string. The unit label below is chosen separately from
            // WeatherValueFmt.useCelsius.
            degreeView!!.text = resources.getString(
                R.string.weather_degree,
                WeatherValueFmt.tempInt(channel.weather.temperature.toDouble())
            )

            val id = if (WeatherValueFmt.useCelsius) R.string.weather_degree_unit_C else R.string.weather_degree_unit_F
            degreeUnitView!!.setText(id)
        }
    }

    private fun startWeatherDetail(location: Location2?, v: View?) {
        context.startActivity(IntentBuilder.buildWeatherDetail(location, "local channel weather header"))
    }

    /**
     * A null card still triggers the first-time view lookup but leaves every view as it was.
     */
    fun setData(card: LocalChannel?) {
        if (!hasInit) {
            initWidget()
        }
        card?.let {
            showHeader(card)
        } 
    }

    fun setLocationListener(listener : RecyclerAdapter.OnFooterListener?) {
        mListener = listener
    }
}
