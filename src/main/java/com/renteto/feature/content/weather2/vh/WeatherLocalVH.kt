package com.renteto.feature.content.weather2.vh

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.binding.ComposeViewBinding
import app.weather.Location2
import com.renteto.data.News
import com.renteto.data.card.WeatherCard
import com.renteto.data.location.LocalChannel
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.weather.WeatherValueFmt
import com.renteto.feature.content.weather2.bean.WeatherDetail
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import feed.adapter.BaseViewHolder

/**
 * The local weather card of the feed (view type 28): the card title, the current temperature and
 * condition, and today's high and low, composed into the holder's ComposeView. A tap opens the
 * weather page of the local channel's place, as the local channel's weather header does.
 */
class WeatherLocalVH(private val binding: ComposeViewBinding) : BaseViewHolder(binding.getRoot()) {

    fun bind(news: News?, actionListener: OnNewsActionListener) {
        // The card comes as the weather card of a zip code, as the weather detail itself, or as the
        // local channel's place (the local feed's header) with its weather.
        val detail = when (val card = news?.card) {
            is WeatherDetail -> card
            is WeatherCard -> card.weatherDetail
            is LocalChannel -> card.weatherDetail
            else -> null
        }
        // setContent replaces any earlier composition, so a reused holder shows only this card.
        binding.rootView.setContent {
            if (detail != null) {
                WeatherLocalCard(detail) {
                    val channel = news?.card as? LocalChannel
                    val location = channel?.let { Location2(it.fromId, it.localName) }
                    context.startActivity(IntentBuilder.buildWeatherDetail(location, "local channel weather header"))
                }
            }
        }
    }
}

@androidx.compose.runtime.Composable
private fun WeatherLocalCard(detail: WeatherDetail, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        detail.cardTitle?.let { Text(text = it, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
        detail.temperature?.toDoubleOrNull()?.let {
            Text(text = WeatherValueFmt.temp(it), fontSize = 32.sp, fontWeight = FontWeight.Bold)
        }
        detail.condition?.let { Text(text = it, fontSize = 14.sp) }
        val min = detail.temperatureMin?.toDoubleOrNull()
        val max = detail.temperatureMax?.toDoubleOrNull()
        if (min != null && max != null) {
            Text(text = WeatherValueFmt.tempHL(min, max), fontSize = 14.sp)
        }
    }
}
