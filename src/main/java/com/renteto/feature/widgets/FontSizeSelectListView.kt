package com.renteto.feature.widgets

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import app.util.FontSettings
import com.renteto.R

/**
 * The font size choice of the settings: the sizes from small to oversize, a row's position is its
 * size level, and the level in use is checked.
 */
class FontSizeSelectListView(context: Context) : ListView(context) {

    init {
        val names = intArrayOf(
            R.string.settings_fontsize_small,
            R.string.settings_fontsize_default,
            R.string.settings_fontsize_large,
            R.string.settings_fontsize_huge,
            R.string.settings_fontsize_oversize,
        ).map { context.getString(it) }
        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, names)
        choiceMode = CHOICE_MODE_SINGLE
        setItemChecked(FontSettings.fontSizeLevel, true)
    }
}
