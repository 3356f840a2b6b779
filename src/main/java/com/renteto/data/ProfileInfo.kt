/*
 * Builds a ProfileInfo from a user JSON object. Most strings are read with JsonUtils.optString.
 * The username and email go through EncryptionKeyManager.getField. Privacy is parsed by GsonHolder
 * and the nested profile object by SocialProfile.parse. Fields are JvmField so Java code reads
 * them directly. Each parse also overwrites the shared static jumpStart flag.
 */
package com.renteto.data

import android.text.TextUtils
import com.renteto.feature.content.social.bean.SocialProfile
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import app.util.EncryptionKeyManager
import app.util.GsonHolder
import app.util.JsonUtils

class ProfileInfo : Serializable {

    /**
     * Stays -1 when the userid key is absent.
     */
    var userId: Int = -1
    var userName: String? = null
    @JvmField
    var nickName: String? = null
    @JvmField
    var nbid: String? = null
    @JvmField
    var profile: String? = null
    @JvmField
    var profileId: String? = null
    @JvmField
    var time: String? = null
    @JvmField
    var location: String? = null
    @JvmField
    var privacy: PrivacyInfo? = null
    @JvmField
    var blocked: Int = 0
    @JvmField
    var email: String? = null
    @JvmField
    var birthday: String? = null
    @JvmField
    var gender: String? = null
    @JvmField
    var website: String? = null
    @JvmField
    var desc: String? = null
    @JvmField
    var shareUrl: String? = null
    @JvmField
    var userType: String? = null
    @JvmField
    var aiSummaryContent: String? = null
    @JvmField
    var socialProfile: SocialProfile? = null

    companion object {

        /**
         * A single static value shared by all instances. fromJson sets it on every call, so it
         * reflects the most recently parsed profile.
         */
        @JvmStatic
        var jumpStart = false

        @Throws(JSONException::class)
        fun fromJson(json: JSONObject?): ProfileInfo? {
            // A null input returns null without touching jumpStart.
            if (json == null) return null

            return ProfileInfo().also { p ->
                p.userId = JsonUtils.optInt(json, "userid", -1)
                p.userName = EncryptionKeyManager.getField("username", json)
                p.nickName = JsonUtils.optString("nickname", json)
                p.nbid = JsonUtils.optString("nbid", json)
                p.profile = JsonUtils.optString("profile_url", json)
                // Keep only the part before the first space (the date)
                JsonUtils.optString("createTime", json).takeIf { !TextUtils.isEmpty(it) }?.also { create ->
                    val index = create.indexOf(" ")
                    // A value such as "X Y" gives "X". With no space (index -1) or a leading space
                    // (index 0), time stays null.
                    if (index > 0) {
                        p.time = create.substring(0, index)
                    }
                }
                p.location = JsonUtils.optString("user_location", json)
                // privacy is set only when a privacy object is present, otherwise it stays null.
                json.optJSONObject("privacy")?.let {
                    p.privacy = GsonHolder.fromJson(PrivacyInfo::class.java, it.toString())
                }
                // Defaults to 0 when the blocked key is absent.
                p.blocked = JsonUtils.optInt(json, "blocked", 0)
                p.email = EncryptionKeyManager.getField("email", json)
                p.birthday = JsonUtils.optString("birthday_v2", json)
                p.gender = JsonUtils.optString("gender_v2", json)
                p.website = JsonUtils.optString("website", json)
                p.desc = JsonUtils.optString("desc", json)
                p.shareUrl = JsonUtils.optString("share_url", json)
                p.userType = JsonUtils.optString("user_type", json)
                p.aiSummaryContent = JsonUtils.optString("ai_summary_content", json)
                // This nested profile object is separate from the profile_url string read above.
                json.optJSONObject("profile")?.let { profileJson ->
                    p.socialProfile = SocialProfile.parse(profileJson)
                }
                // A missing key yields false, so parsing a profile without it clears a flag set by
                // an earlier parse.
                jumpStart = JsonUtils.optBoolean(json, "show_jump_start", false)
            }
        }
    }
}
