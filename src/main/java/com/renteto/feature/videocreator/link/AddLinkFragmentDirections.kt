/*
 * Supplies navigation directions for the add-link page; its one factory wraps the
 * urlCreationToShortPost action id, which carries no arguments.
 */
package com.renteto.feature.videocreator.link

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renteto.feature.videocreator.R

class AddLinkFragmentDirections private constructor() {
    companion object {
        fun urlCreationToShortPost(): NavDirections {
            return ActionOnlyNavDirections(R.id.urlCreationToShortPost)
        }
    }
}
