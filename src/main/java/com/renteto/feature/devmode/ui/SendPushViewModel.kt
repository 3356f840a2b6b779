/*
 * Backs a developer screen that builds a push payload from a bundled asset template and sends it
 * through SendPushApiV2. The caller sets selectedTemplate, rid and comment_id, and
 * updateEnablePushState turns them into the send button's enabled flag, published as a StateFlow.
 * payloadInfo reads the template asset and fills its placeholders from rid, comment_id, a cached
 * news item matching rid, and the current time. sendPush attaches that payload, blocks for a delay
 * that depends on the template, dispatches, and toasts success or failure from the result code.
 */
package com.renteto.feature.devmode.ui

import android.os.Build
import android.widget.Toast
import androidx.lifecycle.ViewModel
import appcontext.AppContextHolder
import app.focus.AssetReader
import com.renteto.api.settings.devmode.SendPushApiV2
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.devmode.ui.PUSH_TEMPLATE.*
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ads.AdLog
import app.util.getString
import app.common.ui.ToastUtils

class SendPushViewModel : ViewModel() {

    /**
     * Its keys become docWithCommentList, which docIdList offers as rid choices for the comment
     * templates.
     */
    val pushCommentList = mapOf(
        "0wKAW3n3" to "slvb7k39hk1s",
        "0wKEj1v2" to "slw0s60ddhvk",
        "0wIMiCZp" to "sltbct0ech4e",
        "0wKxiPon" to "slvznj2unqup",
        "0wKXLMRP" to "slw0423gf26f",
        "0wKxCkBm" to "slw0ls4fdlt3",
        "0wKNke1e" to "slvn3z36os0j",
        "0wK5GhPy" to "slvbx03si1bv",
        "0wKtpEXP" to "slwbob32u8jn",
        "0wJuFvY6" to "slwfui2kgu0f",
    )

    // doc ids that have a known comment id in pushCommentList
    val docWithCommentList = pushCommentList.keys.toList()
    /**
     * Null or shorter than five characters disables sending; substituted for ###rid###, with null
     * becoming empty.
     */
    var rid: String? = null
    /**
     * Comment templates need it to be at least five characters long before sending is enabled.
     */
    var comment_id: String = ""

    /**
     * Filled once in init and not refreshed if the cache changes later.
     */
    var preparedRidList = mutableListOf<String>()

    // Collects the doc ids of cached news cards as rid candidates
    init {
        // A null bestNewsList leaves the list empty, and items that are not NEWS or have no docid
        // are skipped.
        GlobalDataCache.getInstance().bestNewsList?.run {
            forEach {
                if (News.ContentType.NEWS == it.contentType) {
                    it.docid?.let { docId -> preparedRidList.add(docId) }
                }
            }
        }
    }

    /**
     * Any PUSH_TEMPLATE missing here makes payloadInfo throw at its !!.
     */
    val templateMap = mapOf(
        NEWS to "push/push_news.json",
        COMMENT to "push/comment_push.txt",
        NEWS_WITH_FEEDBACK to "push/normal_push_with_feedback.json",
        POST_COMMENT to "push/post_comment_push.json",
        CRIME_MAP to "push/local_map_alert_push.json",
        DIALOG_PUSH to "push/dialog_push.txt",
        MULTI_DIALOG to "push/multi_dialog_push.txt",
        CRIME_DIALOG_PUSH to "push/crime_dialog_push.json",
        DIALOG_PUSH_D10_3 to "push/dialog_style7_d10_3.json",
        DIALOG_PUSH_D10_8 to "push/dialog_style7_d10_8.json",
        DIALOG_PUSH_D10_10 to "push/dialog_style7_d10_10.json",
        DIALOG_PUSH_D10_14 to "push/dialog_style7_d10_14.json",
    )

    /**
     * Rebuilt on each read, in enum declaration order.
     */
    val pushTemplates: List<String> get() = PUSH_TEMPLATE.entries.toList().map { it.template }

    val listWithRidField = listOf(NEWS, COMMENT, NEWS_WITH_FEEDBACK, POST_COMMENT, MULTI_DIALOG, DIALOG_PUSH, CRIME_MAP)

    val listWithCommentIdField = listOf(COMMENT, POST_COMMENT)

    /**
     * Resolved through PUSH_TEMPLATE.fromValue on every use, so all checks below depend on that
     * lookup.
     */
    var selectedTemplate: String = "news"

    fun currentTemplateHasCommentIdField(): Boolean {
        return PUSH_TEMPLATE.fromValue(selectedTemplate) in listWithCommentIdField
    }

    fun currentTemplateHasRidField(): Boolean {
        return PUSH_TEMPLATE.fromValue(selectedTemplate) in listWithRidField
    }

