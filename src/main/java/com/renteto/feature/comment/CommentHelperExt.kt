/*
 * Top-level helpers that start comment network requests on a caller-supplied coroutine scope, each
 * collecting a flow from CommentService.protobufService. Pre-check and permission answer through a
 * callback only on Success, and delete answers on Success or Error, while loading and any other
 * state are ignored. Like, dislike and report collect the flow but discard every emission. Report
 * items are first turned into URL-encoded JSON by convertReportToReason.
 */
package com.renteto.feature.comment

import app.util.GsonHolder
import com.renteto.api.ApiResponse
import com.renteto.api.CommentService
import com.renteto.feature.comment.option.bean.ReportCommentInfo
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns null for a null or empty list, so the report request then carries no reason.
 */
fun convertReportToReason(reports: List<ReportCommentInfo>?): String? {
    if (reports.isNullOrEmpty()) return null
    val reasons = reports.map {
        Reason(it.id, it.text)
    }
    // Serializes the list of Reason(id, text) with the shared Gson instance, then URL-encodes it
    // as UTF-8.
    return URLEncoder.encode(GsonHolder.gson.toJson(reasons), "UTF-8")
}

fun preCheckComment(scope: CoroutineScope, docId: String?, comment: String?, callback: (result: Boolean, reason: String?) -> Unit) {
    scope.launch {
        // The callback runs once per Success emission, so an error or loading state leaves the
        // caller with no answer.
        CommentService.protobufService.preCheckComment(docId, comment).collect { response ->
            when (response) {
                is ApiResponse.Success -> {
                    // Only reject == true fails the check, passing the server's reason, which may
                    // be null; a missing payload counts as a pass.
                    if (response.data?.data?.reject == true) callback(false, response.data?.data?.rejectReason) else callback(true, null)
                }
                else -> {}
            }
        }
    }
}

fun requestCommentPermission(scope: CoroutineScope, profileId: String?, callback: (allow: Boolean) -> Unit) {
    scope.launch {
        CommentService.protobufService.getCommentPermission(profileId).collect { response ->
            when (response) {
                is ApiResponse.Success -> {
                    // A null payload or null flag counts as not allowed.
                    callback(response.data?.data?.allowComment == true)
                }
                else -> {}
            }
        }
    }
}

fun CommentHelper.requestDeleteComment(scope: CoroutineScope, commentId: String, docid: String, replyId: String?, fromMpAuthor: Boolean, callback: ((result: Boolean) -> Unit)? = null) {
    scope.launch {
        CommentService.protobufService.deleteComment(commentId, docid, replyId, fromMpAuthor).collect { response ->
            when (response) {
                is ApiResponse.Success -> {
                    callback?.invoke(true)
                }
                is ApiResponse.Error -> {
                    callback?.invoke(false)
                }
                ApiResponse.Loading -> {}
            }
        }
    }
}

fun CommentHelper.requestDislikeComment(scope: CoroutineScope, commentId: String, preState: String?) {
    scope.launch {
        // Every emission, errors included, is dropped, so the caller gets no failure signal.
        CommentService.protobufService.dislikeComment(commentId, preState).collect {}
    }
}

fun CommentHelper.requestLikeComment(scope: CoroutineScope, commentId: String, checkIsFromAuthor: Boolean = false, docId: String?, preState: String?) {
    scope.launch {
        CommentService.protobufService.likeComment(commentId, checkIsFromAuthor, docId, preState).collect {}
    }
}

fun CommentHelper.requestReportComment(scope: CoroutineScope, commentId: String, items: List<ReportCommentInfo>?) {
    scope.launch {
        CommentService.protobufService.reportComment(
            commentId,
            reason = convertReportToReason(items)
        ).collect {}
    }
}
