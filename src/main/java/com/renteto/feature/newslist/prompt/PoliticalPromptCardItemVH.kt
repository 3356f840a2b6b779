/*
 * Binds one publisher row: a logo, a name, a follow button, and dividers that appear only on the
 * first and last rows. The row view is also tagged with its News item and position. The follow
 * button's style is chosen once per holder from AssetReader. Each bind gives the button the item's
 * social data and a follow report carrying the title, the offset and the source.
 */
package com.renteto.feature.newslist.prompt

import android.view.View
import android.widget.TextView
import app.focus.AssetReader
import app.source.SourcePage
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.card.PoliticalMedia
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.infra.image.NBImageView
import feed.adapter.BaseViewHolder
import app.work3.DisplayUtils

class PoliticalPromptCardItemVH(
    itemView: View,
    val itemClickListener: OnModuleItemClickListener?,
) : BaseViewHolder(itemView) {
    private val ivImage: NBImageView = findViewById(R.id.publisher_logo)
    private val tvTitle: TextView? = findViewById(R.id.publisher_name)
    private val tvTag: TextView? = findViewById(R.id.follow_text)
    private val header: View? = findViewById(R.id.header_divider)
    private val footer: View? = findViewById(R.id.divider)

    /**
     * The style is fixed when the holder is built, so a change to the flag only affects holders
     * created later.
     */
    private val btnFollow =
        SocialFollowBtnVH(
            tvTag,
            if (AssetReader.isInfeedCardFollowStyle2Enabled()) {
                SocialFollowBtnVH.Style.INFEED_STYLE2
            } else {
                SocialFollowBtnVH.Style.INFEED_REDESIGN
            },
        )

    fun setData(
        item: News?,
        position: Int,
        size: Int,
    ) {
        if (item == null) return

        // These tags are overwritten on every bind, so a recycled view always carries its current
        // item and position.
        itemView.setTag(R.id.TAG_CARD, item)
        itemView.setTag(R.id.TAG_POSITION, position)

        // With size 5, position 0 shows the header and position 4 shows the footer; a one-item
        // list shows both.
        header?.visibility = if (position == 0) View.VISIBLE else View.GONE
        footer?.visibility = if (position == size - 1) View.VISIBLE else View.GONE

        // Precondition: the card must be a PoliticalMedia, or this cast throws ClassCastException.
        val media = item.card as PoliticalMedia

        // The logo is requested as a 56 dp square, converted to pixels.
        ivImage.loadImage(DisplayUtils.dpToPx(56), DisplayUtils.dpToPx(56), media.mediaIcon)
        tvTitle?.text = media.title
        btnFollow.setData(media.social)
        val extra =
            HashMap<String, String>().apply {
                put("title", media.title)
                // offset is the adapter position, for example "2" for the third row.
                put("offset", position.toString())
                put("source", SourcePage.PROMPT_PUBLISHER_CARD.sourceValue)
            }
        btnFollow.setReport(SocialReport.Follow.fromNews(item, SourcePage.PROMPT_PUBLISHER_CARD, extra))
    }
}
