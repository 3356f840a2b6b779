/*
 * Sends negative-feedback reports by building a NegativeFeedbackDocApi, setting its target id,
 * tags and source, and dispatching it. No result is returned. Two helpers target a document id,
 * and one targets a module id. @JvmOverloads lets Java callers leave out source, which then
 * defaults to null.
 */
package com.renteto.feature.newslist.dislike

import com.renteto.api.doc.NegativeFeedbackDocApi
import com.renteto.data.Dislikeable
import com.renteto.data.NewsTag

object DislikeReportApi {
    @JvmStatic
    @JvmOverloads
    fun postNegativeFeedbackDoc(selectTags: List<NewsTag?>?, dislikeable: Dislikeable, source: String? = null) {
        val endDislikeProcessApi = NegativeFeedbackDocApi(null)
        endDislikeProcessApi.setParam(dislikeable.docId, selectTags)
        endDislikeProcessApi.setSource(source)
        endDislikeProcessApi.dispatch()
    }

    @JvmStatic
    @JvmOverloads
    fun postNegativeFeedbackModule(newsTag: NewsTag?, moduleId: String?, source: String? = null) {
        val endDislikeProcessApi = NegativeFeedbackDocApi(null)
        // The module id takes the place of a document id here, and a single tag is passed instead
        // of a list.
        endDislikeProcessApi.setParam(moduleId, newsTag)
        endDislikeProcessApi.setSource(source)
        endDislikeProcessApi.dispatch()
    }

    @JvmStatic
    @JvmOverloads
    fun postReasonReportDoc(newsTag: NewsTag, dislikeable: Dislikeable, source: String? = null) {
        val endDislikeProcessApi = NegativeFeedbackDocApi(null)
        // Wraps the single reason in a one-element list so it is sent in the same form as
        // postNegativeFeedbackDoc.
        val reportTag = ArrayList<NewsTag>()
        reportTag.add(newsTag)
        endDislikeProcessApi.setParam(dislikeable.docId, reportTag)
        endDislikeProcessApi.setSource(source)
        endDislikeProcessApi.dispatch()
    }

}