    var _pushToken: String? = null
    val pushToken: String
        get() {
            // Only the first read loads; afterwards _pushToken is non-null, so an empty result is
            // kept and never retried.
            if (_pushToken == null) refreshPushTokenFromSF()
            return _pushToken ?: ""
        }

    private fun refreshPushTokenFromSF() {
        var pushTokenFromSF = getString("push_token_gcm", null)
        AdLog.logWarning("push token: $pushTokenFromSF")
        if (pushTokenFromSF != null) {
            // Removes every occurrence, for example GCPPabc becomes abc.
            pushTokenFromSF = pushTokenFromSF.replace("GCPP", "")
        }
        _pushToken = pushTokenFromSF ?: ""
    }

    private val _enablePushButtonState = MutableStateFlow(false)
    val enablePushButtonState = _enablePushButtonState.asStateFlow()

    fun enablePushButton() {
        _enablePushButtonState.value = true
    }

    /**
     * Comment templates draw rids from the fixed doc list, and all others from the cached news
     * ids.
     */
    val docIdList: List<String> get() = when (PUSH_TEMPLATE.fromValue(selectedTemplate)) {
        COMMENT, POST_COMMENT -> {
            docWithCommentList
        }

        else -> {
            preparedRidList
        }
    }

    val payloadInfo: String get() {
        val selectedPushTemplate = PUSH_TEMPLATE.fromValue(selectedTemplate)
        // Throws if the template has no map entry or the asset read returns null.
        var payloadData = AssetReader.readAsset(AppContextHolder.context, templateMap[selectedPushTemplate]!!)!!
        val rid = this.rid
        var data = payloadData.replace("###rid###", rid ?: "")

        // try to get news with rid:
        val news = GlobalDataCache.getInstance().run {
            // A null rid matches only a news item whose docid is also null.
            bestNewsList?.firstOrNull { it.docid == rid }
        }

        data = if (news == null) {
            data.replace("###alert###", "alert for - $rid").replace("###title###", "title for - $rid")
        } else {
            // With a match, alert and title both take the news title, and a fixed image id in the
            // template is replaced by the news image.
            data.replace("###alert###", news.title).replace("###title###", news.title).replace("2aJhMM_0eIkE09G00", news.image)
        }

        data = data.replace("###subtitle###", "subtitle for - $rid")
            .replace("###comment_id###", comment_id)

        // The current millisecond time makes the push id differ on each read.
        return data.replace("testid-jkjfdk-j1342-4281-####push-id###", "testid-jkjfdk-j1342-4281-" + System.currentTimeMillis())
    }

    fun updateEnablePushState() {
        val selectedPushTemplate = PUSH_TEMPLATE.fromValue(selectedTemplate)
        val rid = this.rid
        // For example, "abcd" disables sending and "abcde" passes this check.
        if (rid.isNullOrEmpty() || rid.length < 5) {
            _enablePushButtonState.value = false
            return
        }

        // Comment templates also need a valid comment_id; all other templates are enabled once rid
        // passes.
        if (selectedPushTemplate == POST_COMMENT || selectedPushTemplate == COMMENT) {
            _enablePushButtonState.value = comment_id.length >= 5
            return
        }

        _enablePushButtonState.value = true
    }

    fun sendPush() {
        val selectedPushTemplate = PUSH_TEMPLATE.fromValue(selectedTemplate)

        // The response is cast back to SendPushApiV2 to read its code, and only 0 counts as
        // success.
        val api = SendPushApiV2 { response ->
            val ok = (response as SendPushApiV2).sendResultCode == 0
            ToastUtils.showToast(Toast.LENGTH_LONG, if (ok) "push send success!" else "push send failure!")
        }
        // The payload, including its timestamp, is built here, before either sleep.
        api.setPayloadInfo(payloadInfo)

        // Depends on enum declaration order: templates with ordinal 5 or more take the dialog
        // path.
        if (selectedPushTemplate!!.ordinal > 4) {
            // Dialog Push is not available on Android 9 and earlier versions
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                (selectedPushTemplate == MULTI_DIALOG || selectedPushTemplate == CRIME_DIALOG_PUSH)
            ) {
                ToastUtils.showToast(Toast.LENGTH_LONG, "Dialog Push is not support on Android 9 and below versions")
                return
            }
            ToastUtils.showToast(
                Toast.LENGTH_LONG,
                "Push the app to background. \nThe Dialog push will be shown up after 5 seconds!",
            )
            // Blocks the calling thread for four seconds, giving time to background the app as the
            // toast asks.
            Thread.sleep(4000)
            api.dispatch()
        } else {
            // Other templates wait one second before dispatch.
            Thread.sleep(1000)
            api.dispatch()
        }
    }
}
