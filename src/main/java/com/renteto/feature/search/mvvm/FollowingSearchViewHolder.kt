/*
 * Binds one row of a following-search list. The row shows the avatar, the name with its matched
 * part colored, an optional certification or badge icon, the bio with the keyword colored, and a
 * follow button. The one-argument bind gets the keyword from the owning fragment's parameter and
 * the impression id from the view model's page. It then calls the four-argument bind, which other
 * callers can also use directly. Tapping the row logs a click event with the account and
 * impression ids, then opens the profile.
 */
package com.renteto.feature.search.mvvm

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.logging.TaskScheduler
import app.analytics3.TrackingEvent2
import app.work3.DisplayUtils
import app.ads.EventParams
import com.renteto.R
import com.renteto.ParticleApplication
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.core.BaseViewHolder
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import java.util.Locale

class FollowingSearchViewHolder(view: View) : BaseViewHolder<SocialProfile>(view) {

    private val avatarView: NBImageView = itemView.findViewById(R.id.carousel_img)
    private val nickNameView: TextView = itemView.findViewById(R.id.name)
    private val descView: TextView = itemView.findViewById(R.id.language_name)
    private val follow = SocialFollowBtnVH(
        itemView.findViewById(R.id.follow_btn),
        SocialFollowBtnVH.Style.TRANSPARENT
    )

    override fun bind(model: SocialProfile) {
        super.bind(model)
        val frag = fragment
        // The fragment's parameter is read as the search keyword. The view model's page must be a
        // FollowingSearchPage, or the cast below throws a ClassCastException.
        val keyword = frag.parameter as String?
        val viewModel = frag.viewModel
        val impressionId = (viewModel.page as FollowingSearchPage).impressionId
        bind(model, keyword, impressionId, false)
    }

    fun bind(model: SocialProfile, keyword: String?, impressionId: String?, hideBtn: Boolean = false) {
        avatarView.loadImage(3, model.icon)
        nickNameView.text = getHighStringForHack(model.highlighted, model.name)
        // The width limit is reset to the full content width on every bind, so a recycled row that
        // once showed a badge does not keep the narrower limit.
        nickNameView.maxWidth =
            DisplayUtils.contentMaxWidth()
        val badge = model.certificatedBadges?.firstOrNull()
        if (badge != null) {
            val badgeView = itemView.findViewById<NBImageView>(R.id.bot_badge)
            // The badge is hidden before the type checks, so a recycled row that showed a badge
            // does not keep showing it.
            badgeView.visibility = View.GONE
            // Only the first badge is used, and it takes the dark or light icon to match the app's
            // current night mode.
            var icon: String?
            icon =
                if (ThemeManager.isNightMode(ParticleApplication.instance)) badge.darkIcon else badge.lightIcon
            // Only "certification" and "badge" types narrow the name by 144dp; other types leave
            // the badge view hidden and load no icon.
            if ("certification" == badge.type) {
                badgeView.visibility = View.VISIBLE
                badgeView.loadImage(20, icon)
                nickNameView.maxWidth =
                    DisplayUtils.contentMaxWidth() - DisplayUtils.dp(144)
            }
            else if ("badge" == badge.type) {
                badgeView.visibility = View.VISIBLE
                badgeView.loadImage(20, icon)
                nickNameView.maxWidth =
                    DisplayUtils.contentMaxWidth() - DisplayUtils.dp(144)
            }
        } else {
            itemView.findViewById<NBImageView>(R.id.bot_badge).visibility = View.GONE
        }
        // A null, empty or whitespace-only bio hides the description row instead of leaving blank
        // space.
        if (!model.about.isNullOrBlank()) {
            descView.visibility = View.VISIBLE
            descView.text = getHighString(keyword, model.about)
        } else {
            descView.visibility = View.GONE
        }
        // When hideBtn is true, the follow button gets no channel, report or profile from this
        // bind.
        if (!hideBtn) {
            follow.setChannelName("Search")
            follow.setReport(SocialReport.Follow.fromSearchMP())
            follow.setData(model)
        }
        // The click is logged first, and then the unified profile screen opens with media search
        // as its source.
        itemView.setOnClickListener {
            reportAccountClick(model.mediaId, impressionId)
            val intent =
                IntentBuilder.buildUnifiedMediaProfile(model, AppTrackProperty.FromSourcePage.MEDIA_SEARCH.toString())
            itemView.context.startActivity(intent)
        }
    }

    /**
     * Colors only the first case-insensitive match of keyword in target, lowercasing both with the
     * default locale. For example, target "Hello World" and keyword "wor" match at index 6, so 6
     * to 9 ("Wor") is colored. A null target returns null, and a null keyword returns the text
     * uncolored.
     */
    private fun getHighString(keyword: String?, target: String?): Spannable? {
        if (target == null) {
            return null
        }
        val spannable: Spannable = SpannableString(target)
        if (keyword == null) {
            return spannable
        }
        val s = target.lowercase(Locale.getDefault())
        val q = keyword.lowercase(Locale.getDefault())
        val i = s.indexOf(q)
        if (i >= 0) {
            val colorSpan = ForegroundColorSpan(-0xa5a6)
            spannable.setSpan(colorSpan, i, i + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    // The highlighted text marks the matched part with the \u200E and \u200F characters.
    private fun getHighStringForHack(highlighted: String, title: String?): Spannable? {
        if (title == null) {
            return null
        }
        val spannable: Spannable = SpannableString(title)
        val sText = "\u200E"
        val eText = "\u200F"
        var start = highlighted.indexOf(sText)
        val end = highlighted.indexOf(eText) - 1
        // A missing end marker gives end -2. Adjacent markers give start equal to end. Either case
        // skips coloring, as does an end past the title's length.
        if (start >= 0 && start < end && end <= title.length) {
            val colorSpan = ForegroundColorSpan(-0xa5a6)
            spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Schedules a search-account click event, passing impressionId as given, even when it is null.
     */
    private fun reportAccountClick(accountId: String, impressionId: String?) {
        val params =
            EventParams.of("account_id", accountId, "impression_id", impressionId)
        TaskScheduler.scheduleEvent(TrackingEvent2.CLICK_SEARCH_ACCOUNT, params)
    }
}
