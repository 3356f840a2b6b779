/*
 * Renders a survey card in a news feed as a vertical layout. After inflation, onFinishInflate
 * resolves each required child view and wraps them in a SurveyCardBinding, failing with the
 * resource name of the first absent one. setData then fills that binding from a News item and its
 * SurveyCard. The card title drives the icon text and the card image drives the image view, while
 * the news label and the formatted date drive the title, the source line and whether the bottom
 * layout shows. setData relies on the binding, so it must only be called after inflation has
 * finished.
 */
package com.renteto.feature.newslist.cardWidgets

import com.renteto.R
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.glide.ScreenUtils
import app.process.StringUtils
import app.ui.binding.SurveyCardBinding
import app.util.TimeFormatter
import androidx.viewbinding.ViewBindings
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.News
import com.renteto.data.card.SurveyCard
import com.renteto.feature.widgets.linearlayout.EllipsizeLayout
import com.renteto.feature.widgets.textview.EllipsisIconTextView
import com.renteto.infra.image.NBImageView

class SurveyCardView : LinearLayout {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Assigned only in onFinishInflate; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SurveyCardBinding

    /**
     * Builds the source line from the formatted time alone. The label only decides whether
     * StringUtils.join adds the bullet separator, and its text never enters the result. A null or
     * empty time yields an empty string: label "Poll" with time null gives "", and an empty label
     * with time "2h" gives "2h".
     */
    private fun makeSourceStr(label: CharSequence?, time: String?): CharSequence {
        var sourceStr: CharSequence = ""

        if (!time.isNullOrEmpty()) {
            if (!TextUtils.isEmpty(label)) {
                // prefix the time with a separator, as the source label is shown before it
                sourceStr = StringUtils.join("  \u2022  ", time)
            } else {
                sourceStr = time
            }
        }

        return sourceStr
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // look up every required child view; report the first missing one by its resource name
        var missingId = R.id.image_view_2
        val imageView = ViewBindings.findChildViewById<View>(this, R.id.image_view_2) as NBImageView?
        if (imageView != null) {
            missingId = 2131363499
            // This view is checked for presence but is not kept in the binding.
            if (ViewBindings.findChildViewById<View>(this, 2131363499) as AppCompatImageView? != null) {
                missingId = R.id.icon_text
                val iconText = ViewBindings.findChildViewById<View>(this, R.id.icon_text) as EllipsisIconTextView?
                if (iconText != null) {
                    missingId = R.id.ellipsize_layout
                    val ellipsizeLayout = ViewBindings.findChildViewById<View>(this, R.id.ellipsize_layout) as EllipsizeLayout?
                    if (ellipsizeLayout != null) {
                        missingId = R.id.label
                        val titleText = ViewBindings.findChildViewById<View>(this, R.id.label) as NBUIFontTextView?
                        if (titleText != null) {
                            missingId = R.id.source_time
                            val descriptionText = ViewBindings.findChildViewById<View>(this, R.id.source_time) as NBUIFontTextView?
                            if (descriptionText != null) {
                                binding = SurveyCardBinding(
                                    this,
                                    imageView,
                                    iconText,
                                    ellipsizeLayout,
                                    titleText,
                                    descriptionText
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null, so missingId names that view;
        // getResourceName throws Resources.NotFoundException if the id has no resource entry.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setData(news: News, card: SurveyCard) {
        val cardName = card.title
        binding.apply {
            if (!TextUtils.isEmpty(cardName)) {
                iconText.text = card.title
                iconText.visibility = View.VISIBLE
            } else {
                iconText.visibility = View.GONE
            }

            // The card image decides whether the image view is filled, and it is also the image
            // loaded.
            if (!TextUtils.isEmpty(card.image)) {
                val lp = imageView.layoutParams
                // Makes the image view as tall as the screen before the image is loaded into it.
                lp.height = ScreenUtils.getScreenHeight()
                imageView.layoutParams = lp
                imageView.loadImage(12, card.image)
            } else {
                // Without an image the placeholder drawable is shown, and any layout height set by
                // an earlier bind is left as it was.
                imageView.setImageResource(R.drawable.iv_no_img)
            }

            val strDate =
                TimeFormatter.formatTime(news.date, context, TimeFormatter.TimeFormatStyle.CARD)
            titleText.text = news.label
            // news.label is shown as the title and is passed again here only to decide whether the
            // separator is added.
            val sourceStr = makeSourceStr(news.label, strDate)
            descriptionText.text = sourceStr

            // hide the bottom layout if both time and source are empty
            if (strDate.isNullOrEmpty() && news.label.isNullOrEmpty()) {
                // A recycled view that was hidden is shown again for later items that do have a
                // date or label.
                ellipsizeLayout.visibility = View.GONE
            } else {
                // Shown when either value is non-empty, so a label with a null date still keeps
                // the layout visible.
                ellipsizeLayout.visibility = View.VISIBLE
            }
        }
    }
}
