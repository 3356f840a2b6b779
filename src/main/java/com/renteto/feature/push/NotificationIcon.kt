/*
 * Holds string keys for the notification icon variants v1 to v4, with v0 as the default.
 */
package com.renteto.feature.push

object NotificationIcon {
    const val ICON_V1 = "v1"
    const val ICON_V2 = "v2"
    const val ICON_V3 = "v3"
    const val ICON_V4 = "v4"

    const val ICON_DEFAULT = "v0"
}
