/*
 * Builds and shows a developer screen of ad settings: a test mode section, switches for ad
 * networks, page slots and content types, and an ads-free toggle. buildConfigItems fills
 * configItems once per activity instance, in onCreate before any UI is set, and AdsConfigItems
 * renders that list in order, mapping each entry type to a row. Section labels are drawn inline,
 * while switch and select rows go to SwitchItemView and SelectModeItemView, which receive the item
 * data as is. A fixed bar at the bottom, drawn over the list, shows a toast and dispatches an
 * AdApi request whose callback calls DevModeUtil.restartApp.
 */
package com.renteto.feature.devmode.ui

import com.almevia.msp.adapter.AdNetwork
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.api.ad.AdApi
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.devmode.data.DevItemData
import com.renteto.feature.devmode.data.SectionLabelItemData
import com.renteto.feature.devmode.data.SelectModeItemData
import com.renteto.feature.devmode.data.SwitchItemData
import com.renteto.feature.devmode.itemviews.SelectModeItemView
import com.renteto.feature.devmode.itemviews.SwitchItemView
import com.renteto.feature.devmode.theme.DevModeTheme
import com.renteto.feature.devmode.util.DevModeUtil
import com.renteto.infra.ui.ThemeManager
import app.util.PreferenceStore
import app.common.ui.ToastUtils
import java.util.LinkedList

/**
 * Hosts the ad developer settings in Compose; its only field is configItems, so what each row
 * shows comes from the item data and the item views.
 */
class AdsControlActivity : AppCompatActivity() {

    /**
     * Holds the screen's rows in display order; it is a plain collection, not Compose state, so
     * items added after setContent would not trigger recomposition, and AdsConfigItems reads its
     * size and entries only when it composes.
     */
    val configItems: LinkedList<DevItemData> = LinkedList()

