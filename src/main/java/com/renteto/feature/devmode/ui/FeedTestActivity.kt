/*
 * Developer screen for feed tests: a switch turns the test item on or off, and a radio list picks
 * which bundled test card to use. The picked label is stored under "feed_test_module" in
 * PreferenceStore and read back as the starting choice. The companion map ties each label to an
 * asset path, and getNewsFromJson turns a label into a News by reading and parsing that asset. The
 * radio list stores the same label strings that getNewsFromJson looks up, so a label renamed in
 * the map no longer matches a value stored earlier.
 */
package com.renteto.feature.devmode.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.renteto.ParticleApplication
import com.renteto.data.News
import com.renteto.data.card.NewsModuleCard
import com.renteto.feature.devmode.data.SwitchItemData
import com.renteto.feature.devmode.itemviews.SwitchItemView
import com.renteto.feature.devmode.theme.DevModeTheme
import com.renteto.infra.ui.ThemeManager
import app.focus.AssetReader
import org.json.JSONObject
import app.util.TimeFormatter
import app.util.PreferenceStore
import appcontext.AppContextHolder

class FeedTestActivity : AppCompatActivity() {

    @Composable
    fun FeedItemRadioButton() {
        // mapOf keeps insertion order, so the list shows the labels as declared, and items[0]
        // ("News Module Horizontal - title above image") is the default when nothing is stored.
        val items = testCardModules.keys.toList()
        // remember keeps the choice across recompositions and reads the preference only on first
        // composition; calling setSelected triggers recomposition, so isSelected is worked out
        // again for every row.
        val (selected, setSelected) = remember { mutableStateOf(PreferenceStore.getString("feed_test_module", items[0])) }
        val padding = 10
        Column {
            items.forEach { text ->
                val isSelected = text == selected
                // The row's selectable handler and the RadioButton's onClick do the same two
                // steps, updating state and then persisting. Both must change together, or tapping
                // the label and tapping the button will act differently.
                Row(
                    Modifier
                        .selectable(
                            selected = isSelected,
                            onClick = {
                                setSelected(text)
                                PreferenceStore.putString("feed_test_module", text)
                            }
                        )
                        .padding(horizontal = padding.dp)
                        .background(MaterialTheme.colorScheme.background),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Selected entries use red for both the button and the text, and unselected
                    // ones use the theme's onBackground color.
                    RadioButton(
                        modifier = Modifier.padding(1.dp),
                        selected = isSelected,
                        enabled = true,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = Color.Red,
                            unselectedColor = MaterialTheme.colorScheme.onBackground
                        ),
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = {
                            setSelected(text)
                            PreferenceStore.putString("feed_test_module", text)
                        }
                    )
                    Text(
                        text = text,
                        modifier = Modifier.padding(start = 2.dp),
                        color = if (isSelected) Color.Red else MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PageHeader() {
        TopAppBar(
            title = { Text(text = "Feed Test") },
            navigationIcon = {
                IconButton(onClick = { finish() }) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        )
        HorizontalDivider(color = colorResource(2131100144), thickness = DividerDefaults.Thickness)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Dark mode is taken from ThemeManager for the application instance when the content
            // is composed.
            DevModeTheme(ThemeManager.isDarkMode(ParticleApplication.instance)) {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxSize(),
                ) {
                    PageHeader()
                    // The switch is bound to the preference key "is_feed_test_on".
                    SwitchItemView(SwitchItemData("Insert test item in feed", false, "is_feed_test_on", null))
                    // height comes before padding, so the spacer stays exactly 1dp tall; the 12dp
                    // padding only shrinks its empty content and adds no space.
                    Spacer(modifier = Modifier.height(1.dp).padding(12.dp))
                    FeedItemRadioButton()
                }
            }
        }
    }

    companion object {
        /**
         * Keys are both the text shown in the radio list and the values stored in preferences.
         * Values are asset paths handed unchanged to AssetReader.
         */
        val testCardModules: Map<String, String> = mapOf(
            "News Module Horizontal - title above image" to "nb_test_files/news_module_horizontal_1",
            "News Module Horizontal - title below image" to "nb_test_files/news_module_horizontal_2",
            "News Module Horizontal - sponsored" to "nb_test_files/news_module_horizontal_sponsored",
            "News Module Vertical" to "nb_test_files/news_module_vertical",
            "Short Post Module Carousel" to "nb_test_files/short_post_module_carousel.json",
            "Short Post Card" to "nb_test_files/short_post_card.json",
            "Video Module Horizontal" to "nb_test_files/video_module_horizontal.json",
        )

        // Loads a test card from the bundled files; module documents get the current date.
        fun getNewsFromJson(name: String): News? =
            run {
                // An unknown name has no key and throws here; the map keys are the same strings
                // the radio list shows and stores.
                val key = testCardModules[name]!!
                // The asset path is read using the context held by AppContextHolder; text that is
                // not a valid JSON object makes the JSONObject constructor throw.
                val json = AssetReader.readAsset(AppContextHolder.context, key)
                News.fromJSON(JSONObject(json))
            }.apply {
                // Only module cards are changed; any other card type is returned as parsed.
                if (card is NewsModuleCard) {
                    (card as NewsModuleCard).documents.forEach {
                        // Every document in the module gets the current time from TimeFormatter,
                        // replacing whatever date the bundled file holds.
                        it.date = TimeFormatter.currentDate()
                    }
                }
            }
    }
}
