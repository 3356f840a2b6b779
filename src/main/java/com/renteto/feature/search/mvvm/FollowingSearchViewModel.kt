/*
 * Builds the data source from the keyword parameter, which may be null.
 */
package com.renteto.feature.search.mvvm

import com.renteto.core.BaseViewModel
import com.renteto.feature.content.social.bean.SocialProfile

class FollowingSearchViewModel : BaseViewModel<SocialProfile, String>() {

    override fun onCreateDataSource(parameter: String?): FollowingSearchDataSource {
        return FollowingSearchDataSource(parameter)
    }
}
