// Stand-in for Prebid Mobile's Bid (the winning OpenRTB bid of a bid response; the Prebid SDK is
// not served). Reads the fields of the bid's JSON.
package bidding

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

class WinningBid private constructor(val rawJson: String) {
    var id: String? = null
    var impid: String? = null
    var price: Double = 0.0
    var nurl: String? = null
    var burl: String? = null
    var adm: String? = null
    var adid: String? = null
    var adomain: List<String> = emptyList()
    var bundle: String? = null
    var cid: String? = null
    var crid: String? = null
    var tactic: String? = null
    var cat: List<String> = emptyList()
    var attr: List<Int> = emptyList()
    var protocol: Int = 0
    var language: String? = null
    var dealid: String? = null

    /** Id of this bid, sent with the events about it. */
    var bidId: String? = null

    /** The bid's payload for the network that renders it (an Audience Network bid's adm). */
    val payload: String?
        get() = adm

    /** The placement of the network that won through Prebid, once the app has resolved it. */
    var networkPlacementId: String? = null

    /** The bid's Prebid extension (ext.prebid): its targeting keywords and the format it won with. */
    val bidInfo = BidInfo()

    class BidInfo {
        /** The targeting keywords (hb_bidder, hb_pb ...). */
        @JvmField
        val keywords = HashMap<String, String>()

        /** The format the bid won with (ext.prebid.type: banner, native, video). */
        @JvmField
        var format: String? = null

        /** The display context the bid's ad may be shown in (null: any). */
        @JvmField
        var displayContext: HashMap<String, Set<String>>? = null
    }

    /** The OpenRTB loss reason last reported for this bid (0 while none was). */
    var lossReason: Int = 0
        private set

    /** Reports that this bid lost, with an OpenRTB loss reason code; the stand-in sends nothing. */
    fun reportLoss(reason: Int) {
        lossReason = reason
    }

    /** The creative id (crid). */
    val creativeId: String?
        get() = crid

    companion object {
        @JvmStatic
        fun fromJSONObject(context: Context?, json: JSONObject): WinningBid = WinningBid(json.toString()).apply {
            id = json.optString("id").ifEmpty { null }
            bidId = id
            impid = json.optString("impid").ifEmpty { null }
            price = json.optDouble("price", 0.0)
            nurl = json.optString("nurl").ifEmpty { null }
            burl = json.optString("burl").ifEmpty { null }
            adm = json.optString("adm").ifEmpty { null }
            adid = json.optString("adid").ifEmpty { null }
            adomain = strings(json.optJSONArray("adomain"))
            bundle = json.optString("bundle").ifEmpty { null }
            cid = json.optString("cid").ifEmpty { null }
            crid = json.optString("crid").ifEmpty { null }
            tactic = json.optString("tactic").ifEmpty { null }
            cat = strings(json.optJSONArray("cat"))
            attr = json.optJSONArray("attr")?.let { array -> List(array.length()) { array.optInt(it) } } ?: emptyList()
            protocol = json.optInt("protocol", 0)
            language = json.optString("language").ifEmpty { null }
            dealid = json.optString("dealid").ifEmpty { null }
            json.optJSONObject("ext")?.optJSONObject("prebid")?.let { prebid ->
                prebid.optJSONObject("targeting")?.let { targeting ->
                    for (key in targeting.keys()) {
                        bidInfo.keywords[key] = targeting.optString(key)
                    }
                }
                bidInfo.format = prebid.optString("type").ifEmpty { null }
            }
        }

        private fun strings(array: JSONArray?): List<String> =
            array?.let { List(it.length()) { index -> it.optString(index) } } ?: emptyList()
    }
}
