package attributiondata

import org.json.JSONObject

/**
 * The token of a clicked app-install ad, kept until the advertised app is installed or the token
 * expires.
 */
data class CachedAdToken(
    val appId: String,
    val adUnitId: String,
    val encryptedAdToken: String,
    val createdAt: Long,
    val expiresAt: Long,
) {
    companion object {
        fun fromJson(json: JSONObject) =
            CachedAdToken(
                appId = json.getString("app_id"),
                adUnitId = json.getString("ad_unit_id"),
                encryptedAdToken = json.getString("ad_token"),
                createdAt = json.getLong("created_at"),
                expiresAt = json.getLong("expires_at"),
            )
    }
}
