/*
 * Serializable name-and-id pair, with value equality from the data class.
 */
package com.renteto.data.video

import java.io.Serializable

data class VideoHashTag(val name: String, val id: String) : Serializable
