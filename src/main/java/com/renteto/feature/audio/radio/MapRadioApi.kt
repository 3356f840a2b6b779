/*
 * Requests one page of crime radio feeds for a zip and turns the JSON reply into a
 * MapRadioListResult. fetchRadioList stores the zip and adds the zip, offset and count parameters
 * before startUp. convert then copies that stored zip into the result, which RadioPlayList
 * compares to spot a zip change.
 */
package com.renteto.feature.audio.radio

import com.renteto.api.APIRequest
import com.renteto.api.FlowBaseAPI
import com.renteto.data.News
import kotlinx.coroutines.flow.Flow
import org.json.JSONException
import org.json.JSONObject

class MapRadioApi : FlowBaseAPI<MapRadioListResult>() {
    var zip: String? = null

    init {
        mApiRequest = APIRequest("map/crime-radio")
        mApiName = "crime-radio"
    }

    @Throws(JSONException::class)
    override fun convert(json: JSONObject): MapRadioListResult {
        val result = MapRadioListResult()
        result.zip = zip
        // A missing offset reads as 0 and a missing has_more reads as false, which overrides the
        // result's default of true.
        result.offset = json.optInt("offset")
        result.hasMore = json.optBoolean("has_more")
        val radioList = ArrayList<News>()
        val feeds = json.optJSONArray("radio_feeds")
        // Without radio_feeds in the reply, the result keeps an empty list.
        feeds?.let {
            for (i in 0 until it.length()) {
                it.optJSONObject(i).put("ctype", "safety_map_radio")
                radioList.add(News.fromJSON(it.optJSONObject(i)))
            }
        }
        result.radioList = radioList
        return result
    }

    fun fetchRadioList(zip: String?, offset: Int, count: Int): Flow<MapRadioListResult> {
        this.zip = zip
        mApiRequest.addPara("zip", zip)
        mApiRequest.addPara("offset", offset)
        mApiRequest.addPara("count", count)
        return startUp()
    }
}