    /**
     * Appends every row in display order, each section label followed by its items, where the
     * second argument of each item is its default value and the third its string key; a second
     * call would append duplicate rows, so onCreate calls it once.
     */
    private fun buildConfigItems() {
        // The first section holds the ad network picker and the test ad switch, which defaults
        // off.
        configItems.add(SectionLabelItemData("Test Mode"))

        // ad network
        val allAdNetworkKeywords = AdNetwork.getAllAdNetworkKeywords()
        // Only the keys are kept, in the map's iteration order; the values are not used here.
        // Presizing to the key count avoids growing the list.
        val items = ArrayList<String>(allAdNetworkKeywords.size)
        allAdNetworkKeywords.forEach { items.add(it.key) }
        // The default selection is the first key, so at least one ad network keyword is required:
        // with an empty map items[0] throws IndexOutOfBoundsException. For example, keys [k1, k2]
        // give default k1 and options [k1, k2].
        configItems.add(
            SelectModeItemData(
                getString(R.string.dev_mode_ad_network),
                items[0],
                "ad_network",
                options = items,
                desc = getString(R.string.dev_mode_select_a_ad_network)
            )
        )
        // test ad
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_test_ad),
                false,
                "test_ad",
                desc = getString(R.string.dev_mode_report_test_ad_desc)
            )
        )

        // Every network switch defaults off except the msp one, which defaults on.
        configItems.add(SectionLabelItemData("Enable/Disable Ad Networks"))
        // ad network google
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_network_google),
                false,
                "ad_network_google",
                desc = getString(R.string.dev_mode_ad_network_google_desc)
            )
        )
        // ad network facebook
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_network_facebook),
                false,
                "ad_network_facebook",
                desc = getString(R.string.dev_mode_ad_network_facebook_desc)
            )
        )
        // ad network amazon
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_network_amazon),
                false,
                "ad_network_amazon",
                desc = getString(R.string.dev_mode_ad_network_amazon_desc)
            )
        )
        // ad network nova
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_network_nova),
                false,
                "ad_network_nova",
                desc = getString(R.string.dev_mode_ad_network_nova_desc)
            )
        )
        // ad network msp
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_network_msp),
                true,
                "ad_network_msp",
                desc = getString(R.string.dev_mode_ad_network_msp_desc)
            )
        )

        // Every page slot switch in this section defaults to true, so all slots start enabled
        // until toggled.
        configItems.add(SectionLabelItemData("Enable/Disable Page Slots"))
        // ad Interstitial
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_page_slot_interstitial),
                true,
                "ad_page_slot_interstitial",
                desc = getString(R.string.dev_mode_ad_page_slot_interstitial_desc)
            )
        )
        // ad inFeed
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_page_slot_infeed),
                true,
                "ad_page_slot_in_feed",
                desc = getString(R.string.dev_mode_ad_page_slot_infeed_desc)

            )
        )
        // ad local
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_slot_local),
                true,
                "ad_page_slot_local",
                desc = getString(R.string.dev_mode_ad_slot_local_desc)
            )
        )
        // ad tab
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_slot_tab),
                true,
                "ad_page_slot_tab",
                desc = getString(R.string.dev_mode_ad_slot_tab_desc)
            )
        )
        // ad tab banner
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_slot_tab_banner),
                true,
                "ad_page_slot_tab_banner",
                desc = getString(R.string.dev_mode_ad_slot_tab_banner_desc)
            )
        )
        // ad banner
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_slot_banner),
                true,
                "ad_page_slot_banner",
                desc = getString(R.string.dev_mode_ad_slot_banner_desc)
            )
        )
        // ad article
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_slot_article),
                true,
                "ad_page_slot_article",
                desc = getString(R.string.dev_mode_ad_slot_article_desc)
            )
        )
        // ad huge
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_slot_huge),
                true,
                "ad_page_slot_huge",
                desc = getString(R.string.dev_mode_ad_slot_huge_desc)
            )
        )
        // ad related
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_slot_related),
                true,
                "ad_page_slot_related",
                desc = getString(R.string.dev_mode_ad_slot_related_desc)
            )
        )
        // ad immersive video
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_slot_immersive_video),
                true,
                "ad_page_slot_immersive_video",
                desc = getString(R.string.dev_mode_ad_slot_immersive_video)
            )
        )
        // ad video banner
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_slot_video_banner),
                true,
                "ad_page_slot_video_banner",
                desc = getString(R.string.dev_mode_ad_slot_video_banner_desc)
            )
        )

        // Both content type switches default to enabled.
        configItems.add(SectionLabelItemData("Enable/Disable Content Types"))
        // ad content types admob
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_type_adm),
                true,
                "ad_ctype_admob",
                desc = getString(R.string.dev_mode_ad_type_adm_desc)
            )
        )
        // ad content types dfp
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ad_type_dfp),
                true,
                "ad_ctype_dfp",
                desc = getString(R.string.dev_mode_ad_type_dfp_desc)
            )
        )

        // The ads-free switch starts from the live ParticleApplication.hasDonated value, not a
        // constant, and its saveFunc writes the new value both to that field and to the
        // has_donated preference, so the running app and the next launch see the same state. The
        // local ad config switch passes its description as the fourth positional argument and
        // defaults off.
        configItems.add(SectionLabelItemData("Misc"))
        // Debug ads free
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_ads_free),
                ParticleApplication.instance.hasDonated,
                "debug_ads_free",
                desc = getString(R.string.dev_mode_ads_free_desc),
                saveFunc = { isFree ->
                    ParticleApplication.instance.hasDonated = isFree
                    PreferenceStore.putBoolean("has_donated", isFree)
                }
            )
        )
        // Local Ad config
        configItems.add(
            SwitchItemData(
                getString(R.string.dev_mode_local_ad_config),
                false,
                "local_ad_config",
                getString(R.string.dev_mode_local_ad_config_desc)
            )
        )
    }

    /**
     * Required because TopAppBar is marked experimental in Material3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PageHeader() {
        // The title is empty, so only the back arrow shows; tapping it finishes this activity
        // without restarting anything.
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = { finish() }) {
                    // contentDescription is null, so accessibility services get no label for the
                    // arrow.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_back),
                        contentDescription = null,
                        tint = colorResource(R.color.GX2_Bk1)
                    )
                }
            }
        )
        // Emitted after the bar, so inside the caller's Column it appears as a line directly
        // beneath the header.
        Divider(
            color = colorResource(R.color.divider_gray),
            thickness = DividerDefaults.Thickness
        )
    }

    /**
     * Renders configItems lazily by index, taking entries from the list as it stands when
     * composition runs.
     */
    @Composable
    fun AdsConfigItems() {
        // Fills the Box it sits in; the bottom padding adds space after the last row, part of
        // which the overlaid restart bar covers.
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 48.dp)) {
            // The item count is read once per composition; because the list is not state, this
            // count stays fixed while the screen is shown.
            items(configItems.size) { index ->
                val item = configItems[index]
                // A when statement with no else branch, so any DevItemData subtype other than
                // these three renders nothing at its index.
                when (item) {
                    is SectionLabelItemData -> {
                        // Section header: a full-width row on the state2 background, holding a
                        // colored block on the left whose width and color come from the label item
                        // itself, then the title in white at 22sp.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    color = colorResource(R.color.state2),
                                    shape = RectangleShape
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The 48dp height of this block gives the whole header row at least
                            // that height, since a Row wraps its tallest child.
                            Box(
                                modifier = Modifier
                                    .width(item.headBlockWidth)
                                    .height(48.dp)
                                    .background(
                                        item.headBlockColor,
                                        shape = RectangleShape
                                    )
                            )
                            Text(
                                text = item.title,
                                modifier = Modifier.padding(start = 16.dp),
                                color = Color.White,
                                fontSize = 22.sp
                            )
                        }
                    }
                    is SwitchItemData -> {
                        // Switch rows are passed to SwitchItemView unchanged, including any custom
                        // saveFunc such as the ads-free one.
                        SwitchItemView(item)
                    }
                    is SelectModeItemData -> {
                        // Only the ad network picker reaches this branch.
                        SelectModeItemView(item)
                    }
                }
            }
        }
    }

    /**
     * Builds the rows first, then sets the Compose content that reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; getString already works here because the base context and
        // resources are attached before onCreate, and configItems must be full before setContent
        // composes the list.
        buildConfigItems()
        super.onCreate(savedInstanceState)
        setContent {
            // Dark or light colors are chosen from the application's night mode state when this
            // content composes.
            DevModeTheme(isDark = ThemeManager.isNightMode(ParticleApplication.instance)) {
                // Stacks the header above the Box holding the list and the restart bar.
                Column {
                    PageHeader()
                    // Box stacks its children in order, so the restart Row, drawn after the list,
                    // sits on top of it at the bottom edge.
                    Box(modifier = Modifier.fillMaxSize()) {
                        AdsConfigItems()
                        // A 60dp error-colored bar aligned to the bottom center that reacts to
                        // taps without a ripple; the toast appears at once, before the AdApi
                        // request is dispatched.
                        Row(
                            modifier = Modifier
                                .height(60.dp)
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter)
                                .background(colorResource(R.color.error), shape = RectangleShape)
                                .noRippleClickable {
                                    // Reloads the ad config, then restarts the app so the changes apply
                                    ToastUtils.showCustomToast("Restarting app make the change effective ......")
                                    AdApi { DevModeUtil.restartApp() }.dispatch()
                                },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The label comes from a string resource and is centered in the bar.
                            Text(
                                text = stringResource(R.string.dev_mode_restart_nb),
                                color = colorResource(R.color.On_Primary),
                                fontSize = 18.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }

}
