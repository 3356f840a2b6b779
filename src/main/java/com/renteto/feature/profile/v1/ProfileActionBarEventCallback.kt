/*
 * Hides the bottom shadow on a true event; false events change nothing, so this code never shows
 * the shadow again.
 */
package com.renteto.feature.profile.v1

import android.view.View
import app.callback.EventCallback
import app.ui.binding.UnifiedProfileBinding

class ProfileActionBarEventCallback(
    private val binding: UnifiedProfileBinding
) : EventCallback<Boolean> {
    override fun onEvent(event: Boolean) {
        if (event) {
            binding.bottomShadowLayout.visibility = View.GONE
        }
    }
}
