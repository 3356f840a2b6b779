package com.renteto.feature.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ToggleButton

/**
 * A two-state switch button (on the weather page: Fahrenheit on the left, Celsius on the right).
 * Unchecked is the left state.
 */
class BooleanToggleBtn @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : ToggleButton(context, attrs) {

    fun interface SelectCallback {
        fun onSelect(isLeftSelected: Boolean)
    }

    private var selectCallback: SelectCallback? = null

    init {
        // Only a change the user makes reaches the callback: setLeftSelected sets the state
        // without it.
        setOnClickListener { selectCallback?.onSelect(isLeftSelected()) }
    }

    fun isLeftSelected(): Boolean = !isChecked

    fun setLeftSelected(leftSelected: Boolean) {
        isChecked = !leftSelected
    }

    fun setSelectCallback(callback: SelectCallback?) {
        selectCallback = callback
    }
}
