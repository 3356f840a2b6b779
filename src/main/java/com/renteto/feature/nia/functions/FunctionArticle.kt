/*
 * Turns a News item into a JSON string holding its id, title, avatar and source, by filling a
 * FunctionArticle and serializing it with Gson.
 */
package com.renteto.feature.nia.functions

import android.text.TextUtils
import com.google.gson.Gson
import com.renteto.data.News

data class FunctionArticle(
    val docid: String,
    val title: String,
    val avatar: String? = null,
    val source: String? = null
) {
    companion object {
        public fun toNewsString(news: News): String? {
            // A missing docid returns an empty string instead of JSON, while a missing title only
            // becomes an empty name.
            val docId = news.docid ?: return ""
            val name = news.title ?: ""
            var avatar = news.mediaInfo?.icon
            // TextUtils.isEmpty counts both null and "" as absent, so either case falls back to
            // the media icon.
            if (TextUtils.isEmpty(avatar)) {
                avatar = news.mediaIcon
            }
            return Gson().toJson(
                FunctionArticle(
                    docId,
                    name,
                    avatar,
                    news.source
                )
            )
        }
    }
}
