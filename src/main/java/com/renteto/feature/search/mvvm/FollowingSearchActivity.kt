/*
 * Hosts a FollowingSearchFragment, creating a new one on each onCreateFragment call.
 */
package com.renteto.feature.search.mvvm

class FollowingSearchActivity :
    com.renteto.core.FragmentHostActivity() {

    override fun onCreateFragment(): FollowingSearchFragment {
        return FollowingSearchFragment()
    }
}
