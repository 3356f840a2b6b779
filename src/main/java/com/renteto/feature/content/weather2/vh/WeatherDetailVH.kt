package com.renteto.feature.content.weather2.vh

import android.content.ContextWrapper
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.LinearInflatedBinding
import com.renteto.data.News
import com.renteto.data.card.WeatherCard
import com.renteto.feature.content.weather.WeatherValueFmt
import com.renteto.feature.content.weather2.WeatherDetailViewModel
import com.renteto.feature.content.weather2.bean.WeatherDetail
import feed.adapter.BaseViewHolder

/**
 * The weather detail card of the feed (view type 30): the card title and current conditions,
 * then one row per day of the forecast with its condition and high and low, added to the
 * holder's linear layout. The weather channel's header has no card: it shows the weather of the
 * host screen's WeatherDetailViewModel (the screen's zip code), fetched on the first bind.
 */
class WeatherDetailVH(private val binding: LinearInflatedBinding) : BaseViewHolder(binding.getRoot()) {

    private val showDetail = Observer<WeatherDetail?> { it?.let(::show) }

    private var observed: LiveData<WeatherDetail?>? = null

    fun bind(news: News?) {
        val detail = when (val card = news?.card) {
            is WeatherDetail -> card
            is WeatherCard -> card.weatherDetail
            else -> null
        }
        if (detail != null) {
            observed?.removeObserver(showDetail)
            observed = null
            show(detail)
            return
        }
        binding.rootView.removeAllViews()
        val host = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .firstNotNullOfOrNull { it as? ComponentActivity } ?: return
        val model = ViewModelProvider(host)[WeatherDetailViewModel::class.java]
        // Observing again with the same observer and owner is a no-op, so a holder bound again after the answer
        // came shows the answer itself.
        model.liveWeatherDetail.observe(host, showDetail)
        observed = model.liveWeatherDetail
        model.liveWeatherDetail.value?.let(::show) ?: model.fetchCurrentWeatherDetail {}
    }

    private fun show(detail: WeatherDetail) {
        // Rows of an earlier bind are dropped, so a reused holder shows only this card.
        binding.rootView.removeAllViews()
        detail.cardTitle?.let { addRow(it) }
        val now = listOfNotNull(
            detail.temperature?.toDoubleOrNull()?.let { WeatherValueFmt.temp(it) },
            detail.condition
        )
        if (now.isNotEmpty()) {
            addRow(now.joinToString(" "))
        }
        // The newer daily list is used where the answer has one.
        val days = detail.newDailyList ?: detail.dailyList ?: emptyList()
        for (day in days) {
            val min = day.temperatureMin?.toDoubleOrNull()
            val max = day.temperatureMax?.toDoubleOrNull()
            val range = if (min != null && max != null) WeatherValueFmt.tempHL(min, max) else null
            addRow(listOfNotNull(day.condition, range).joinToString(" "))
        }
    }

    private fun addRow(text: String) {
        val row = TextView(context)
        row.text = text
        binding.rootView.addView(row)
    }
}
