/*
 * A card that previews a reposted short post or article inside another post. bind shows or hides
 * the inner repostView depending on whether there is a RepostInfo. It fills the icon, source name,
 * cover image and title according to the subtype, and can attach a click that opens the matching
 * detail screen. The init block sets the card styling once, while bind can run again and sets the
 * visibility of each optional image on every call.
 */
package com.renteto.feature.ugc

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.RepostViewBinding
import app.glide.ImageUrlHelper
import app.source.SourcePage
import com.google.android.material.card.MaterialCardView
import com.renteto.R
import com.renteto.common.trackevent.bean.ArticleParams
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.videocreator.post.api.ArticleRepostInfo
import com.renteto.feature.videocreator.post.api.RepostInfo
import com.renteto.feature.videocreator.post.api.ShortPostRepostInfo
import app.work3.DisplayUtils

class RepostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {
    private val binding = RepostViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // In the layout editor the radius and stroke are set as raw values instead of going
        // through DisplayUtils.
        if (!isInEditMode) {
            radius = DisplayUtils.dpToPx(10) * 1f
            strokeWidth = DisplayUtils.dpToPx(2)
            elevation = 0f
        } else {
            radius = 10f
            strokeWidth = 2
            elevation = 0f
        }
        setCardBackgroundColor(context.getColor(R.color.base_1))
        strokeColor = context.getColor(R.color.base_d)
    }

    /**
     * Shows the reposted item, or hides the view and returns false when there is none.
     */
    fun bind(repostInfo: RepostInfo?, setClick: Boolean = true): Boolean {
        // Only the inner repostView is hidden; the card's own visibility is left as it is, and the
        // false result tells the caller nothing was shown.
        if (repostInfo == null) {
            binding.repostView.visibility = View.GONE
            return false
        } else {
            binding.repostView.visibility = View.VISIBLE
        }
        if (setClick) {
            binding.repostView.setOnClickListener {
                // The `when` blocks here have no else branch, and the two used as expressions
                // compile only because these two subtypes cover every RepostInfo.
                when (repostInfo) {
                    is ShortPostRepostInfo -> {
                        // The docid is passed both as the screen's id and inside the tracking
                        // ArticleParams.
                        context.startActivity(
                            UGCShortPostDetailActivity.getIntent(
                                context,
                                repostInfo.docid,
                                false,
                                ArticleParams().apply {
                                    docid = repostInfo.docid
                                })
                        )
                    }

                    is ArticleRepostInfo -> {
                        // The article screen is told the user came from a UGC short post.
                        val intent = Intent(context, NewsDetailActivity::class.java).apply {
                            putExtra("doc_id", repostInfo.docid)
                            putExtra("action_source", SourcePage.UGC_SHORT_POST)
                        }
                        context.startActivity(intent)
                    }
                }
            }
        }
        if (!repostInfo.mediaIcon.isNullOrBlank()) {
            binding.mediaImage.visibility = View.VISIBLE
            binding.mediaImage.loadImage(repostInfo.mediaIcon)
        } else {
            binding.mediaImage.visibility = View.GONE
        }

        // A non-blank mediaName wins; otherwise articles fall back to articleSource, and a short
        // post with a blank name gets null text.
        binding.contentText.text =
            (repostInfo.mediaName?.takeIf { it.isNotBlank() } ?: (repostInfo as? ArticleRepostInfo)?.articleSource)
        val mediaCover = when (repostInfo) {
            is ShortPostRepostInfo -> {
                // The first image's url, or null when the list is null or empty, which hides
                // avatarImage below.
                repostInfo.shortPostImages?.getOrNull(0)?.url
            }

            is ArticleRepostInfo -> {
                ImageUrlHelper.getImageUrl(12, repostInfo.articleImage)
            }
        }
        if (mediaCover != null) {
            binding.avatarImage.visibility = View.VISIBLE
            binding.avatarImage.loadImage(mediaCover)
        } else {
            binding.avatarImage.visibility = View.GONE
        }
        binding.nameText.text = when (repostInfo) {
            is ShortPostRepostInfo -> {
                // A blank title falls back to the post body, so a post with title "" and content
                // "hi" shows "hi".
                repostInfo.title.takeIf { it.isNotBlank() } ?: repostInfo.shortPostContent
            }

            is ArticleRepostInfo -> {
                repostInfo.title
            }
        }
        return true
    }
}
