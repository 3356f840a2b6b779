/*
 * Clears a server-side comment load session by id, running the request in the ViewModel scope with
 * error handling and collecting its flow while ignoring every value.
 */
package com.renteto.feature.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.CoroutineLauncher
import com.renteto.api.comment.ContentCommentService

class CommentViewModel : ViewModel() {

    fun clearCommentLoadSession(commentSessionId: String) {
        CoroutineLauncher.launchWithErrorHandler(viewModelScope, null) {
            ContentCommentService.service.clearCommentSession(
                commentSessionId
            ).collect {}
        }
    }
}
