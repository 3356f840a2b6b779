/*
 * Holds one map marker's data (coordinates, incident details, audio, vote and reaction counts, UI
 * flags) and presents it to the feed as a Card of the scattered-point content type.
 */
package com.renteto.feature.map

import com.google.android.gms.maps.model.LatLng
import com.renteto.data.News
import com.renteto.data.card.Card
import com.renteto.feature.comment.emoji.bean.EmojiBean

/**
 * As a data class, equals and hashCode also compare the UI flags such as verticalExpanded and
 * correctClick, so toggling them changes equality.
 */
data class ScatteredPoint(
    var id: String,
    var lat: Double,
    var lng: Double,
    var type: String,
    var category: String,
    var riskLevel: Int,
    var markIcon: String,
    var date: String,
    var address: String,
    var caseNumber: String,
    var agency: String,
    var desc: String,
    var audio: String,
    var transcript: String?,
    var showRadioIcon: Boolean?,
    var correctCount: Int,
    var incorrectCount: Int,
    var audioSource: String?,
    var image: String?,
    var link: String?,
    var state: String?,
    var docid: String,
    var up: Int,
    var commentCount: Int,
    var shareCount: Int,
    var totalEmojiCount: Int,
    val emojis: ArrayList<EmojiBean> = arrayListOf(),
    var correctClick: Boolean? = null,
    var verticalExpanded: Boolean = false,
    var sexOffenderPoint: SexOffenderPoint?
) : Card() {
    /**
     * Matches only the exact, case-sensitive type string.
     */
    fun isRadio() = type == "crime_radio_event"

    fun getLatLng() = LatLng(lat, lng)

    /**
     * The link is built from id alone.
     */
    fun getShareLink() = "https://h5.app.example/mp/crime/audio?id=${id}"

    override fun getContentType(): News.ContentType = News.ContentType.SCATTERED_POINT
}
