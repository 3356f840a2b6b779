/*
 * Adds a search query and an impression id to a page of social profiles.
 */
package com.renteto.feature.search.mvvm

import com.renteto.core.BasePage
import com.renteto.feature.content.social.bean.SocialProfile

class FollowingSearchPage : BasePage<SocialProfile>() {
    var impressionId: String? = null
    var query: String? = null
}
