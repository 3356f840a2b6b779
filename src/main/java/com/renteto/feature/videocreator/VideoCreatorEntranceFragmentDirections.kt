/*
 * Builds the navigation actions that leave the permissions step for either the album list or the
 * recording screen. The class cannot be instantiated, so callers use the companion factories. Each
 * factory returns its action as a NavDirections whose arguments bundle is rebuilt from the data
 * class fields on every read.
 */
package com.renteto.feature.videocreator

import androidx.navigation.NavDirections
import android.os.Bundle

public class VideoCreatorEntranceFragmentDirections private constructor() {
    public data class ActionPermissionsToAlbumList(
        public val videoDraftId: String? = null,
        public val backToFinish: Boolean = false
    ) : NavDirections {
        public override val actionId: Int = R.id.action_permissions_to_album_list

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null videoDraftId is still put under its key, so the receiving side sees the
                // key present with a null value.
                result.putString("videoDraftId", this.videoDraftId)
                result.putBoolean("backToFinish", this.backToFinish)
                return result
            }
    }

    public data class ActionPermissionsToRecord(
        public val videoDraftId: String? = null
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_permissions_to_record

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("videoDraftId", this.videoDraftId)
                return result
            }
    }

    public companion object {
        public fun actionPermissionsToAlbumList(videoDraftId: String? = null, backToFinish: Boolean
                = false): NavDirections = ActionPermissionsToAlbumList(videoDraftId, backToFinish)

        public fun actionPermissionsToRecord(videoDraftId: String? = null): NavDirections =
                ActionPermissionsToRecord(videoDraftId)
    }
}
