/*
 * One row for a related prompt: hashtag, title, post count, cover image, up to two overlapping
 * round avatars and a create button. The constructor inflates the layout into itself and binds its
 * children, so setData can be called right after construction. setData fills the views and sets
 * two click handlers. Tapping the row opens that prompt's detail screen with source
 * "related_prompt". Tapping the button passes the prompt, converted by toVideoPrompt, to the
 * optional callback.
 */
package com.renteto.feature.videocreator.promptdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.FrameLayout
import android.widget.TextView
import com.renteto.feature.video.api.bean.VideoPromptDetailRelatedPromptInfo
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.data.VideoPrompt
import com.renteto.infra.image.NBImageView
import app.work3.DisplayUtils
import com.google.android.material.shape.ShapeAppearanceModel
import app.util.TextFormatUtils

class VideoPromptDetailRelatedPromptInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Upper bound on avatars drawn; extra icon URLs are ignored.
     */
    private val maxAvatarNum = 2
    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var numPosts: TextView
    private lateinit var createBtn: View
    private lateinit var image: NBImageView
    private lateinit var avatarContainer: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.view_video_prompt_detail_related_prompt_info, this, true)
        init()
    }

    /**
     * This works because the inflate call in init attaches the layout to this view, so
     * findViewById finds the row's children.
     */
    fun init() {
        title = findViewById(R.id.title)
        description = findViewById(R.id.description)
        numPosts = findViewById(R.id.num_posts)
        createBtn = findViewById(R.id.create_btn)
        image = findViewById(R.id.image)
        avatarContainer = findViewById(R.id.avatar_container)
    }

    fun setData(data: VideoPromptDetailRelatedPromptInfo, onCreatePost: ((VideoPrompt) -> Unit)? = null) {
        title.text = data.hashtag
        description.text = data.title
        // A count of 0 or less hides the label, and exactly 1 uses the singular string. A larger
        // count, for example 1500, goes through formatShortCount, and the result fills the
        // placeholder of the plural string.
        if (data.totalCount > 0) {
            if (data.totalCount == 1) {
                numPosts.text = resources.getString(R.string.topic_one_post_count)
            } else {
                val string = resources.getString(R.string.topic_post_count)
                numPosts.text = string.format(TextFormatUtils.formatShortCount(data.totalCount.toLong()))
            }
            numPosts.visibility = View.VISIBLE
        } else {
            numPosts.visibility = View.GONE
        }
        // Passes the image's current measured size, which is 0 before the view's first layout
        // pass.
        image.loadImage(image.measuredWidth, image.measuredHeight, data.coverImage)
        // 16dp in pixels; the corner size below is half of it, so every avatar is drawn as a
        // circle.
        val iconSize = DisplayUtils.dpToPx(16)
        var iconMargin = 0
        // Traced for two icons: the first avatar gets marginStart 0, and the second gets -4dp, so
        // it overlaps the first by 4dp.
        data.iconImages.take(maxAvatarNum).forEach { iconUrl ->
            val avatarView = NBImageView(context)
            avatarView.scaleType = ImageView.ScaleType.CENTER_CROP
            avatarView.shapeAppearanceModel = ShapeAppearanceModel.Builder().apply {
                setAllCornerSizes(iconSize * 0.5f)
            }.build()
            // MarginLayoutParams is used so that marginStart takes effect inside the LinearLayout.
            avatarContainer.addView(avatarView, -1, ViewGroup.MarginLayoutParams(iconSize, iconSize).apply {
                marginStart = iconMargin
            })
            avatarView.loadImage(iconUrl)
            // Later avatars overlap the previous one slightly
            iconMargin = DisplayUtils.dpToPx(-4)
        }
        createBtn.setOnClickListener { onCreatePostClick(onCreatePost, data, it) }
        // Clicking the whole row opens the detail screen; the create button has its own listener.
        setOnClickListener { openPromptDetail(this, data, it) }
    }

    companion object {
        private fun openPromptDetail(view: VideoPromptDetailRelatedPromptInfoView, data: VideoPromptDetailRelatedPromptInfo, it: View) {
            VideoPromptDetailActivity.start(view.context, data.promptId, "related_prompt")
        }


        /**
         * With no callback, tapping the create button does nothing.
         */
        private fun onCreatePostClick(onCreatePost: ((VideoPrompt) -> Unit)?, data: VideoPromptDetailRelatedPromptInfo, it: View) {
            onCreatePost?.invoke(data.toVideoPrompt())
        }
    }
}
