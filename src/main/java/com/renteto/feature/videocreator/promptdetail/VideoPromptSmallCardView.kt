/*
 * Shows a compact prompt card with a cover image, a heading, up to five avatars and a user-count
 * line, and logs a check-prompt event when the card is attached to a window. setData stores
 * promptId, docId and src, and onAttachedToWindow reads them later. So the event is sent only once
 * setData has supplied three non-empty values, and lastCheckReportTime throttles it across
 * repeated attaches. initView must run after the layout is inflated, because it looks up the child
 * views.
 */
package com.renteto.feature.videocreator.promptdetail

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.renteto.R
import com.renteto.data.video.VideoPromptSmallCard
import com.renteto.feature.video.trackevent.VideoTrackHelper
import com.renteto.infra.image.NBImageView
import app.util.TextFormatUtils

class VideoPromptSmallCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var campaignImageIv: NBImageView
    private lateinit var campaignDescTv: TextView
    private lateinit var avatarAreaLayout: ViewGroup
    /**
     * Holds avatar1 to avatar5 in order, and setData indexes it 0 until 5, so the list must keep
     * exactly five entries.
     */
    private lateinit var avatarViews: ArrayList<NBImageView>
    private lateinit var avatarDescTv: TextView

    /**
     * These stay null until setData runs, and a null value blocks the report in
     * onAttachedToWindow.
     */
    private var promptId: String? = null
    private var docId: String? = null
    private var src: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.video_prompt_small_card, this)
        initView()
    }

    private fun initView() {
        campaignImageIv = findViewById(R.id.campaignImageIv)
        campaignDescTv = findViewById(R.id.campaignDescTv)
        avatarAreaLayout = findViewById(R.id.avatarLayout)
        avatarViews = arrayListOf()
        avatarViews.add(findViewById(R.id.avatar1))
        avatarViews.add(findViewById(R.id.avatar2))
        avatarViews.add(findViewById(R.id.avatar3))
        avatarViews.add(findViewById(R.id.avatar4))
        avatarViews.add(findViewById(R.id.avatar5))
        avatarDescTv = findViewById(R.id.avatarDescTv)
        // Every avatar starts hidden, so no empty slot shows before setData runs.
        avatarViews.forEach { avatarView ->
            avatarView.visibility = View.GONE
        }
    }

    /**
     * Starts at zero, so the first attach always reports. Example: an attach at time t reports, a
     * reattach at t+500 is skipped, and one at t+1200 reports again.
     */
    private var lastCheckReportTime: Long = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The !! calls below depend on these emptiness checks having passed.
        if (!TextUtils.isEmpty(promptId) && !TextUtils.isEmpty(docId) && !TextUtils.isEmpty(src)) {
            val currentTimeMillis = System.currentTimeMillis()
            // Report at most once per second across repeated attaches
            if (currentTimeMillis - lastCheckReportTime > 1000L) {
                VideoTrackHelper.reportCheckPrompt(promptId!!, docId!!, src!!)
                lastCheckReportTime = currentTimeMillis
            }
        }
    }

    /**
     * Avatars beyond the icon URL count are hidden here, so a reused view shows no extra
     * avatars from earlier data with more icons.
     */
    fun setData(data: VideoPromptSmallCard, docId: String?, src: String?) {
        this.promptId = data.promptId
        this.docId = docId
        this.src = src
        campaignImageIv.loadImage(0, data.coverImageUrl)
        // A null or empty header falls back to title.
        campaignDescTv.text = if (data.header.isNullOrEmpty()) data.title else data.header

        // Icon URLs past the fifth are ignored, since only five avatar views exist.
        for (index in 0 until 5) {
            if (data.iconImageUrls.size > index) {
                avatarViews[index].loadImage(3, data.iconImageUrls[index])
                avatarViews[index].visibility = View.VISIBLE
            } else {
                avatarViews[index].visibility = View.GONE
            }
        }
        // A zero or negative count hides the whole avatar area, including any avatars just loaded
        // above.
        if (data.uniqueUserCount > 0) {
            avatarAreaLayout.visibility = View.VISIBLE
            // Only the plural string is formatted with the short count; the singular string is
            // used as is.
            avatarDescTv.text =
                if (data.uniqueUserCount == 1) context.getString(R.string.video_prompt_small_card_user_desc_singular)
                else context.getString(R.string.video_prompt_small_card_user_desc_plural)
                    .format(TextFormatUtils.formatShortCount(data.uniqueUserCount.toLong()))
        } else {
            avatarAreaLayout.visibility = View.GONE
        }
    }
}
