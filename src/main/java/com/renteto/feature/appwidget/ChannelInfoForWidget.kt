/*
 * Fixed table of the four pinnable news channels, each pairing an id, a display name, source and
 * widget codes, an icon, a provider class and a request code; the companion lookups scan the
 * entries linearly.
 */
package com.renteto.feature.appwidget

import androidx.annotation.DrawableRes
import com.renteto.R
import com.renteto.feature.appwidget.channels_1_1.CrimeMapAppWidget
import com.renteto.feature.appwidget.channels_1_1.HeadlinesAppWidget
import com.renteto.feature.appwidget.channels_1_1.LocalAppWidget
import com.renteto.feature.appwidget.channels_1_1.TrendingAppWidget

/**
 * channelClass is the provider component that AppWidgetUtils.pinChannelsToScreen asks the launcher
 * to pin, and channelSrc is the value it tracks and stores.
 */
enum class ChannelInfoForWidget(
    val channelId: String,
    val channelName: String,
    val channelSrc: String,
    val channelWidget: String,
    @param:DrawableRes
    val channelIconRes: Int,
    val channelClass: Class<*>,
    val channelRequestCode: Int
) {
    LOCAL(
        "k1174",
        "Local News",
        "local_channel",
        "local_widget",
        R.drawable.ic_widget_icon_local_news,
        LocalAppWidget::class.java,
        100010
    ),
    CRIME_MAP(
        "k122714",
        "Crime Map",
        "crime_map_channel",
        "crime_map_widget",
        R.drawable.ic_widget_icon_crime_map,
        CrimeMapAppWidget::class.java,
        100011
    ),
    HEADLINES(
        "k26164",
        "Headlines",
        "headlines_channel",
        "headlines_widget",
        R.drawable.ic_widget_icon_headlines,
        HeadlinesAppWidget::class.java,
        100012
    ),
    TRENDING(
        "k122713",
        "Trending News",
        "trending_channel",
        "trending_widget",
        R.drawable.ic_widget_icon_trending_news,
        TrendingAppWidget::class.java,
        100014
    ),
    ;

    companion object {
        /**
         * Equals the number of enum constants, four in the entries shown.
         */
        @JvmStatic
        fun getCount(): Int {
            return entries.size
        }

        /**
         * Returns the first entry whose channelSrc equals the argument exactly, case included, or
         * null.
         */
        @JvmStatic
        fun findChannelBySrc(channelSrc: String): ChannelInfoForWidget? {
            for (channel in entries) {
                if (channel.channelSrc == channelSrc) {
                    return channel
                }
            }
            return null
        }

        /**
         * A null id matches no entry, since every channelId is non-null, so it returns null.
         */
        @JvmStatic
        fun findChannelById(channelId: String?): ChannelInfoForWidget? {
            for (channel in entries) {
                if (channel.channelId == channelId) {
                    return channel
                }
            }
            return null
        }
    }
}
