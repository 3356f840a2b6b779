package com.renteto.feature.share

/**
 * Links of the app's own pages that a share starts from: the article page ("/n/") and the video
 * page ("/videos/"), both routes of NBRouter.
 */
object ShareContentHelper {
    private const val SHARE_HOST = "https://www.dalnelin.com"

    @JvmStatic
    fun buildDocShareUrl(docId: String?): String = "$SHARE_HOST/n/$docId"

    @JvmStatic
    fun buildNativeVideoShareUrl(docId: String?): String = "$SHARE_HOST/videos/$docId"
}
