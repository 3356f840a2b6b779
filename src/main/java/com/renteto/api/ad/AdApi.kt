/*
 * Fetches the ad configuration from the ad server and applies it to application-wide fields and
 * stored preferences. The constructor builds the request parameters from the profile, account,
 * density, install time and postal code. parseResponseContent checks the response code, then
 * updates custom targeting, per-placement ad configs, logging and host settings, ad-free state,
 * the category allow list and the bad-ad filter, and ends by asking AdUtils to refresh the ad
 * config. Two small predicates classify the code, and toNonEmptyString turns each config object
 * into a stored string or null.
 */
package com.renteto.api.ad

import app.ads.AdLog
import app.ads.BadAdContentUpdater
import app.ads.AdUtils
import app.ads.BadAdFilter
import events.EventLogger
import android.text.TextUtils
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.GlobalDataCache
import com.renteto.data.card.AdListCard
import com.renteto.data.location.LocationMgr
import app.misc.ServerConfig
import java.util.TreeMap
import org.json.JSONObject
import app.push.AppState
import app.work3.MainThreadHandler
import app.util.GsonHolder
import app.util.PreferenceStore
import app.util.SpUtils
import app.util.getBoolean
import app.util.getInitPrefs
import app.util.putBoolean
import app.util.putString

open class AdApi(listener: BaseAPIListener?) : BaseAPI(listener) {
    init {
        mApiRequest = APIRequest("config")
        mApiName = "ad-config"
        mApiRequest.setApiServer(ServerConfig.getInstance().adUrl)
        // Profile id, user id, density and zip are optional: each is added only when present, so
        // the server receives no key rather than an empty value.
        val profileId = AppState.getProfileId()
        if (!TextUtils.isEmpty(profileId)) {
            mApiRequest.addPara("profile_id", profileId)
        }
        val globalDataCache = GlobalDataCache.getInstance()
        val userId = globalDataCache.activeAccount.userId
        // Negative user ids are not sent.
        if (userId >= 0) {
            mApiRequest.addPara("userid", userId)
        }
        var adDensity = globalDataCache.activeAccount.adDensity
        // The account's density wins, and the value stored under ad_density in the default
        // preferences is the fallback.
        if (TextUtils.isEmpty(adDensity)) {
            adDensity = SpUtils.getDefault().getString("ad_density", null)
        }
        if (!TextUtils.isEmpty(adDensity)) {
            mApiRequest.addPara("density", adDensity)
        }
        mApiRequest.addPara("install_time", AppState.installTime)
        // The stored postal code is preferred; otherwise the current location's postal code is
        // used, and with no location the zip stays null and is skipped.
        val zip = if (!TextUtils.isEmpty(AppState.postCode)) {
            AppState.postCode
        } else {
            if (LocationMgr.getInstance().currentLocation != null) {
                LocationMgr.getInstance().currentLocation.postalCode
            } else {
                null
            }
        }
        if (!TextUtils.isEmpty(zip)) {
            mApiRequest.addPara("zip", zip)
        }
    }

