/*
 * Turns choices from the dislike dialog into a snackbar with an undo label, and into removal and
 * reporting of the video the fragment is showing. Each of the three callbacks ignores a null tag,
 * then passes showWithAction two blocks: the first shows an undo confirmation and tracks the undo,
 * the other pauses playback, drops the fragment's current item, refreshes its data and reports the
 * tag. The callbacks differ only in message text and in which report and log calls the second
 * block makes. The item removed is whichever one mCurrentItem names when that block runs; it is
 * not looked up from news.
 */
package com.renteto.feature.video.stream

import events.EventLogger
import app.source.SourcePage
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.data.News
import com.renteto.data.NewsTag
import com.renteto.feature.newslist.NewsTracker
import com.renteto.feature.newslist.dislike.DislikeReportApi
import com.renteto.feature.newslist.dislike.listener.DislikeDialogListener
import com.renteto.feature.video.VideoPlayUtils

class DislikeFeedbackListener(
    private val fragment: VideoStreamFragment,
    private val news: News
) : DislikeDialogListener {

    override fun onDislikeReport(newsTag: NewsTag?) {
        if (newsTag == null) {
            return
        }

        // A tag whose type is "4" gets the source message, filled from NewsTag.getSourceName; any
        // other type gets the tag message, filled from the tag's name.
        val message = if ("4" == newsTag.type) {
            String.format(fragment.getString(R.string.do_not_show_source), NewsTag.getSourceName(newsTag))
        } else {
            fragment.getString(R.string.do_not_show_tag, newsTag.name)
        }

        SnackbarHelper.showWithAction(
            message,
            fragment.getString(R.string.undo),
            {
                // Undo block: it shows a plain confirmation snackbar and records the undo with
                // "detail_ellipsis" as its source; no item is removed or reported here.
                SnackbarHelper.show(fragment.getString(R.string.undo_complete), null, null)
                NewsTracker.reportUndoNegativeFeedbackClick(
                    news.docid,
                    newsTag,
                    "detail_ellipsis",
                    news.contentType.toString()
                )
            },
            {
                VideoPlayUtils.pauseVideo("feedback")
                // logCheck is given the index before removeAt, so it sees the item being removed
                // rather than the one that shifts into that slot.
                fragment.logCheck(fragment.mCurrentItem)
                fragment.mNewsItems.removeAt(fragment.mCurrentItem)
                // updateData is called only after the list has changed, so the refresh works on
                // the shortened list.
                fragment.updateData()
                // The tag is wrapped in a one-element list that both the feedback post and the
                // event log receive, so both report the same single tag.
                val newsTags = listOf(newsTag)
                DislikeReportApi.postNegativeFeedbackDoc(newsTags, news)
                EventLogger.logNegativeFeedback(
                    SourcePage.NATIVE_VIDEO.displayName,
                    news.docId,
                    newsTags,
                    fragment.params.pushId,
                    news.log_meta,
                    null,
                    null,
                    null,
                    null,
                    news.contentType.toString(),
                    fragment.CHANNEL_NAME
                )
            },
            -1
        )
    }

    /**
     * Same flow as onDislikeReport, but the message is always the fixed "feedback submitted" text,
     * whatever the tag's type.
     */
    override fun onPolityReport(newsTag: NewsTag?) {
        if (newsTag == null) {
            return
        }

        SnackbarHelper.showWithAction(
            fragment.getString(R.string.feedback_submitted),
            fragment.getString(R.string.undo),
            {
                SnackbarHelper.show(fragment.getString(R.string.undo_complete), null, null)
                NewsTracker.reportUndoNegativeFeedbackClick(
                    news.docid,
                    newsTag,
                    "detail_ellipsis",
                    news.contentType.toString()
                )
            },
            {
                VideoPlayUtils.pauseVideo("feedback")
                fragment.logCheck(fragment.mCurrentItem)
                fragment.mNewsItems.removeAt(fragment.mCurrentItem)
                fragment.updateData()
                val newsTags = ArrayList<NewsTag>()
                newsTags.add(newsTag)
                DislikeReportApi.postNegativeFeedbackDoc(newsTags, news)
                EventLogger.logNegativeFeedback(
                    SourcePage.NATIVE_VIDEO.displayName,
                    news.docId,
                    newsTags,
                    fragment.params.pushId,
                    news.log_meta,
                    null,
                    null,
                    null,
                    null,
                    news.contentType.toString(),
                    fragment.CHANNEL_NAME
                )
            },
            -1
        )
    }

    /**
     * Same flow again, but the report goes through postReasonReportDoc and the log through
     * reportTags, which gets "detail_ellipsis" as its last argument where the other callbacks pass
     * CHANNEL_NAME.
     */
    override fun onDislikeReasonReport(newsTag: NewsTag?) {
        if (newsTag == null) {
            return
        }

        SnackbarHelper.showWithAction(
            fragment.getString(R.string.feedback_submitted),
            fragment.getString(R.string.undo),
            {
                SnackbarHelper.show(fragment.getString(R.string.undo_complete), null, null)
                NewsTracker.reportUndoNegativeFeedbackClick(
                    news.docid,
                    newsTag,
                    "detail_ellipsis",
                    news.contentType.toString()
                )
            },
            {
                VideoPlayUtils.pauseVideo("feedback")
                fragment.logCheck(fragment.mCurrentItem)
                fragment.mNewsItems.removeAt(fragment.mCurrentItem)
                fragment.updateData()
                // postReasonReportDoc takes the tag itself; the list built next exists only for
                // reportTags.
                DislikeReportApi.postReasonReportDoc(newsTag, news)
                val newsTags = ArrayList<NewsTag>()
                newsTags.add(newsTag)
                EventLogger.reportTags(
                    SourcePage.NATIVE_VIDEO.displayName,
                    news.docId,
                    newsTags,
                    fragment.params.pushId,
                    news.log_meta,
                    null,
                    null,
                    null,
                    null,
                    news.contentType.toString(),
                    "detail_ellipsis"
                )
            },
            -1
        )
    }
}
