/*
 * Builds navigation directions for two actions leaving the edit screens. Each data class pairs a
 * fixed action ID with a Bundle that is rebuilt on every read of arguments, and callers obtain
 * them through the companion factories.
 */
package com.renteto.feature.videocreator.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renteto.feature.videocreator.VideoCreatorR
import com.renteto.feature.videocreator.model.VideoClip
import com.renteto.feature.videocreator.model.VideoDraft
import java.io.Serializable

class EditFragmentDirections private constructor() {
    data class ActionEditToPost(
        val videoDraft: VideoDraft? = null
    ) : NavDirections {
        override val actionId: Int = VideoCreatorR.ViewIdRes.action_edit_to_post

        override val arguments: Bundle
            get() = Bundle().apply {
                // The check runs on the class, not the value, so a null draft is still stored
                // under "videoDraft". Parcelable wins when both interfaces apply, and if neither
                // does, the bundle stays empty.
                if (Parcelable::class.java.isAssignableFrom(VideoDraft::class.java)) {
                    putParcelable("videoDraft", videoDraft as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(VideoDraft::class.java)) {
                    putSerializable("videoDraft", videoDraft as Serializable?)
                }
            }
    }

    data class ActionEditOptionsToTrimClip(
        val clip: VideoClip
    ) : NavDirections {
        override val actionId: Int = VideoCreatorR.ViewIdRes.action_edit_options_to_trim_clip

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(VideoClip::class.java)) {
                    putParcelable("clip", clip as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VideoClip::class.java)) {
                    putSerializable("clip", clip as Serializable)
                } else {
                    // Unlike the optional draft, a clip class implementing neither interface
                    // throws here on each read of arguments.
                    throw UnsupportedOperationException(VideoClip::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    companion object {
        /**
         * Omitting the draft yields a bundle holding a null videoDraft entry, as long as
         * VideoDraft implements one of the two interfaces.
         */
        fun actionEditToPost(videoDraft: VideoDraft? = null): NavDirections =
            ActionEditToPost(videoDraft)

        fun actionEditOptionsToTrimClip(clip: VideoClip): NavDirections =
            ActionEditOptionsToTrimClip(clip)
    }
}
