/*
 * Renders one row of a creator's video management list. After the base card binds the News item,
 * showItemData reads its VideoNativeCard play count, cover, title and audit status and sets text,
 * colors, icons and visibility. The steps run in a fixed order, and later steps override earlier
 * ones: the audit-status branch, the negative play-count check, the super-fresh overlay, the
 * just-watched marker, and last the draft upload view. The only state kept between binds is
 * justWatchedVideoDocId, which a caller sets so that one card can be marked as just watched.
 */
package com.renteto.feature.videocreator.videomanagement.list

import com.renteto.feature.videocreator.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util.TextFormatUtils
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.data.News
import com.renteto.data.card.VideoNativeCard
import com.renteto.feature.newslist.cardWidgets.NewsBaseCardView
import com.renteto.feature.videocreator.VideoStatus
import com.renteto.infra.image.NBImageView
import app.work3.DisplayUtils
import androidx.core.content.ContextCompat

class UgcVideoCardView : NewsBaseCardView, View.OnClickListener {

    private var tvVideoTitle: TextView? = null
    private var tvAuditStatus: TextView? = null
    private var tvVideoViews: TextView? = null
    private var ivAuditStatus: ImageView? = null
    private var ivCover: NBImageView? = null
    private var videoStatusArea: NBUIShadowLayout? = null
    private var tvFreshVideoMask: TextView? = null
    private var justWatchedLayout: ViewGroup? = null
    /**
     * Docid of the video to mark as just watched, or null to mark none. It is only compared during
     * showItemData, so it must be set before that call to take effect.
     */
    private var justWatchedVideoDocId: String? = null
    private var uploadingStatusView: UgcUploadingStatusView? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Caches child views by id from the inflated layout. A missing id leaves its field null, and
     * every later use goes through ?. so that view is simply skipped.
     */
    override fun initView() {
        super.initView()
        tvVideoTitle = findViewById(R.id.tv_video_title)
        ivCover = findViewById(R.id.iv_cover)
        tvVideoViews = findViewById(R.id.tv_video_views)
        tvAuditStatus = findViewById(R.id.tv_audit_status)
        ivAuditStatus = findViewById(R.id.iv_audit_status)
        videoStatusArea = findViewById(R.id.ll_audit_status_root)
        tvFreshVideoMask = findViewById(R.id.tv_mask)
        justWatchedLayout = findViewById(R.id.fl_just_watched_video)
        uploadingStatusView = findViewById(R.id.uploading_status_view)
    }

