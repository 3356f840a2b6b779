package com.renteto.feature.widgets

import android.content.Context
import android.util.AttributeSet
import com.renteto.android.compo.view.textview.NBUIFontEditText

/** The search boxes' input: the app's font edit text. */
class CusEditText @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : NBUIFontEditText(context, attrs, defStyleAttr)
