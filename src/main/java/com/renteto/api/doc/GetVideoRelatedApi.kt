/*
 * Requests related videos for a news item and fills two holders: mRelatedNews.relatedDocs from the
 * result array, and mSameAuthorNews from same_author_videos. The constructor adds the item's doc
 * id and vctx, the page type, the location zip and optional client history. It then creates
 * mRelatedNews with the item's docid. The paging, last-video and horizontal-scene setters must run
 * before the request. addSceneHorizontal also sets the flag that parsing reads to tag each kept
 * item.
 */
package com.renteto.api.doc

import androidx.lifecycle.LifecycleOwner
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.News
import com.renteto.data.RelatedNews
import com.renteto.data.location.LocationMgr
import com.renteto.feature.videocreator.VideoCreatorUtils
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedList

class GetVideoRelatedApi(
        news: News?,
        clientHistory: String?,
        listener: BaseAPIListener?,
        lfOwner: LifecycleOwner?
    ) : BaseAPI(listener, lfOwner) {
        /**
         * Set only by addSceneHorizontal. When true, every kept result item is marked
         * isFromHorizontalRelatedVideoRequest.
         */
        private var hasSceneParam = false
        private var mNewsItem: News?
        var cEnd = 0
        var mRelatedNews: RelatedNews
        var mSameAuthorNews: ArrayList<News>

        fun addCStartAndCEnd(cStart: Int, cEnd: Int) {
            this.cEnd = cEnd
            mApiRequest.addPara("cstart", cStart)
            mApiRequest.addPara("cend", cEnd)
        }

        fun addLastVideoInformation(lastDocId: String?, playTime: Long, restCount: Int) {
            mApiRequest.addPara("last_checked_doc_id", lastDocId)
            mApiRequest.addPara("last_video_played_time", playTime)
            mApiRequest.addPara("remaining_videos_count", restCount)
        }

        fun addSceneHorizontal() {
            mApiRequest.addPara("scene", "horizontal")
            hasSceneParam = true
        }

        override fun parseResponseContent(json: JSONObject) {
            var news: News?
            if (json.has("result")) {
                val const = json.optJSONArray("result")
                val list: MutableList<News?> = LinkedList()
                if (const != null) {
                    var i = 0
                    val n = const.length()
                    while (i < n) {
                        news = News.fromJSON(const.optJSONObject(i))
                        val type = news.contentType
                        // Onboarding-slide and creator-onboarding-banner items are kept only when
                        // VideoCreatorUtils.hasVideoUgcEntrance() returns true. Every other
                        // content type is kept.
                        if ((type !== News.ContentType.VIDEO_ON_BOARDING_SLIDES &&
                                    type !== News.ContentType.CREATOR_ONBOARDING_BANNER) ||
                            VideoCreatorUtils.hasVideoUgcEntrance()
                        ) {
                            if (hasSceneParam) {
                                news.isFromHorizontalRelatedVideoRequest = true
                            }
                            list.add(news)
                        }
                        i++
                    }
                }
                // relatedDocs is replaced whenever a result key exists. If that value is not an
                // array, relatedDocs becomes an empty list.
                mRelatedNews.relatedDocs = list
            }
            if (json.optJSONArray("same_author_videos") != null) {
                // The list is cleared before refilling, so a repeat parse does not duplicate
                // same-author items. When the key is absent, the previous list stays.
                mSameAuthorNews.clear()
                val ja = json.optJSONArray("same_author_videos")
                for (j in 0 until ja.length()) {
                    news = News.fromJSON(ja.optJSONObject(j))
                    mSameAuthorNews.add(news)
                }
            }
        }

        init {
            mSameAuthorNews = ArrayList()
            mApiRequest = APIRequest("contents/related-video")
            mApiName = "contents/related-video"
            mNewsItem = news
            if (mNewsItem != null) {
                mApiRequest.addPara("docid", mNewsItem!!.docId)
                val attr = mNewsItem!!.attrs
                if (attr != null) {
                    mApiRequest.addPara("vctx", attr.vctx)
                }
            }
            mApiRequest.addPara("page_type", "v_normal")
            val loc = LocationMgr.getInstance().currentLocation
            mApiRequest.addPara("zip", loc?.postalCode)
            if (clientHistory != null) {
                mApiRequest.addPara("client_history", clientHistory)
            }
            // A null news leaves the doc id null.
            val docId = mNewsItem?.docid
            mRelatedNews =
                RelatedNews(docId)
        }
    }
