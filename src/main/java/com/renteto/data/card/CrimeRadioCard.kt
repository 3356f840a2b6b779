/*
 * Crime radio card that Gson deserializes whole, filling crimeRadioInfo from the crime_radio_info
 * key; the factory then keeps that same object's raw JSON text in jsonStr, or null when the key is
 * absent.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject
import app.util.GsonHolder
import com.google.gson.annotations.SerializedName

class CrimeRadioCard : Card() {
    @SerializedName("crime_radio_info")
    var crimeRadioInfo: CrimeRadioInfo? = null
    var jsonStr: String? = null

    override fun getContentType(): News.ContentType {
        return News.ContentType.CRIME_RADIO
    }

    /**
     * The id is appended by string concatenation, so a missing info or id becomes the literal text
     * null in the link.
     */
    fun getShareLink(): String {
        return "https://h5.app.example/mp/crime/audio?id=" + crimeRadioInfo?.crimeId
    }

    override fun getTitle(): String? {
        return ""
    }

    companion object {
        private const val serialVersionUID = 1L
        @JvmStatic
        fun fromJson(json: JSONObject?): CrimeRadioCard? {
            json ?: return null
            val crimeRadioCard = GsonHolder.fromJson(
                CrimeRadioCard::class.java,
                json.toString()
            )
            val radioInfo = json.optJSONObject("crime_radio_info")
            crimeRadioCard?.jsonStr = if (radioInfo != null) radioInfo.toString() else null
            return crimeRadioCard
        }
    }
}
