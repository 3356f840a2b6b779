/*
 * Dispatches an untyped callback value by kind: 0 sends it to onPinCommentError as an Exception, 1
 * gives a ButtonListener a new ContentAccessResultCallback, others cast it to ResultEvent.
 */
package com.renteto.feature.comment

import o7.ButtonListener
import o7.ContentAccessResultCallback
import outcomes.ResultEvent

internal class CommentResultHandler(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> CommentHelperKt.onPinCommentError(value as Exception)
            1 -> Unit.also { (value as ButtonListener).setContentResultCallback(ContentAccessResultCallback()) }
            else -> Unit.also { value as ResultEvent }
        }
    }
}
