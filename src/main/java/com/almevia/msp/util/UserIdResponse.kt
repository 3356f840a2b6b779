/*
 * Reply from fetchUserId. UserId treats code 0 as success and logs message on failure.
 */
package com.almevia.msp.util

data class UserIdResponse (val id_str: String, val code: Int, val message: String)
