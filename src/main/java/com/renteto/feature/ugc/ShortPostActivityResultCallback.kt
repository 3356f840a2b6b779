/*
 * When the detail screen returns RESULT_OK and an item is cached, its comments and count are
 * updated from the returned intent. cachedNews is mutable, so the result lands on whichever item
 * is set when it arrives, and null makes the result ignored.
 */
package com.renteto.feature.ugc

import android.app.Activity
import com.renteto.data.News
import com.renteto.data.card.UGCShortPostCard
import com.renteto.data.comment.Comment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Copies the comment list and comment count returned by the post detail screen into the cached news item.
 */
class ShortPostActivityResultCallback(
    var cachedNews: News?
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // A local copy of the var, so the rest of the method works on one stable non-null item.
        val cachedNews = cachedNews ?: return

        val data = result.data
        val commentList = data?.getSerializableExtra("comment_list") as ArrayList<*>?
        commentList?.let {
            val card = cachedNews.card
            if (card is UGCShortPostCard) {
                // The returned list replaces the comments rather than merging with them: an empty
                // list clears them, and a missing extra leaves them untouched. Elements that are
                // not Comment are dropped.
                card.commentList.clear()
                it.forEach {
                    if (it is Comment) {
                        card.commentList += (it)
                    }
                }
            }
        }
        data?.let {
            // -1 marks a missing extra and keeps the old count, while 0 is accepted.
            val commentCount = it.getIntExtra("comment_count", -1)
            if (commentCount > -1) {
                cachedNews.commentCount = commentCount
            }
        }
    }
}
