/*
 * Request body for fetchUserId. Gson serializes each property under its name as written, such as
 * device_id.
 */
package com.almevia.msp.util

data class UserIdRequest(val orgID: Int, val appID: Int, val ppid: String, val device_id: String, val email: String, val token: String)
