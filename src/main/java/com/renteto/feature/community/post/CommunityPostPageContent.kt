/*
 * Composes the community post page by handing the fragment's three view models, a welcome flag and
 * back and image-select callbacks to the fragment's CommunityPostPage.
 */
package com.renteto.feature.community.post

import androidx.compose.runtime.Composable
import app.util.PreferenceStore
import com.renteto.feature.videocreator.image.preview.ImagePreviewViewModel
import com.renteto.feature.videocreator.location.VideoLocationViewModel

class CommunityPostPageContent(private val fragment: CommunityPostFragment) {

    @Composable
    fun invoke() {
        val selectedImageModel: ImagePreviewViewModel = fragment.selectedImageModel
        val locationModel: VideoLocationViewModel = fragment.locationModel
        val viewModel: CommunityPostCreationViewModel = fragment.viewModel
        // The welcome is shown until the flag has been stored once
        val showWelcome: Boolean = !PreferenceStore.getBoolean("showed_com_post_welcome", false)
        val fragment2: CommunityPostFragment = fragment
        // Back presses go first to the fragment's onBackPressed; only when it returns false is the
        // host activity finished, and nothing is finished if the fragment has no activity.
        fragment.CommunityPostPage(selectedImageModel, locationModel, viewModel, {
            // onBackClick
            if (!fragment2.onBackPressed()) fragment2.activity?.finish()
        }, {
            // onImageSelectClick
            fragment2.startSelectImage()
        }, showWelcome, null)
    }
}
