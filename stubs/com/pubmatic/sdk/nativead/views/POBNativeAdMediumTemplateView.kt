// Stand-in for PubMatic OpenWrap SDK (not served): the medium native template: the app hands it its own title, description, call-to-action and
// image views.
package com.pubmatic.sdk.nativead.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class POBNativeAdMediumTemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var title: TextView? = null
    var description: TextView? = null
    var cta: Button? = null
    var mainImage: ImageView? = null
    private var iconImage: ImageView? = null

    fun setIconImage(imageView: ImageView?) {
        iconImage = imageView
    }
}
