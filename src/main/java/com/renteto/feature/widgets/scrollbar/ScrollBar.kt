package com.renteto.feature.widgets.scrollbar

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The scroll bar view the layouts place (the app's view factory creates it by name). */
class ScrollBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : View(context, attrs)
