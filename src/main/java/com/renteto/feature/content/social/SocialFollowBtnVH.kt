/*
 * Drives one follow button, a TextView inside a feed view holder. setData stores the profile and
 * asks SocialFollowBinder for a binder, showing the button only when one is found. A click goes
 * through onFollowButtonClick, which logs, tells the listener, hands the switch to the binder and
 * then re-reads the profile from it. update(profile) reads the shared
 * FollowingSocialProfileManager.followUpdate list to choose the shown state, and setFollowed
 * redraws text, tint and colour for the current Style. The isFromClick flag, set by a click and
 * cleared by setData or by a pass of update(list) that finds no match, is what lets a click's
 * result show in a feed header instead of the list's verdict.
 */
package com.renteto.feature.content.social

import android.content.res.ColorStateList
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.renteto.R
import com.renteto.feature.content.binder.UIHolder
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.content.social.trackevent.SocialDetailTracker
import com.renteto.feature.widgets.textview.CenteredImageSpan

import feed.adapter.BaseViewHolder
import ads.events.FeedEventLogger

/**
 * A null style keeps TRANSPARENT, and isFeedHeader switches update(list) to judge the follow state
 * by whether the account is in the shared list.
 */
class SocialFollowBtnVH @JvmOverloads constructor(
    itemView: View?, style: Style?,
    private val isFeedHeader: Boolean = false
) : BaseViewHolder(itemView), UIHolder<SocialProfile?> {
    /**
     * A null view or one that is not a TextView fails this cast when the holder is built.
     */
    private val btn: TextView = itemView as TextView
    private var binder: SocialFollowBinder? = null
    private var cb: SocialFollowBinder.Callback? = null
    private var channelName: String? = null
    private var onClickFollowListener: ((Boolean) -> Unit)? = null
    private var mStyle: Style = Style.TRANSPARENT
    private var report: SocialReport.Follow? = null
    private var showFollowBtn = true
    /**
     * Set by a click so that the next update(list) shows the profile's own isFollowed even in a
     * feed header.
     */
    private var isFromClick = false

    enum class Style {
        TRANSPARENT, INFEED_REDESIGN, NEW_HEADER, NEW_HEADER2, STREAM_VIDEO, FEED_COMMENT, INFEED_STYLE2, FOLLOW_SUGGEST, PROFILE_HEAD,
        ONLY_TEXT
    }

    interface OnClickFollowListener {
        fun onClickFollow(isFollowed: Boolean)
    }

    /**
     * The listener captures the constructor's style, not a later setStyle value. A background is
     * set only for TRANSPARENT, NEW_HEADER2 and INFEED_STYLE2; other styles keep the layout's own
     * background.
     */
    init {
        btn.setOnClickListener { v ->
            onFollowButtonClick(
                this,
                style,
                v
            )
        }
        if (style != null) {
            mStyle = style
        }
        if (mStyle == Style.TRANSPARENT) {
            btn.background = AppCompatResources.getDrawable(context, R.drawable.shape_corner_8_btn_fill_color_2_border_1)
        } else if (mStyle == Style.NEW_HEADER2) {
            btn.background = AppCompatResources.getDrawable(context, R.drawable.shape_corner_7_btn_fill_5_border_1)
        } else if (mStyle == Style.INFEED_STYLE2) {
            btn.background = AppCompatResources.getDrawable(context, R.drawable.shape_corner_100_btn_fill_5_border_2)
        }
    }

    /**
     * The first entry with the same mediaId decides. In a feed header not reached by a click,
     * being in the list means followed, so a match shows "following" and no match shows "follow".
     * Otherwise the profile's isFollowed is used. A null list goes straight to the fallback below.
     */
    fun update(list: ArrayList<SocialProfile>?) {
        if (list != null) {
            for (profile in list) {
                if (profile.mediaId == this.profile?.mediaId) {
                    if (!this.isFromClick && this.isFeedHeader) {
                        this.setFollowed(true)
                    } else {
                        this.setFollowed(profile.isFollowed)
                    }
                    // Returning here skips the reset at the end, so isFromClick keeps its value
                    // until setData or a pass with no match.
                    return
                }
            }
        }
        if (!this.isFromClick && this.isFeedHeader) {
            this.setFollowed(false)
        } else {
            this.profile?.let { setFollowed(it.isFollowed) }
        }
        this.isFromClick = false
    }

    /**
     * The shown state comes from the held profile and the current followUpdate value, which is
     * null before the first fetch or follow, not from the argument.
     */
    override fun update(profile: SocialProfile?) {
        this.profile?.let {
            it.isFollowed = it.isFollowed
        }
        val videos: ArrayList<SocialProfile>? =
            FollowingSocialProfileManager.followUpdate.value as ArrayList<SocialProfile>?
        update(videos)
    }

    /**
     * Followed: the text becomes the following string, and some styles also get a tint or
     * background. Not followed: a follow label is built instead. PROFILE_HEAD is drawn in both
     * branches by a two-layer drawable and has empty text.
     */
    private fun setFollowed(followed: Boolean) {
        var textId = 0
        if (followed) {
            btn.setText(R.string.following_button)
            if (mStyle == Style.NEW_HEADER) btn.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.fill_5_duplicate_15
                    )
                ) else if (mStyle == Style.INFEED_STYLE2 || mStyle == Style.NEW_HEADER2) btn.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.fill_2_duplicate_3
                    )
                ) else if (mStyle == Style.FOLLOW_SUGGEST) btn.background =
                ContextCompat.getDrawable(context, R.drawable.shape_corner_7_btn_fill_6_border_0) else if (mStyle == Style.STREAM_VIDEO) btn.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black_op40))
            else if (mStyle === Style.PROFILE_HEAD) {
                btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                btn.setBackgroundResource(R.drawable.profile_follow_text)
                // Assumes both profile_follow drawables are LayerDrawables with at least two
                // layers; anything else fails the cast or the layer lookup.
                val drawable = btn.background as LayerDrawable
                drawable.getDrawable(0).setTint(
                    ContextCompat.getColor(context, R.color.text_color_2_variant_2)
                )
                drawable.getDrawable(1).setTint(
                    ContextCompat.getColor(context, R.color.text_color_16)
                )
                btn.gravity = Gravity.CENTER
                btn.text = ""
            }
        } else {
            if (mStyle == Style.NEW_HEADER) btn.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.app_red_duplicate_8
                    )
                ) else if (mStyle == Style.NEW_HEADER2) btn.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.fill_2
                    )
                ) else if (mStyle == Style.INFEED_STYLE2) btn.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.fill_2_duplicate_1
                    )
                ) else if (mStyle == Style.FOLLOW_SUGGEST) btn.background =
                ContextCompat.getDrawable(context, R.drawable.shape_corner_7_btn_fill_5_border_1) else if (mStyle === Style.PROFILE_HEAD) {
                btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                btn.setBackgroundResource(R.drawable.profile_follow)
                val drawable = btn.background as LayerDrawable
                drawable.getDrawable(0).setTint(
                    ContextCompat.getColor(context, R.color.text_color_2)
                )
                drawable.getDrawable(1).setTint(
                    ContextCompat.getColor(context, R.color.text_color_1)
                )
                btn.gravity = Gravity.CENTER
                btn.text = ""
            } else if (mStyle === Style.STREAM_VIDEO) {
                btn.text = ""
                btn.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.app_red))
            }
            // STREAM_VIDEO's empty text is overwritten here by the follow label, since only
            // PROFILE_HEAD skips it.
            if (mStyle !== Style.PROFILE_HEAD) {
                var centeredImageSpan: CenteredImageSpan
                if (mStyle === Style.TRANSPARENT || mStyle === Style.FEED_COMMENT || mStyle === Style.INFEED_STYLE2) {
                    centeredImageSpan =
                        CenteredImageSpan(context, R.drawable.mediaprofile_follow_icon)
                } else centeredImageSpan =
                    CenteredImageSpan(context, R.drawable.reposted_head_mediaprofile_follow_icon)
                val follow = context.getString(R.string.follow_upper1)
                val spanFollow = SpannableStringBuilder(follow)
                // "+ " is put before the follow text and the image span covers only index 0, so
                // the icon stands in for the plus and the space stays as a gap. INFEED_REDESIGN
                // and NEW_HEADER show the bare text.
                if (mStyle !== Style.INFEED_REDESIGN && mStyle !== Style.NEW_HEADER) {
                    spanFollow.insert(0, "+ ")
                    spanFollow.setSpan(
                        centeredImageSpan,
                        0,
                        1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                btn.text = spanFollow
            }
        }
        // Selected means "not followed", so selector backgrounds or colour lists can react to it.
        btn.isSelected = !followed
        // PROFILE_HEAD and ONLY_TEXT have no entry, so textId stays 0 and the current text colour
        // is kept.
        if (mStyle == Style.TRANSPARENT) {
            textId = R.color.button_color_1_variant1
        } else if (mStyle == Style.INFEED_REDESIGN) {
            textId = R.color.app_red
        } else if (mStyle == Style.FEED_COMMENT) {
            textId = if (followed) R.color.button_color_1_variant2 else R.color.app_red
        } else if (mStyle == Style.STREAM_VIDEO) {
            textId = if (followed) R.color.color_light_text_93 else R.color.color_light_text_97
        } else if (mStyle == Style.NEW_HEADER) {
            textId = if (followed) R.color.text_color_1_duplicate_2 else R.color.text_color_1_duplicate_3
        } else if (mStyle == Style.NEW_HEADER2) {
            textId = if (followed) R.color.color_light_text_93 else R.color.color_light_text_97
        } else if (mStyle == Style.INFEED_STYLE2) {
            textId = if (followed) R.color.color_light_text_93 else R.color.fill_2
        } else if (mStyle == Style.FOLLOW_SUGGEST) {
            textId = if (followed) R.color.color_light_text_88 else R.color.color_light_text_97
        }
        if (textId > 0) {
            btn.setTextColor(btn.getResources().getColor(textId))
        }
    }

    fun setCallback(cb: SocialFollowBinder.Callback?) {
        this.cb = cb
    }

    fun setChannelName(channelName: String?) {
        this.channelName = channelName
    }

    /**
     * After a click this is replaced by the binder's bean, and it becomes null if no binder was
     * bound.
     */
    private var profile: SocialProfile? = null

    /**
     * Each bind clears isFromClick. The button is hidden when showFollowBtn is false, the profile
     * is null or no binder is found. setShowFollowBtn therefore has to be called before this to
     * have an effect.
     */
    fun setData(profile: SocialProfile?) {
        this.profile = profile
        isFromClick = false
        if (showFollowBtn && profile != null) {
            binder = SocialFollowBinder.findBinder(profile)
            binder?.bind(this)
            btn.visibility = (if (binder == null) View.GONE else View.VISIBLE)
        } else {
            btn.visibility = View.GONE
        }
    }

    fun setEnable(enable: Boolean) {
        btn.isEnabled = enable
    }

    fun setOnClickFollowListener(onClickFollowListener: (Boolean) -> Unit) {
        this.onClickFollowListener = onClickFollowListener
    }

    fun setReport(report: SocialReport.Follow?) {
        this.report = report
    }

    fun setShowFollowBtn(showFollowBtn: Boolean) {
        this.showFollowBtn = showFollowBtn
    }

    /**
     * Only later setFollowed calls use the new style. The background chosen in init is not redone.
     */
    fun setStyle(style: Style) {
        mStyle = style
    }

    companion object {
        /**
         * The order matters: the flag is set first, the log and tracker run only when both profile
         * and report are set, and the listener gets the target state (the opposite of isFollowed)
         * before the binder switches.
         */
        private fun onFollowButtonClick(
            vh: SocialFollowBtnVH,
            style: Style?,
            v: View?
        ) {
            vh.isFromClick = true
            if (vh.profile != null && vh.report != null) {
                // Computed before switchState, so the log records the intended new state, not the
                // old one.
                val follow = !vh.profile!!.isFollowed
                FeedEventLogger.logFollowAction(follow, vh.profile!!.mediaId, vh.report)
                SocialDetailTracker.reportClickFollowOrUnfollow(vh.profile!!, vh.report!!)
            }
            vh.profile?.let { vh.onClickFollowListener?.invoke(!it.isFollowed) }
            vh.binder?.switchState(vh.cb)
            // Re-reads the profile from the binder so later clicks and updates use the bean the
            // binder now holds.
            vh.profile = vh.binder?.bean
        }
    }
}