    override fun initWidgets() {
        super.initWidgets()
        tvTitle?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    override fun showItemData() {
        super.showItemData()
        // Cards without a VideoNativeCard keep whatever the base class drew, and none of this
        // card's own views are updated.
        if (mNewsItem?.card == null) {
            return
        }
        val card = mNewsItem?.card
        if (card !is VideoNativeCard) {
            return
        }
        val videoCard = card
        tvVideoViews?.text = TextFormatUtils.formatShortCount(videoCard.playCnt.toLong())
        val playDrawable = ContextCompat.getDrawable(context, R.drawable.icon_video_play)
        // setCompoundDrawables draws by the drawable's bounds, so without this 16dp square the
        // play icon would have zero size next to the count.
        playDrawable?.setBounds(0, 0, DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(16))
        tvVideoViews?.setCompoundDrawables(playDrawable, null, null, null)

        // auditStatus is matched against VideoStatus ordinals, so the numeric status must follow
        // the enum's declaration order, and reordering VideoStatus changes which branch each item
        // takes.
        val state = mNewsItem.auditStatus
        var coverImage: String? = null
        // Drafts show their own image. Other items use the metadata's default thumbnail when
        // rejected and the item image otherwise, so coverImage is null for a rejected item without
        // videoMetadata.
        if (mNewsItem.contentType == News.ContentType.UGC_DRAFT) {
            ivCover?.showImage(mNewsItem.image)
        } else {
            coverImage = if (state == VideoStatus.STATUS_REJECTED.ordinal) {
                mNewsItem.videoMetadata?.defaultThumbnailCdnUrl
            } else {
                mNewsItem.image
            }
            ivCover?.loadImage(0, coverImage)
        }
        tvVideoTitle?.text = mNewsItem.title

        // Each branch sets the label, text color, background and icon tint. Only the rejected
        // branch leaves the status area visible; the others hide it. The tvVideoViews visibility
        // set in every branch is then replaced by the negative play-count check that follows.
        if (state == VideoStatus.STATUS_UNVIEWED.ordinal) {
            tvAuditStatus?.text = resources.getString(R.string.video_status_waiting_review)
            tvAuditStatus?.setTextColor(resources.getColor(R.color.infra_color__text_tertiary))
            videoStatusArea?.setLayoutBackground(
                ContextCompat.getColor(
                    this.context,
                    R.color.s2
                )
            )
            ivAuditStatus?.setImageResource(R.drawable.icon_video_other)
            ivAuditStatus?.drawable?.setTint(
                ContextCompat.getColor(
                    context,
                    R.color.infra_color__text_tertiary
                )
            )
            videoStatusArea?.visibility = View.GONE
            tvVideoViews?.visibility = View.VISIBLE
        } else if (state == VideoStatus.STATUS_APPROVED.ordinal) {
            tvAuditStatus?.text = resources.getString(R.string.video_status_published)
            tvAuditStatus?.setTextColor(resources.getColor(R.color.color_corporate_primary))
            videoStatusArea?.setLayoutBackground(
                ContextCompat.getColor(
                    this.context,
                    R.color.s1
                )
            )
            ivAuditStatus?.setImageResource(R.drawable.infra_icon__correct_solid_filled)
            ivAuditStatus?.drawable?.setTint(
                ContextCompat.getColor(
                    context,
                    R.color.color_corporate_primary
                )
            )
            videoStatusArea?.visibility = View.GONE
            tvVideoViews?.visibility = View.VISIBLE
        } else if (state == VideoStatus.STATUS_FEATURED.ordinal) {
            tvAuditStatus?.text = resources.getString(R.string.video_status_published)
            tvAuditStatus?.setTextColor(resources.getColor(R.color.color_corporate_primary))
            videoStatusArea?.setLayoutBackground(
                ContextCompat.getColor(
                    this.context,
                    R.color.s1
                )
            )
            ivAuditStatus?.setImageResource(R.drawable.infra_icon__correct_solid_filled)
            ivAuditStatus?.drawable?.setTint(
                ContextCompat.getColor(
                    context,
                    R.color.color_corporate_primary
                )
            )
            videoStatusArea?.visibility = View.GONE
            tvVideoViews?.visibility = View.VISIBLE
        } else if (state == VideoStatus.STATUS_REJECTED.ordinal) {
            this.tvAuditStatus?.text = resources.getString(R.string.video_status_rejected)
            this.tvAuditStatus?.setTextColor(resources.getColor(R.color.infra_color__text_tertiary))
            videoStatusArea?.setLayoutBackground(
                ContextCompat.getColor(
                    this.context,
                    R.color.s3
                )
            )
            videoStatusArea?.visibility = View.VISIBLE
            ivAuditStatus?.setImageResource(R.drawable.icon_video_reject)
            ivAuditStatus?.drawable?.setTint(
                ContextCompat.getColor(
                    this.context,
                    R.color.infra_color__text_tertiary
                )
            )
            tvVideoViews?.visibility = View.VISIBLE
        } else {
            videoStatusArea?.visibility = View.GONE
        }

        // hide play count when it's negative
        tvVideoViews?.visibility = if (videoCard.playCnt < 0) View.GONE else View.VISIBLE

        // This runs after the status branch, so a super_fresh_video item gets the status area
        // shown again with the under-review look and its cover reloaded, whatever auditStatus
        // chose.
        if (mNewsItem.cType.equals("super_fresh_video")) {
            initFreshVideoCard()
        } else {
            this.tvFreshVideoMask?.visibility = View.GONE
        }

        // Both cases set visibility because cards are recycled; without the else, a reused card
        // would keep the marker from a previous item.
        if (justWatchedVideoDocId != null && justWatchedVideoDocId == mNewsItem.docid) {
            justWatchedLayout?.visibility = View.VISIBLE
        } else {
            justWatchedLayout?.visibility = View.GONE
        }


        // This runs last, so a draft with a draftId always hides the play count even if an earlier
        // step made it visible. The upload view receives that draftId.
        if (mNewsItem.cType.equals("ugc_draft") && mNewsItem.draftId != null) {
            uploadingStatusView?.visibility = VISIBLE
            uploadingStatusView?.setData(mNewsItem.draftId)
            tvVideoViews?.visibility = GONE
        } else {
            uploadingStatusView?.visibility = GONE
        }
    }

    /**
     * Gives super-fresh videos the under-review label, mask colors and a tinted icon, shows the
     * cover with the item image, and lays the text mask over it.
     */
    private fun initFreshVideoCard() {
        videoStatusArea?.visibility = View.VISIBLE
        tvAuditStatus?.text = resources.getString(R.string.video_status_under_review)
        tvAuditStatus?.setTextColor(
            ContextCompat.getColor(
                this.context,
                R.color.color_mask_l
            )
        )
        videoStatusArea?.setLayoutBackground(
            ContextCompat.getColor(
                this.context,
                R.color.color_mask_l_secondary
            )
        )
        ivAuditStatus?.setImageResource(R.drawable.infra_icon__superfresh_solid_filled)
        ivAuditStatus?.drawable?.setTint(
            ContextCompat.getColor(
                this.context,
                R.color.ugc_superfresh_tint
            )
        )

        ivCover?.showImage(mNewsItem.image)

        tvFreshVideoMask?.visibility = View.VISIBLE
    }

    override fun showThumb(upCount: Int, downCount: Int, docId: String?) {
        super.showThumb(upCount, downCount, docId)
    }

    /**
     * Only stores the id. The marker changes when the card is next bound and its docid matches.
     */
    fun setJustWatchedVideoDocId(docId: String) {
        this.justWatchedVideoDocId = docId
    }
}
