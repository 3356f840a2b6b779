/*
 * Renders a weekly crime-map report as Compose feed cards. CrimeMapTopCard observes the weekly
 * report and the map radio list from RadioViewModel. It shows the radio section, then the report
 * card, and then a divider strip if either one has content. MapReportFeedCard lays out two image
 * tiles that open app deep links. Below them sits a bordered box that lists crime types through
 * CrimeItemView. That box ends with a button that builds a web report URL from the report's fields
 * and opens it in NBWebActivity with share data attached.
 */
package com.renteto.feature.map.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.common.web.NBWebActivity
import com.renteto.data.ShareData
import com.renteto.data.map.Crime
import com.renteto.data.map.MapWeeklyReport
import com.renteto.feature.audio.radio.CrimeRadioPageInFeed
import com.renteto.feature.audio.radio.RadioViewModel
import com.renteto.feature.content.weather2.compose.Line
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.devmode.util.DevModeUtil
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.infra.ui.ThemeManager
import app.navigation.UrlUtils
import app.glide.ImageUrlHelper
import app.work3.DisplayUtils
import android.content.Intent
import android.net.Uri

/**
 * Draws one crime type as a centered column. The top row holds the count with a direction icon.
 * The bottom row holds a tinted category icon and the category name, which may be split onto two
 * lines.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CrimeItemView(crime: Crime, modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.padding(bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            NBUIFontText(
                content = crime.count.toString(),
                font = R.font.paragraph,
                modifier = Modifier.padding(end = 4.dp),
            )
            // Icons are loaded by Glide from the URL that ImageUrlHelper returns for the crime's
            // icon value. The icon is fixed at 12dp so it lines up with the count text.
            GlideImage(
                model = ImageUrlHelper.getImageUrl(8, crime.directionIcon),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
            )
        }
        Row {
            GlideImage(
                model = ImageUrlHelper.getImageUrl(8, crime.cateGoryIcon),
                contentDescription = null,
                modifier = Modifier.padding(top = 5.dp, end = 4.dp).size(12.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.vice_textcolor)),
            )
            // Stays empty when cateGoryName is null or empty, so the text slot still renders, just
            // blank.
            var name = ""
            crime.cateGoryName?.let {
                if(it.isNotEmpty()){
                    name = it
                    // Break long category names onto two lines at a space near the middle
                    val startIndex = it.indexOf(" ", 6)
                    // The search starts at index 6, so an earlier space is ignored. A split
                    // happens only if the found space sits at index 9 to 15 and is not the last
                    // character, which keeps a trailing space from leaving an empty second line.
                    // For example, "Motor Vehicle Theft" finds the space at 13 and becomes "Motor
                    // Vehicle" over "Theft". "Assault" has no space, gives -1 and is left
                    // unchanged.
                    if(startIndex in 9..15 && startIndex != it.lastIndex){
                        // Taking the substring from startIndex + 1 drops the space itself, so the
                        // second line does not begin with a blank.
                        name = StringBuilder().append(it.substring(0, startIndex)).append("\n")
                            .append(it.substring(startIndex + 1)).toString()
                    }
                }
            }
            NBUIFontText(
                content = name,
                font = R.font.paragraph,
                color = R.color.vice_textcolor,
            )
        }
    }

}

/**
 * Header block above the map feed. It combines the radio section and the weekly report card, each
 * driven by its own LiveData in the view model.
 */
@Composable
fun CrimeMapTopCard(viewModel: RadioViewModel) {
    // observeAsState yields null until the LiveData emits, so both sections stay hidden until data
    // arrives.
    val mapReport = viewModel.liveWeeklyReport.observeAsState().value
    val mapRadioListResult = viewModel.liveMapRadioListResult.observeAsState().value
    val radioList = mapRadioListResult?.radioList
    Column {
        // The radio section is shown whenever the list object exists, even if it is empty. The
        // divider below uses the stricter non-empty check.
        radioList?.let {
            CrimeRadioPageInFeed(viewModel)
        }
        mapReport?.let {
            MapReportFeedCard(it)
        }
        // The 8dp divider appears only when something above it actually has content: a report, or
        // a non-empty radio list.
        if (mapReport != null || (radioList != null && radioList.isNotEmpty()))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(colorResource(id = R.color.divide_bg)),
            )
    }
}

