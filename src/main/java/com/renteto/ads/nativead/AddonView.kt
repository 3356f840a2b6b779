/*
 * A plain FrameLayout with no behavior of its own; NativeAdView gives it to AddonImageLoader as
 * the addon container.
 */
package com.renteto.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AddonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
