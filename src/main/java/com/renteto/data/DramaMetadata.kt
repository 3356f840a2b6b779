/*
 * Carries one drama's display and playback data, including its chapters. fromJson fills an
 * instance from org.json, hands ad_info to Gson and each chapter_list entry to
 * DramaChapter.fromJson. deepCopy gives an instance whose chapters can change without touching the
 * source.
 */
package com.renteto.data

import com.google.gson.Gson
import org.json.JSONObject
import java.io.Serializable

class DramaMetadata: Serializable {
    var dramaName: String? = null
    var dramaCoverImage: String? = null
    var coverImage: String? = null
    var dramaIntro: String? = null
    /**
     * Starts at 1 for hand-built instances, but fromJson overwrites it with optInt, which gives 0
     * when chapter_id is absent.
     */
    @JvmField
    var chaptId: Int = 1
    var videoType: String? = null
    var originalVideoUrl: String? = null
    @JvmField
    var dramaId: String? = null
    var free_episodes_count: Int = 0
    var total_episodes_count: Int = 0
    var lock_text: String? = null
    var dramaOnelinkText: String? = null
    var dramaOnelink: String? = null
    var nextText: String? = null
    var chapterList: List<DramaChapter>? = null
    var bannerImg: String? = null
    var adInfo: DramaAdInfo? = null
    var subtitle_config_url: String? = null
    fun deepCopy() = DramaMetadata().apply {
        dramaName = this@DramaMetadata.dramaName
        dramaId = this@DramaMetadata.dramaId
        chaptId = this@DramaMetadata.chaptId
        videoType = this@DramaMetadata.videoType
        originalVideoUrl = this@DramaMetadata.originalVideoUrl
        dramaCoverImage = this@DramaMetadata.dramaCoverImage
        coverImage = this@DramaMetadata.coverImage
        dramaIntro = this@DramaMetadata.dramaIntro
        free_episodes_count = this@DramaMetadata.free_episodes_count
        total_episodes_count = this@DramaMetadata.total_episodes_count
        lock_text = this@DramaMetadata.lock_text
        dramaOnelinkText = this@DramaMetadata.dramaOnelinkText
        dramaOnelink = this@DramaMetadata.dramaOnelink
        nextText = this@DramaMetadata.nextText
        // Each chapter is copied through its own deepCopy, so edits to the copy never reach the
        // source; a null list stays null.
        chapterList = this@DramaMetadata.chapterList?.map { it.deepCopy() }?.toList()
        bannerImg = this@DramaMetadata.bannerImg
        // Shared, not copied; DramaAdInfo has only val fields, so neither object can change it
        // through this reference.
        adInfo = this@DramaMetadata.adInfo
        subtitle_config_url = this@DramaMetadata.subtitle_config_url
    }

    /**
     * True only for the exact, case-sensitive value "shorts"; null gives false.
     */
    fun isPreview() = videoType == "shorts"

    companion object {
        fun fromJson(json: JSONObject?): DramaMetadata? {
            json ?: return null
            // A parse failure keeps the fields read so far
            return DramaMetadata().apply {
                runCatching {
                    dramaName = json.optString("drama_name")
                    dramaId = json.optString("drama_id")
                    chaptId = json.optInt("chapter_id")
                    videoType = json.optString("video_type")
                    originalVideoUrl = json.optString("original_video_url")
                    dramaCoverImage = json.optString("drama_cover_img")
                    coverImage = json.optString("cover_img")
                    dramaIntro = json.optString("drama_intro")
                    free_episodes_count = json.optInt("free_episodes_count")
                    total_episodes_count = json.optInt("total_episodes_count")
                    lock_text = json.optString("lock_text")
                    dramaOnelinkText = json.optString("drama_onelink_text")
                    dramaOnelink = json.optString("drama_onelink")
                    nextText = json.optString("next_text")
                    bannerImg = json.optString("banner_img")
                    subtitle_config_url = json.optString("subtitle_config_url")
                    // A Gson error here is caught by runCatching, which then skips chapter_list,
                    // so a bad ad_info leaves chapterList null.
                    adInfo = json.optJSONObject("ad_info")?.let {
                        Gson().fromJson(it.toString(), DramaAdInfo::class.java)
                    }
                    val chapterArray = json.optJSONArray("chapter_list")
                    // An absent, non-array or empty chapter_list leaves chapterList null rather
                    // than an empty list.
                    if (json.has("chapter_list") && (chapterArray?.length() ?: 0) > 0) {
                        val chapters = mutableListOf<DramaChapter>()
                        // The list is attached before it is filled, so if the loop throws, the
                        // chapters added so far are kept.
                        chapterList = chapters
                        chapterArray?.let { array ->
                            repeat(array.length()) {
                                // Non-object entries make optJSONObject return null and are
                                // skipped, so [obj, 5, obj] yields two chapters.
                                DramaChapter.fromJson(array.optJSONObject(it))?.let { chapter ->
                                    chapters.add(chapter)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
