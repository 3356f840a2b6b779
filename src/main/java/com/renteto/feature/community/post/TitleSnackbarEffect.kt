/*
 * Shows the given text once as a short snackbar in the title's host; the suspend call returns only
 * when that snackbar is dismissed.
 */
package com.renteto.feature.community.post

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

class TitleSnackbarEffect(
    private val titleSnackbarHostState: SnackbarHostState,
    private val text: String
) {
    suspend operator fun invoke() {
        titleSnackbarHostState.showSnackbar(
            message = text,
            duration = SnackbarDuration.Short
        )
    }
}
