/*
 * Navigation actions out of the post home screen. Each factory wraps one action ID in an
 * ActionOnlyNavDirections, which passes no arguments.
 */
package com.renteto.feature.videocreator.post

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.renteto.feature.videocreator.R

/**
 * The private constructor means callers use only the companion functions.
 */
class PostHomeFragmentDirections private constructor() {
    companion object {
        fun actionPostHomeToSearchPlaces(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_post_home_to_search_places)
        }

        fun actionPostHomeToSelectCover(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_post_home_to_select_cover)
        }
    }
}
