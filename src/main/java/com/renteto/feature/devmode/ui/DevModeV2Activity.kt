package com.renteto.feature.devmode.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.renteto.ParticleApplication
import com.renteto.feature.devmode.data.DevItemData
import com.renteto.feature.devmode.data.EditModeItemData
import com.renteto.feature.devmode.data.InfoItemData
import com.renteto.feature.devmode.data.JumpItemData
import com.renteto.feature.devmode.data.LongInfoItemData
import com.renteto.feature.devmode.data.SelectModeItemData
import com.renteto.feature.devmode.data.SwitchItemData
import com.renteto.feature.devmode.itemviews.EditModeItemView
import com.renteto.feature.devmode.itemviews.InfoItemView
import com.renteto.feature.devmode.itemviews.JumpItemView
import com.renteto.feature.devmode.itemviews.LongInfoItemView
import com.renteto.feature.devmode.itemviews.SelectModeItemView
import com.renteto.feature.devmode.itemviews.SwitchItemView
import com.renteto.feature.devmode.theme.DevModeTheme
import com.renteto.infra.ui.ThemeManager

/**
 * The developer mode screen: one tab for each page of [DevModeV2ViewModel], each page a list of
 * its rows drawn by the item view of the row's kind.
 */
class DevModeV2Activity : AppCompatActivity() {

    private val viewModel: DevModeV2ViewModel by viewModels()

    /** Tab titles and the view model's item list of each page, in tab order. */
    private val pages: List<Pair<String, () -> List<DevItemData>>> by lazy {
        listOf(
            "Server" to viewModel::getSwitchServerItems,
            "Common" to viewModel::getCommonPageItems,
            "News" to viewModel::getNewsPageItems,
            "Video" to viewModel::getVideoPageItems,
            "Log" to viewModel::getLogPageItems,
            "Device" to viewModel::getDevicePageItems,
            "Others" to viewModel::getOthersPageItems
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DevModeTheme(isDark = ThemeManager.isNightMode(ParticleApplication.instance)) {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxSize()
                ) {
                    PageHeader()
                    Pages()
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PageHeader() {
        TopAppBar(
            title = ComposableSingletonsDevModeV2ActivityKt.titleContent,
            navigationIcon = {
                IconButton(onClick = { finish() }, content = ComposableSingletonsDevModeV2ActivityKt.iconContent)
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.primary)
        )
    }

    @Composable
    fun Pages() {
        var selectedPage by remember { mutableIntStateOf(0) }
        ScrollableTabRow(selectedTabIndex = selectedPage) {
            pages.forEachIndexed { index, page ->
                Tab(
                    selected = index == selectedPage,
                    onClick = { selectedPage = index },
                    text = { Text(page.first) }
                )
            }
        }
        // The rows are built again each time a tab is opened, so they show the current values.
        val items = remember(selectedPage) { pages[selectedPage].second() }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(items.size) { index ->
                when (val item = items[index]) {
                    is SwitchItemData -> SwitchItemView(item)
                    is SelectModeItemData -> SelectModeItemView(item)
                    is EditModeItemData -> EditModeItemView(item)
                    is JumpItemData -> JumpItemView(item)
                    is InfoItemData -> InfoItemView(item)
                    is LongInfoItemData -> LongInfoItemView(item)
                }
            }
        }
    }
}
