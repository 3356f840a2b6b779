/*
 * Shows a daily weather forecast as a vertical list inside a given parent view. showWeatherItem
 * inflates a layout and fills its ComposeView with a LazyColumn of at most seven day rows. It then
 * replaces every child of the parent with that view. The presenter builds each row's strings from
 * the WeatherDetail day entries and hands them to WeatherItem, which only lays them out. A tap
 * anywhere on the list calls openWeatherDetailPage.
 */
package com.renteto.feature.push.dialog

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.renteto.R
import com.renteto.data.location.LocationMgr
import com.renteto.feature.content.weather2.bean.WeatherDetail
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import app.config2.AppConfigHolder
import app.glide.ImageUrlHelper
import kotlin.math.min

class VerticalWeatherItemPresenter(
    private val activity: Activity, 
    locationMgr: LocationMgr
) : BaseWeatherItemPresenter(activity, locationMgr) {
    
    override fun showWeatherItem(weather: WeatherDetail, parent: ViewGroup) {
        // The layout is inflated with no parent, so its size when attached comes from lp below.
        val view = activity.layoutInflater.inflate(2131558913, null)

        view.findViewById<ComposeView>(R.id.container).apply {
            // If dailyList is null, setContent is never called and an empty ComposeView is
            // attached, yet the parent's old children are still removed.
            weather.dailyList?.let { dailyList ->

                setContent {
                    val modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 20.dp, vertical = 8.dp)
                    
                    LazyColumn(
                       modifier=modifier.noRippleClickable {
                            openWeatherDetailPage()
                        }) {
                        // subList keeps the first seven days at most: ten entries give indices 0
                        // to 6, three entries give all three, and an empty list gives no rows.
                        itemsIndexed(
                            dailyList.subList(0, min(dailyList.size, 7)),
                         // at most 7 days
                        ) { index, it ->
                            val dayInWeek = if(index==0) activity.getString(2132017699) else
                                AppConfigHolder.getInstance().formats.dayOfWeekFormat.format(calcCalendar(it.time ?: 0))
                            // A null time falls back to 0 for both the weekday and the date. The
                            // row at index 0 shows a fixed string resource in place of a weekday
                            // name.
                            val date = AppConfigHolder.getInstance().formats.dateFormat.format(calcCalendar(it.time ?: 0))
                            val iconUrl = it.icon
                            val weatherName = it.condition ?: ""
                            // Both temperatures go through the same format string, and a null
                            // value becomes "0".
                            val tempMax = activity.getString(2132019457, it.temperatureMax ?: "0")
                            val tempMin = activity.getString(2132019457, it.temperatureMin ?: "0")
                            WeatherItem(dayInWeek, date, iconUrl,weatherName, tempMax, tempMin)
                        }
                        
                    }
                }
            }
        }
        
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Clearing first means repeated calls leave only the newest forecast view in the parent.
        parent.removeAllViews()
        parent.addView(view, lp)
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun WeatherItem(
    dayInWeek: String,
    date: String,
    icon: String?,
    weatherName: String,
    tempMax: String,
    temMin: String
) {
    // The two weight(1f) spacers split the leftover width equally, which places the icon and
    // condition group midway between the date column and the temperatures. The three groups line
    // up by their first text baseline.
    Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(vertical = 8.dp)) {
        Column(modifier = Modifier.alignByBaseline()) {
            NBUIFontText(content = dayInWeek, color = 2131101614, fontSize = 11f)
            Spacer(modifier = Modifier.height(3.dp))

            NBUIFontText(content = date, color = 2131101617, fontSize = 11f)
        }
        Spacer(modifier = Modifier.weight(1f))
        Row(modifier = Modifier.alignByBaseline(), verticalAlignment = Alignment.CenterVertically) {
            // getImageUrl receives the nullable icon as is; GlideImage gets whatever it
            // returns.
            val handleUrl = ImageUrlHelper.getImageUrl(3, icon)
            GlideImage(
                model = handleUrl,
                contentDescription = null,
                modifier = Modifier.size(32.dp, 32.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The fixed 80dp width keeps the temperature group from shifting when condition names
            // differ in length.
            NBUIFontText(content = weatherName, color = 2131101614, modifier = Modifier.width(80.dp), fontSize = 14f)
        }
        Spacer(modifier = Modifier.weight(1f))
        Row(modifier = Modifier.alignByBaseline(), verticalAlignment = Alignment.CenterVertically) {
            // The maximum uses the primary colour and the minimum the secondary one, matching the
            // weekday and date pair on the left.
            NBUIFontText(content = tempMax, color = 2131101614, fontSize = 14f)
            Spacer(modifier = Modifier.width(3.dp))

            NBUIFontText(content = temMin, color = 2131101617, fontSize = 14f)
            Spacer(modifier = Modifier.width(8.dp))
            // The trailing icon is tinted with the same colour resource as the primary text.
            Image(
                painter = painterResource(2131231607),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(colorResource(2131101614))
            )
        }
    }
}

@Preview
@Composable
fun WeatherItemPreview() {
    // Fixed strings stand in for forecast data, so the layout can be checked without a presenter
    // or a WeatherDetail.
    WeatherItem(
        dayInWeek = "Today",
        date = "12/12",
        icon = "weatherIcon",
        weatherName = "Sunny",
        tempMax = "60",
        temMin = "75"
    )
}
