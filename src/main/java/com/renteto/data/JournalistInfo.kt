/*
 * Serializable media profile with an id, name, icon, follow state, follower count and optional
 * badges.
 */
package com.renteto.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Property names stay snake_case to match incoming keys directly.
 */
@Keep
data class JournalistInfo(
    val media_id: String?,
    val media_name: String?,
    val media_icon: String?,
    val followed: Int = 0,
    val follower_count: Int = 0,
    val certifications_badges: List<CertificationBadge>? = null
) : Serializable
