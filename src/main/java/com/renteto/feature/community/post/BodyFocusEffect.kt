/*
 * Moves keyboard focus to the body field through its focus requester when invoked.
 */
package com.renteto.feature.community.post

import androidx.compose.ui.focus.FocusRequester

class BodyFocusEffect(private val bodyFocusRequester: FocusRequester) {
    suspend operator fun invoke() {
        bodyFocusRequester.requestFocus()
    }
}
