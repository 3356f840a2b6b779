/*
 * Handles bookmarking and un-bookmarking of News items from feed and detail screens, and keeps an
 * in-memory set of saved doc ids. toggleSave uses isSaved to decide which way to go. It then
 * updates the item's savedCount, reports events and pushes the change to ChannelSyncManager. The
 * server request is either sent through sendSaveRequest or left to snackbar callbacks. A guest
 * user who has not yet been prompted is sent to login instead, and nothing else changes. The set
 * is shared, so every read and write here locks on the set itself.
 */
package app.misc

import events.EventLogger
import ads.events.NewsEventReporter
import androidx.fragment.app.FragmentActivity
import app.util.PreferenceStore
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.api.doc.LikeDocExternalLinkApi
import com.renteto.api.doc.SaveDocApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment
import com.renteto.feature.guide.login.fragments.SingleTargetClickListener
import com.renteto.feature.newsdetail.NewsDetailActivity
import json.JsonParams
import melritro.ChannelSyncManager
import org.json.JSONObject

/**
 * Manages article save operations, including bookmarking, un-bookmarking,
 * and maintaining a local cache of saved document IDs.
 */
object ArticleSaveManager {
    /**
     * Doc ids bookmarked in this process. toggleSave adds to it when saving and isSaved reads it,
     * both under the set's own lock.
     */
    @JvmField
    val savedDocIds = HashSet<String>()

    /**
     * Returns true only when this call bookmarked the article. A null docid, the login prompt or
     * an un-bookmark all return false.
     */
    fun toggleSave(
        news: News?,
        activity: FragmentActivity,
        channelId: String?,
        position: Int,
        viewType: News.ViewType?,
        fromPageName: String?,
        serverLogMeta: String?,
        savedListener: OnSavedListener?
    ): Boolean {
        if (news?.docid == null) return false

        var isSaved = false

        // Ask the user to log in first if the app has not prompted yet in this session,
        // the active account is of type 0 and the user was never asked from the save button before.
        if (!ParticleApplication.instance.started
            && GlobalDataCache.getInstance().activeAccount.accountType == ParticleAccount.GUEST_ACCOUNT
            && !PreferenceStore.getBoolean("asked_login_bookmark", false)
        ) {
            val intent = IntentBuilder.buildLogin(
                "Save Button",
                R.string.login_dialog_bookmark_article,
                SelectLoginChannelFragment.ShowType.BOTTOM
            )
            activity.startActivityForResult(intent, 113)

            // Both flags are set before returning, so the next tap goes straight to the save logic
            // instead of prompting again.
            PreferenceStore.putBoolean("asked_login_bookmark", true)
            ParticleApplication.instance.started = true
            return false
        } else {
            // The direction depends only on the in-memory set, not on any server state.
            val isAlreadySaved = isSaved(news.docId)
            val isDetailPage = activity is NewsDetailActivity
            val sourcePage = if (isDetailPage) "articlePage" else "stream"
            if (isAlreadySaved) {
                // User wants to un-bookmark this article
                NewsEventReporter.reportLikeDoc(
                    news, channelId, serverLogMeta,
                    false, fromPageName,
                    sourcePage
                )

                // The count drops locally at once. The clamp at the end of the method keeps it
                // from going below zero.
                news.savedCount -= 1
                ChannelSyncManager.syncNews(news)

                // With a listener, the request is sent from the snackbar callbacks (with an undo action).
                if (savedListener != null) {
                    SnackbarHelper.showWithAction(
                        activity.getString(R.string.quick_article_snack_unsaved),
                        activity.getString(R.string.undo),
                        SaveFeedbackClickListener(
                            news,
                            activity,
                            channelId,
                            position,
                            viewType,
                            fromPageName,
                            serverLogMeta,
                            savedListener
                        ),
                        SnackbarSaveCallback(news, activity, channelId, position),
                        0
                    )
                } else {
                    sendSaveRequest(news, activity, channelId, position)
                }
            } else {
                // User wants to bookmark the article
                if (news.savedTime == null) {
                    sendSaveRequest(news, activity, channelId, position)

                    val docId = news.docId
                    val logSourcePage = if (isDetailPage) "Article Page" else "Stream Page"
                    EventLogger.commonEvent(
                        "Save Button",
                        JSONObject(JsonParams.of("docid", docId, "Source Page", logSourcePage).toString()),
                        false,
                        false
                    )
                }

                NewsEventReporter.reportLikeDoc(
                    news, channelId, serverLogMeta,
                    true, fromPageName,
                    sourcePage
                )

                news.savedCount += 1
                val docid: String = news.docid
                // Same lock as isSaved, so a concurrent check never sees the set mid-update.
                synchronized(savedDocIds) {
                    savedDocIds.add(docid)
                }
                ChannelSyncManager.addNews(news)
                isSaved = true

                // Without a listener, show the saved message here.
                if (savedListener == null) {
                    SnackbarHelper.show(
                        activity.getString(R.string.quick_article_snack_saved),
                        activity.getString(R.string.manage_bookmarks),
                        SingleTargetClickListener(activity, 9)
                    )
                }
            }

            // Handle article detail page UI logic
            if (isDetailPage) {
                // The cast matches the is-check that set isDetailPage.
                val detailActivity: NewsDetailActivity = activity as NewsDetailActivity
                detailActivity.bottomBarHelper.updateSaveIcon()
            }
        }

        // Example: an un-save on a count of 0 takes it to -1, which is reset to 0 here.
        if (news.savedCount < 0) news.savedCount = 0
        return isSaved
    }

    /**
     * Returns false for a null or empty id. Otherwise it runs a membership test on savedDocIds
     * under its lock.
     */
    fun isSaved(docId: String?): Boolean {
        if (docId.isNullOrEmpty()) return false
        synchronized(savedDocIds) {
            return savedDocIds.contains(docId)
        }
    }

    fun sendSaveRequest(
        news: News,
        activity: FragmentActivity,
        channelId: String?,
        position: Int
    ) {
        // Doc ids starting with "http" are treated as external links and saved by url and title.
        // Any other id goes through SaveDocApi with the channel, position and the item's log_meta.
        if (!news.docid.startsWith("http")) {
            val api = SaveDocApi(null, news, activity)
            api.setParams(
                news.docid, channelId,
                position, true, null, news.log_meta
            )
            api.dispatch()
        } else {
            val api = LikeDocExternalLinkApi(null, null)
            api.setParams(news.url, news.title)
            api.dispatch()
        }
    }
}
