/*
 * A section of the prompt detail screen that lists related prompts under a title and description.
 * Four controls all open the prompt hub. Child views are looked up in onFinishInflate, so the view
 * must be inflated from XML containing those ids before setData is called. setData either hides
 * the whole section or fills it. When it fills it, it rebuilds one
 * VideoPromptDetailRelatedPromptInfoView row per prompt and passes the create-post callback
 * through to each row.
 */
package com.renteto.feature.videocreator.promptdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.renteto.feature.video.api.bean.VideoPromptDetailRelatedPromptHub
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.data.VideoPrompt
import com.renteto.feature.videocreator.prompthub.VideoPromptHubActivity

class VideoPromptDetailRelatedPromptHubView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var seeMore: View
    private lateinit var moreBtn: View
    private lateinit var itemList: ViewGroup
    private lateinit var chevron1: View
    private lateinit var chevron2: View

    /**
     * All lateinit fields are assigned here. An instance built in code without inflation never
     * runs this, so setData on it would throw UninitializedPropertyAccessException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        title = findViewById(R.id.title)
        description = findViewById(R.id.description)
        seeMore = findViewById(R.id.see_more)
        moreBtn = findViewById(R.id.more_btn)
        itemList = findViewById(R.id.item_list)
        chevron1 = findViewById(R.id.chevron1)
        chevron2 = findViewById(R.id.chevron2)
        seeMore.setOnClickListener(this)
        moreBtn.setOnClickListener(this)
        chevron1.setOnClickListener(this)
        chevron2.setOnClickListener(this)
    }

    /**
     * The four ids share one action; clicks with any other id do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.more_btn, R.id.see_more, R.id.chevron1, R.id.chevron2 -> {
                VideoPromptHubActivity.launch(context)
            }
        }
    }

    fun setData(data: VideoPromptDetailRelatedPromptHub?, onCreatePost: ((VideoPrompt) -> Unit)? = null) {
        // Null data counts as empty, so setData(null) hides the section. A section with prompts
        // but neither title nor description is also hidden. This returns before itemList is
        // cleared, so rows from an earlier call stay in the hidden view.
        if (data?.title.isNullOrEmpty() && data?.description.isNullOrEmpty()) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        title.text = data?.title
        description.text = data?.description
        // Clears itemList before adding items, so calling this again on the same view replaces the
        // prompts.
        itemList.removeAllViews()
        data?.promptInfos?.forEach {
            val itemView = VideoPromptDetailRelatedPromptInfoView(context)
            itemView.setData(it, onCreatePost)
            // Index -1 appends, so rows keep the order of promptInfos; each row is full width and
            // wraps its height.
            itemList.addView(itemView, -1, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
