/*
 * Builds the navigation action from the cover editor back to the post home screen, carrying the
 * draft and the post content as bundle arguments. The companion factory is the way to get one,
 * since the outer constructor is private.
 */
package com.renteto.feature.videocreator.cover

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.model.VideoPostContent
import java.io.Serializable

class SelectCoverFragmentDirections private constructor() {

    data class ActionEditCoverToPostHome(
        val videoDraft: VideoDraft? = null,
        val videoPostContent: VideoPostContent? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.action_edit_cover_to_post_home

        override val arguments: Bundle
            get() = Bundle().also { bundle ->
                if (Parcelable::class.java.isAssignableFrom(VideoDraft::class.java)) {
                    // Each argument goes under its own key: as a Parcelable when its class
                    // implements Parcelable, otherwise as a Serializable, and if it is neither,
                    // the key is left out.
                    bundle.putParcelable("videoDraft", this.videoDraft as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(VideoDraft::class.java)) {
                    bundle.putSerializable("videoDraft", this.videoDraft as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(VideoPostContent::class.java)) {
                    bundle.putParcelable("videoPostContent", this.videoPostContent as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(VideoPostContent::class.java)) {
                    bundle.putSerializable("videoPostContent", this.videoPostContent as Serializable?)
                }
            }
    }

    companion object {
        /**
         * Both arguments default to null, and a null is still put into the bundle under its key
         * when the class check passes.
         */
        fun actionEditCoverToPostHome(
            videoDraft: VideoDraft? = null,
            videoPostContent: VideoPostContent? = null
        ): NavDirections = ActionEditCoverToPostHome(videoDraft, videoPostContent)
    }
}