/**
 * Full report card. Its top half has two equal-width tappable image tiles, for the crime map and
 * for sex offenders. Its bottom half has an optional bordered crime-type summary with a button
 * that opens the web weekly report.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MapReportFeedCard(mapWeeklyReport: MapWeeklyReport) {
    val context = LocalContext.current
    Column {

        //上半部分 犯罪地图和性犯罪者
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Two cards side by side: screen width minus 44dp of spacing, halved
            val cardWidth = with(LocalDensity.current) {
                ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(44)) / 2).toDp()
            }
            // Tapping this tile fires an ACTION_VIEW intent for the crime-map deep link. The
            // sex-offender tile below works the same way with its own link.
            Column(
                modifier = Modifier.noRippleClickable {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://opencrimemap")),
                    )
                },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image is a square cardWidth on each side and is cropped to fill. This keeps
                // both tiles the same size whatever the source aspect ratio.
                GlideImage(
                    model = ImageUrlHelper.getImageUrl(2, mapWeeklyReport.mapImageUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .size(cardWidth)
                        .clip(RoundedCornerShape(20.dp)),
                    contentScale = ContentScale.Crop,
                )
                // A null subtitle shows as an empty string, so the tile keeps its padding and
                // height.
                NBUIFontText(
                    content = mapWeeklyReport.subTitle ?: "",
                    font = R.font.heads,
                    modifier = Modifier.padding(top = 12.dp, bottom = 20.dp),
                    fontSize = 16.0f,
                )
            }

            // This 12dp gap, plus the Row's 16dp start and end padding, makes up the 44dp
            // subtracted when computing cardWidth.
            Spacer(modifier = Modifier.size(12.dp))

            Column(
                modifier = Modifier.noRippleClickable {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://opensexoffender")),
                    )
                },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Chooses the night or light offender-map image from the app's theme when this is
                // composed. A theme change shows up only after recomposition.
                val cacheSoMapUrl = if(ThemeManager.isNightMode(ParticleApplication.instance)) {
                    mapWeeklyReport.soMapUrlNight
                } else {
                    mapWeeklyReport.soMapUrlLight
                }
                GlideImage(
                    model = ImageUrlHelper.getImageUrl(2, cacheSoMapUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .size(cardWidth)
                        .clip(RoundedCornerShape(20.dp)),
                    contentScale = ContentScale.Crop,
                )
                NBUIFontText(
                    content = mapWeeklyReport.sexOffenderTitle ?: "",
                    font = R.font.heads,
                    modifier = Modifier.padding(top = 12.dp, bottom = 20.dp),
                    fontSize = 16.0f,
                )
            }
        }

        //犯罪类型
        mapWeeklyReport.crimeTypesList?.let {
            // The whole bordered section, including the web-report button, is left out when the
            // list is null or empty. This also guarantees at least one element for the loop below.
            if (it.isNotEmpty()) {
                Column(
                    Modifier
                        .padding(16.dp, 0.dp, 16.dp, 16.dp)
                        .border(
                            width = 1.dp,
                            color = colorResource(id = R.color.map_incident_stroke),
                            shape = RoundedCornerShape(20.dp),
                        ),
                ) {
                    Row(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        NBUIFontText(
                            content = mapWeeklyReport.crimeTypesDesc ?: "",
                            font = R.font.heads,
                            modifier = Modifier.padding(
                                start = 14.dp,
                            ),
                            fontSize = 16.0f
                        )
                        // The weighted spacer takes the leftover width, which pushes the date
                        // range to the right edge of the header row.
                        Spacer(modifier = Modifier.weight(1f, true))

                        //日期
                        NBUIFontText(
                            content = mapWeeklyReport.dateRange ?: "",
                            font = R.font.caption,
                            modifier = Modifier.padding(end = 16.dp)
                        )
                    }

                    //犯罪类型列表
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(top = 20.dp)
                    ) {
                        mapWeeklyReport.crimeTypesList?.get(0)
                        mapWeeklyReport.crimeTypesList?.let {
                            val size = it.size
                            // Every CrimeItemView gets weight 1f, so the items split the row width
                            // equally. A divider Line goes only between neighbors, so n crimes
                            // produce n − 1 dividers; for example, 3 crimes give 2 lines.
                            for (index in 0 until size) {
                                CrimeItemView(
                                    crime = it[index],
                                    modifier = Modifier.weight(1f, true),
                                )
                                if (index != it.lastIndex) Line(
                                    false,
                                    color = colorResource(id = R.color.divider_line),
                                    modifier = Modifier
                                        .height(10.dp)
                                        .align(Alignment.CenterVertically),
                                )
                            }
                        }
                    }

                    // The button's outline uses this 1dp width with the same 20dp corner radius as
                    // the outer box.
                    val borderWidth = 1.dp
                    Row(modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 18.dp)
                        .height(38.dp)
                        .fillMaxWidth(1f)
                        .border(
                            width = borderWidth,
                            color = colorResource(id = R.color.question_option_border_color),
                            shape = RoundedCornerShape(20.dp),
                        )
                        .noRippleClickable {
                            // The base host comes from DevModeUtil.getReplaceHost. When that
                            // returns null, the default host is used. Either way the path is
                            // appended directly, so the base must end with a slash.
                            val url: String?
                            url =
                                DevModeUtil.getReplaceHost("https://h5.sampleapp.example/")
                                    ?: "https://h5.sampleapp.example/"
                            val builder = StringBuilder(url + "safety-map/weekly-report")
                            // Query parameters are appended in a fixed order: date_range, zip,
                            // lat, lng, crime_map, languages. Report fields go through
                            // appendEncodedParam, and the literal crime_map flag uses appendParam
                            // with true.
                            UrlUtils.appendEncodedParam(
                                "date_range",
                                mapWeeklyReport.dateRange,
                                builder,
                            )
                            UrlUtils.appendEncodedParam("zip", mapWeeklyReport.zip, builder)
                            UrlUtils.appendEncodedParam("lat", mapWeeklyReport.lat, builder)
                            UrlUtils.appendEncodedParam("lng", mapWeeklyReport.lng, builder)
                            UrlUtils.appendParam("crime_map", true, builder)
                            UrlUtils.appendEncodedParam(
                                "languages",
                                mapWeeklyReport.language,
                                builder,
                            )
                            val webUrl = builder.toString()
                            // The finished URL is wrapped in WebParams with a single-space title
                            // before the intent is created.
                            val params = NBWebActivity.WebParams.create(webUrl)
                            params.title = " "
                            val webIntent = NBWebActivity.createIntent(params)

                            // The share payload reuses the exact report URL that was opened and
                            // the map image URL. Its title comes from a string resource and its
                            // second field is empty.
                            val shareData = ShareData(
                                context.getString(R.string.article_share_title_so),
                                "",
                                webUrl,
                                mapWeeklyReport.mapImageUrl,
                            )
                            shareData.source = context.getString(R.string.nb_safety_add_in)
                            shareData.purpose = ShareData.Purpose.WEB_SHARE
                            // Source and purpose are set on the share data first, and then the
                            // whole object is attached under the "share" extra before the web
                            // activity starts.
                            webIntent.putExtra("share", shareData)
                            context.startActivity(webIntent)
                        },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The button label falls back to an empty string when crimeTypesMoreText
                        // is null. The arrow icon stays next to it inside the centered row.
                        NBUIFontText(
                            content = mapWeeklyReport.crimeTypesMoreText ?: "",
                            font = R.font.paragraph,
                        )
                        Icon(
                            painter = painterResource(R.drawable.article_detail_iv_arrowright),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 4.dp, end = 0.dp)
                                .size(12.dp),
                        )
                    }

                }
            }
        }
    }
}
