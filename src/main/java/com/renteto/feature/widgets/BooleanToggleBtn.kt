package com.renteto.feature.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ToggleButton

/** A two-state switch button (on the weather page: Celsius or Fahrenheit). */
class BooleanToggleBtn @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : ToggleButton(context, attrs)
