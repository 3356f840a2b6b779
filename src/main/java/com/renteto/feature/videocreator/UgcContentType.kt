/*
 * Maps each kind of user post to the string code stored in type.
 */
package com.renteto.feature.videocreator

enum class UgcContentType(val type: String) {
    SHORT_POST("short_post"),
    VIDEO("native_video"),
    COMMUNITY("com_post")
}
