package com.almevia.android.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame of a native ad's layout that shows the ad's addon (a display card), when it has one.
 */
class AddonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
