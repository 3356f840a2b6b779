/*
 * Returns the fragment given at construction on every call, as a function value.
 */
package com.renteto.feature.video.stream

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer(
    private val thisViewModels: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return thisViewModels
    }
}
