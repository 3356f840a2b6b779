package com.renteto.feature.widgets

import android.os.Bundle

/**
 * Used to notify it when certain widgets become visible or hidden to the user.
 */
interface WidgetVisibilityListener {
    /**
     * data may be null when a widget type has nothing extra to report.
     */
    fun onWidgetVisibilityChanged(type: String, isVisible: Boolean, data: Bundle?)

    companion object {
        // Value passed as type for comment widgets.
        const val TYPE_COMMENT = "comment"
    }
}
