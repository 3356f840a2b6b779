/*
 * Keeps the view model's post body in step with the text field: a snapshot flow reads the field's
 * plain text, drops repeated values and passes each new one to CommunityPostBodyCollector.
 */
package com.renteto.feature.community.post

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.distinctUntilChanged

class CommunityPostBodyObserver(
    private val postBodyFieldValue: MutableState<TextFieldValue>,
    private val communityPostViewModel: CommunityPostCreationViewModel
) {
    suspend operator fun invoke() {
        // Only the text is read, so a change to just the selection or composition gives an equal
        // value that distinctUntilChanged drops; snapshotFlow never completes, so invoke suspends
        // until its coroutine is cancelled.
        snapshotFlow { postBodyFieldValue.value.annotatedString.text }
            .distinctUntilChanged()
            .collect(collector = CommunityPostBodyCollector(communityPostViewModel = communityPostViewModel))
    }
}
