package com.almevia.msp.debug.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.almevia.msp.debug.state.AdDebugItemUiState

/**
 * One option group of the debug screen: a title (android:text in the layout) over a row of
 * choices, the selected one checked; picking one hands its text to the item's onSelect.
 */
class TitledListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val radioGroup = RadioGroup(context).apply { orientation = HORIZONTAL }

    init {
        orientation = VERTICAL
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        addView(TextView(context).apply { text = typedArray.getText(0) })
        typedArray.recycle()
        addView(radioGroup)
    }

    fun setList(items: List<AdDebugItemUiState>) {
        radioGroup.removeAllViews()
        items.forEach { item ->
            radioGroup.addView(RadioButton(context).apply {
                text = item.text
                isChecked = item.selected
                setOnClickListener { item.onSelect(item.text) }
            })
        }
    }
}
