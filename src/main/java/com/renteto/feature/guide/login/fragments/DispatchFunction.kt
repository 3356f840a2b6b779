/*
 * Wraps five different calls behind one single-argument function, with the integer kind choosing
 * which one runs. Kinds 0 to 3 pass the stored target and the given value to a static fragment
 * handler. Any other kind checks whether the value's owner equals the target.
 */
package com.renteto.feature.guide.login.fragments

import com.renteto.feature.newslist.dislike.data.FeedbackSubMenu
import com.renteto.feature.newslist.dislike.fragment.ReportCarouselPageFragment
import com.renteto.feature.share.ShareAppOptionItem
import com.renteto.feature.share.ShareScreenshotDialogFragment
import com.renteto.feature.videocreator.post.PostHomeFragment
import model.Holder
import model.Owner

class DispatchFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts the value to the type its handler expects, so a mismatched type throws
     * ClassCastException, while null passes through the nullable casts.
     */
    override fun invoke(value: Any?) = when (kind) {
        0 -> SelectLoginChannelBottomFragment.onCountChanged(target as SelectLoginChannelBottomFragment?, value as Int?)
        1 -> ReportCarouselPageFragment.bindSubMenu(target as ReportCarouselPageFragment?, value as FeedbackSubMenu?)
        2 -> ShareScreenshotDialogFragment.onShareOptionSelected(target as ShareScreenshotDialogFragment?, value as ShareAppOptionItem?)
        3 -> PostHomeFragment.onErrorCode(target as PostHomeFragment?, value as Int?)
        else -> (value as Holder).owner == target as Owner?
    }
}