    override fun parseResponseContent(result: JSONObject?) {
        if (result == null) {
            return
        }
        // A missing code defaults to 1, which is neither success nor has bit 2 set, so nothing is
        // applied.
        val code = result.optInt("code", 1)
        // Code 0 is success, and any code with bit 2 set, such as 2 or 6, counts as a redis error,
        // which still applies everything below except the custom targeting update.
        if (isSuccess(code) || isRedisError(code)) {
            val isError = isRedisError(code)
            val application = ParticleApplication.instance
            // The targeting object is kept both as a map on the application and as raw text in
            // ads_settings.
            val customTargeting = result.optJSONObject("customTargeting")
            if (!isError) {
                if (customTargeting != null) {
                    application.customTargeting = AdUtils.jsonToMap(customTargeting.toString())
                    PreferenceStore.getInstance("ads_settings")
                        .setString("ad_custom_targeting", customTargeting.toString())
                    val targetingString = customTargeting.toString()
                    val properties: JsonObject
                    if (TextUtils.isEmpty(targetingString)) {
                        properties = JsonObject()
                    } else {
                        // A null parse result falls back to an empty object.
                        properties = GsonHolder.fromJson(JsonObject::class.java, targetingString) ?: JsonObject()
                        // Join the uid_NN parts in key order into a single "uid" property
                        val uidParts = TreeMap<String, String>()
                        // Only keys of the exact form uid_ plus two digits are collected; the
                        // TreeMap orders them as strings, so uid_01="ab" and uid_02="cd" become
                        // uid="abcd", and both part keys are removed.
                        for (key in properties.keySet()) {
                            if (key.matches(Regex("uid_\\d\\d"))) {
                                uidParts[key] = properties.get(key).asString
                            }
                        }
                        val uid = StringBuffer()
                        for ((key, value) in uidParts) {
                            uid.append(value)
                            properties.remove(key)
                        }
                        if (uid.length > 0) {
                            properties.addProperty("uid", uid.toString())
                        }
                    }
                    application.customTargetingProperties = properties
                    PreferenceStore.getInstance("ads_settings").setString(
                        "ad_custom_targeting_properties",
                        application.customTargetingProperties.toString()
                    )
                } else {
                    // Without customTargeting, both in-memory values are reset to empty and both
                    // stored strings are cleared.
                    application.customTargeting = HashMap()
                    PreferenceStore.getInstance("ads_settings").setString("ad_custom_targeting", "")
                    application.customTargetingProperties = JsonObject()
                    PreferenceStore.getInstance("ads_settings")
                        .setString("ad_custom_targeting_properties", "")
                }
            } else {
                AdLog.d("Skip update local cached custom targeting data from ad config server because there is some error with redis")
            }

            val ads = result.optJSONObject("ads")
            // noAds is true when ads is absent or an empty object; when ads is absent, the
            // per-placement fields below keep their previous values.
            val noAds = ads == null || ads.length() == 0
            application.noAds = noAds
            putBoolean("ad_sdk_no_ads", noAds)
            if (ads != null) {
                // Each placement is stored as its JSON text, or as null when the object is missing
                // or empty, both in memory and under its own preference key.
                val banner = toNonEmptyString(ads.optJSONObject("banner"))
                application.bannerPlacementId = banner
                putString("ad_sdk_banner_pid", banner)

                val interstitial = ads.optJSONObject("interstitial")
                application.interstitialAdsJson = toNonEmptyString(interstitial)
                // The interstitial object is also parsed into a card, which receives the raw
                // object even when it is null.
                application.interstitialAdCard = AdListCard.fromJSON(interstitial, false)
                PreferenceStore.getInstance("ads_settings")
                    .setString("ad_sdk_interstitial_ads", application.interstitialAdsJson)

                val related = toNonEmptyString(ads.optJSONObject("related"))
                application.relatedAdsConfig = related
                PreferenceStore.getInstance("ads_settings").setString("ad_sdk_related_ads", related)

                val inFeed = toNonEmptyString(ads.optJSONObject("in-feed"))
                application.inFeedAdsConfig = inFeed
                PreferenceStore.getInstance("ads_settings").setString("ad_sdk_in_feed_ads", inFeed)

                val tab = toNonEmptyString(ads.optJSONObject("tab"))
                application.tabAdsConfig = tab
                PreferenceStore.getInstance("ads_settings").setString("ad_sdk_tab_ads", tab)

                val tabBanner = toNonEmptyString(ads.optJSONObject("tab-banner"))
                application.tabBannerAdsConfig = tabBanner
                PreferenceStore.getInstance("ads_settings").setString("ad_sdk_tab_banner_ads", tabBanner)

                val videoBanner = toNonEmptyString(ads.optJSONObject("video-banner"))
                application.videoBannerAdsConfig = videoBanner
                PreferenceStore.getInstance("ads_settings").setString("ad_sdk_video_banner_ads", videoBanner)

                val huge = toNonEmptyString(ads.optJSONObject("huge"))
                application.hugeAdsConfig = huge
                PreferenceStore.getInstance("ads_settings").setString("ad_sdk_huge_ads", huge)

                val immersiveVideo = toNonEmptyString(ads.optJSONObject("immersive-video"))
                application.immersiveVideoAdsConfig = immersiveVideo
                PreferenceStore.getInstance("ads_settings")
                    .setString("ad_sdk_immersive_video_ads", immersiveVideo)

                val video = toNonEmptyString(ads.optJSONObject("video"))
                application.videoAdsConfig = video
                PreferenceStore.getInstance("ads_settings").setString("ad_sdk_video_ads", video)

                val article = toNonEmptyString(ads.optJSONObject("article"))
                application.articleAdsConfig = article
                PreferenceStore.getInstance("ads_settings").setString("ad_sdk_article_ads", article)

                val comment = toNonEmptyString(ads.optJSONObject("comment"))
                application.commentAdsConfig = comment
                PreferenceStore.getInstance("ads_settings").setString("ad_sdk_comment_ads", comment)

                val appOpen = toNonEmptyString(ads.optJSONObject("nb-appopen"))
                application.appOpenAdsJson = appOpen
                PreferenceStore.getInstance("ads_settings").setString("ad_sdk_nb_appopen_ads", appOpen)

                val local = toNonEmptyString(ads.optJSONObject("local"))
                application.localAdsConfig = local
                PreferenceStore.getInstance("ads_settings").setString("ad_sdk_local_ads", local)
            }

            // Missing log, logAdTitle, mes and init_msp_sdk flags read as false and are stored as
            // false.
            application.isAdLogEnabled = result.optBoolean("log")
            putBoolean("ad_sdk_log_enabled", application.isAdLogEnabled)
            application.logAdTitleEnabled = result.optBoolean("logAdTitle")
            putBoolean("ad_sdk_log_ad_title_enabled", application.logAdTitleEnabled)
            application.mesEnabled = result.optBoolean("mes")
            putBoolean("ad_sdk_mes_enabled", application.mesEnabled)
            // optString yields an empty string for a missing key, so mes_host is always
            // overwritten, whereas prebid_host below is replaced only by a non-empty value.
            application.mesHost = result.optString("mes_host")
            putString("ad_sdk_mes_host", application.mesHost)
            application.initMspSdk = result.optBoolean("init_msp_sdk")
            putBoolean("ad_sdk_init_msp_sdk", application.initMspSdk)
            val prebidHost = result.optString("prebid_host")
            if (!TextUtils.isEmpty(prebidHost)) {
                application.prebidHost = prebidHost
                putString("ad_sdk_prebid_host", prebidHost)
            }

            // With no ads_free_time the epoch defaults to 8, which the current time always
            // exceeds, leaving the donation flag as the only source of ad-free state.
            application.adsFreeTimeEpoch = result.optLong("ads_free_time", 8L)
            val adsFreeTime = application.adsFreeTimeEpoch
            application.isAdFree = getBoolean("has_donated", false) ||
                System.currentTimeMillis() < application.adsFreeTimeEpoch
            getInitPrefs().putLong(adsFreeTime, "ads_free_time_epoch")

            val categoryList = result.optJSONObject("article_first_category_list")
            // A missing category list yields an empty map and a null stored string.
            application.adTargetingCategories = if (categoryList != null) AdUtils.parseCategoryMap(categoryList) else HashMap()
            PreferenceStore.getInstance("ads_settings").setString(
                "ad_custom_targeting_article_category_allow_list",
                toNonEmptyString(categoryList)
            )

            val badAdContent = result.optJSONArray("bad_ad_content")
            val badAdThreshold = result.optDouble("bad_ad_threshold", 1.0)
            // The bad-ad content and the threshold, which defaults to 1.0, are handed to the
            // filter through a task posted on the main thread rather than applied here.
            MainThreadHandler.post(BadAdContentUpdater(BadAdFilter.INSTANCE, badAdThreshold, badAdContent))
            EventLogger.logEvent("app_open_ads_start_fetching_ads_handle_ad_config_response", null)
            // This runs last, after all application fields and preferences above are updated.
            AdUtils.refreshAdConfig(3)
        }
    }

    private fun toNonEmptyString(json: JSONObject?): String? {
        // Returns null for both a null and an empty object, so {} gives null and {"a":1} gives its
        // JSON text.
        return if (json != null && json.length() != 0) json.toString() else null
    }

    private fun isSuccess(code: Int): Boolean {
        return code == 0
    }

    private fun isRedisError(code: Int): Boolean {
        // Tests only bit 2, so code 3 is a redis error here while not being a success.
        return (code and 2) != 0
    }

    companion object {
        private const val TAG = "AdApi"
    }
}
