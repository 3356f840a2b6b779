/*
 * Holds a contact in memory with its name, optional photo, email and phone; hash, registration,
 * sent flag and friend count can be changed later.
 */
package com.renteto.feature.profile.contact.data

import android.graphics.Bitmap

data class InviteContact(
    val name: String,
    val photo: Bitmap?,
    val email: String?,
    val phone: String?,
    var hash: String?,
    var isRegUser: Boolean = false,
    var sent: Boolean = false,
    var friendCount: Int = 0
)
