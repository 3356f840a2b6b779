package com.renteto.feature.videocreator.post

import W4.H_2
import W4.a_2

import com.renteto.feature.videocreator.R

class PostHomeFragmentDirections private constructor() {
    companion object {
        /**
         * Navigation action with no arguments, identified only by its resource id.
         */
        fun actionPostHomeToSearchPlaces(): H_2 {
            return a_2(R.id.action_post_home_to_search_places)
        }

        fun actionPostHomeToSelectCover(): H_2 {
            return a_2(R.id.action_post_home_to_select_cover)
        }
    }
}
