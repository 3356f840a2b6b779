/*
 * Shows one news item as a card with a title, an optional image sized to the screen width, and a
 * label whose container is hidden when the label is empty. onFinishInflate looks up every required
 * child and builds the binding. setData reads that binding, so it must only run after inflation
 * has finished. The view can be reused: each setData call sets the title and label visibility
 * again from the given News.
 */
package com.renteto.feature.newslist.cardWidgets

import app.ui.binding.WebCardBinding
import app.glide.ScreenUtils
import android.view.View
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.News
import com.renteto.feature.widgets.linearlayout.EllipsizeLayout
import com.renteto.feature.widgets.textview.EllipsisIconTextView
import com.renteto.infra.image.NBImageView

class WebCardView : LinearLayout {
    constructor(context: Context?) : super(context)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle)

    /**
     * Assigned only in onFinishInflate, so any access before inflation completes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: WebCardBinding

    /**
     * Children are checked in a fixed order, and missingId always holds the ID being looked up, so
     * the exception names the first absent child.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // every child view is required; report the first missing one by its resource name
        var missingId = R.id.image_view_2
        val image = ViewBindings.findChildViewById<View>(this, R.id.image_view_2) as NBImageView?
        if (image != null) {
            missingId = 2131363499
            // This child must exist, but it is not passed to the binding.
            if ((ViewBindings.findChildViewById<View>(this, 2131363499) as AppCompatImageView?) != null) {
                missingId = R.id.icon_text
                val iconTextView = ViewBindings.findChildViewById<View>(this, R.id.icon_text) as EllipsisIconTextView?
                if (iconTextView != null) {
                    missingId = R.id.ellipsize_layout
                    val ellipsizeLayout = ViewBindings.findChildViewById<View>(this, R.id.ellipsize_layout) as EllipsizeLayout?
                    if (ellipsizeLayout != null) {
                        missingId = R.id.label
                        val textView = ViewBindings.findChildViewById<View>(this, R.id.label) as NBUIFontTextView?
                        if (textView != null) {
                            binding = WebCardBinding(this, image, iconTextView, ellipsizeLayout, textView)
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so inflating a layout without one of these
        // children fails right away rather than later in setData.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each part is driven by one News field: a null or empty title or image hides its view.
     */
    fun setData(news: News) {
        if (news.title.isNullOrEmpty()) {
            binding.localVideoIcon.visibility = GONE
        } else {
            binding.localVideoIcon.setText(news.title)
            binding.localVideoIcon.visibility = VISIBLE
        }

        if (news.image.isNullOrEmpty()) {
            binding.iconButton.visibility = GONE
        } else {
            val imageViewLayoutParam = binding.iconButton.layoutParams
            // The height keeps the image's aspect ratio at full screen width, using integer math:
            // a 1080 px screen and an 800x600 image give 1080*600/800 = 810. The positive checks
            // avoid dividing by zero.
            if (news.imageSize != null && news.imageSize!!.width > 0 && news.imageSize!!.height > 0) {
                // real size
                imageViewLayoutParam.height =
                    ScreenUtils.screenWidth() * news.imageSize!!.height / news.imageSize!!.width
            } else {
                // With no usable size, a 16:9 box is used: 1080*9/16 = 607, because the .5 is
                // dropped.
                imageViewLayoutParam.height = ScreenUtils.screenWidth() * 9 / 16
            }
            // The params are assigned back so the changed height is applied on the next layout.
            binding.iconButton.layoutParams = imageViewLayoutParam

            binding.iconButton
                .loadImage(12, news.image)
        }

        // The text is set even when it is null or empty; the check below only changes the
        // container's visibility.
        binding.card.text = news.label

        if (news.label.isNullOrEmpty()) {
            binding.textLayout.visibility = GONE
        } else {
            binding.textLayout.visibility = VISIBLE
        }
    }
}
