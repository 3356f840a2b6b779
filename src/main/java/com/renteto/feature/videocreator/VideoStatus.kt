/*
 * Review states of a posted video: unviewed, approved, featured or rejected.
 */
package com.renteto.feature.videocreator

enum class VideoStatus {
    STATUS_UNVIEWED,
    STATUS_APPROVED,
    STATUS_FEATURED,
    STATUS_REJECTED;
}
