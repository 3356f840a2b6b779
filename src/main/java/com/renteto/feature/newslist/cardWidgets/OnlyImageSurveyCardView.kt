/*
 * A survey card that shows only an image. It binds its child views after inflation and fills the
 * image from SurveyCard.image, or from a fallback drawable when that is empty.
 */
package com.renteto.feature.newslist.cardWidgets

import com.renteto.R
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ui.binding.LayoutSurveyCardBinding
import com.renteto.data.News
import com.renteto.data.card.SurveyCard
import app.glide.ScreenUtils

class OnlyImageSurveyCardView : LinearLayout {
    lateinit var binding: LayoutSurveyCardBinding

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs,
        defStyle)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding happens here because the children exist only once inflation finishes; calling
        // setData earlier would hit the uninitialized lateinit binding.
        binding = LayoutSurveyCardBinding.bind(this)
    }

    fun setData(news: News, card: SurveyCard) {
        // The card image decides whether the image view is filled, and it is also the image
        // loaded.
        if (!TextUtils.isEmpty(card.image)) {
            val params = binding.imageView.layoutParams
            // The image view is stretched to the full screen height before loading; the
            // empty-image branch leaves the height unchanged.
            params.height = ScreenUtils.getScreenHeight()
            binding.imageView.layoutParams = params
            binding.imageView.loadImage(12, card.image)
        } else {
            binding.imageView.setImageResource(R.drawable.bg_card_survey_none)
        }
    }
}
