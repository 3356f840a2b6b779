/*
 * Turns a chosen share option into its helper and runs it, and tests whether a source string has
 * the short share-source form. Each shareToItem call builds a new helper around the activity and
 * ShareData and calls share() on it at once. Options with no case of their own fall to
 * DumbShareHelper.
 */
package com.renteto.feature.share.v2

import android.app.Activity
import android.text.TextUtils
import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem
import java.util.regex.Pattern

object ShareUtilV2 {

    // for email share to get call back
    const val CODE_REQUEST_EMAIL = 2021001;

    /**
     * Matches a or i followed by one or two digits. Because matches() needs the whole string to
     * fit, "a7" and "i12" pass while "a123" and "b1" fail.
     */
    private val SHARE_SOURCE_PATTERN = Pattern.compile("[ai]\\d{1,2}")

    @JvmStatic
    fun isShareSource(source: String?): Boolean {
        // Null and empty input return false before any matcher is created.
        if (TextUtils.isEmpty(source)) return false
        return SHARE_SOURCE_PATTERN.matcher(source).matches()
    }

    fun shareToItem(item: ShareAppOptionItem, activity: Activity, shareData: ShareData) {
        // The when expression yields the helper, and share() runs on whichever branch was taken,
        // the else fallback included.
        when (item) {
            ShareAppOptionItem.MAIL -> EmailShareHelper(activity, shareData)
            ShareAppOptionItem.MAILV2 -> EmailShareHelperV2(activity, shareData)
            ShareAppOptionItem.SHARE_LINK -> LinkShareHelper(activity, shareData)
            ShareAppOptionItem.SMS -> SMSShareHelper(activity, shareData)
            ShareAppOptionItem.FACEBOOK -> FacebookShareHelper(activity, shareData)
            ShareAppOptionItem.TWITTER -> TwitterShareHelper(activity, shareData)
            ShareAppOptionItem.CLIPBOARD -> ClipboardShareHelper(activity, shareData)
            ShareAppOptionItem.WHATSAPP -> WhatsappShareHelper(activity, shareData)
            ShareAppOptionItem.INSTAGRAM -> InstagramShareHelper(activity, shareData)
            ShareAppOptionItem.FB_MESSENGER -> FbMessengerShareHelper(activity, shareData)
            ShareAppOptionItem.FB_STORY -> FacebookStoryShareHelper(activity, shareData)
            ShareAppOptionItem.FB_GROUP -> FacebookGroupShareHelper(activity, shareData)
            ShareAppOptionItem.TELEGRAM -> TelegramShareHelper(activity, shareData)
            ShareAppOptionItem.Nextdoor -> NextdoorShareHelper(activity, shareData)
            ShareAppOptionItem.LINE -> LineShareHelper(activity, shareData)
            ShareAppOptionItem.KAKAO -> KakaoShareHelper(activity, shareData)
            else -> DumbShareHelper(activity, shareData)
        }.share()
    }

}
