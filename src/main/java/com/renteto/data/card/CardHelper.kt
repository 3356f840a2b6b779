/*
 * Chooses a card parser from a content-type string and returns the parsed card, or null. Most
 * types go to the card class's own fromJson. A few use a constructor, the shared GsonHolder, or a
 * new Gson with a custom deserializer registered. Several strings share a parser: "shortvideo",
 * "native_video" and "super_fresh_video" all build VideoNativeCard, and both follow strings build
 * FeedFollowSuggestionCard. Callers get null both for unknown types and from parsers that reject
 * their input, so a null result does not say which case happened.
 */
package com.renteto.data.card

import app.ads.AdUtils
import com.google.gson.GsonBuilder
import com.renteto.data.card.topmedias.TopMediasCard
import com.renteto.data.card.topmedias.UploadVideoCard
import com.renteto.feature.audio.data.card.AudioNativeCard
import com.renteto.feature.audio.radio.MapRadio
import app.util.GsonHolder
import org.json.JSONObject

object CardHelper {

    var LOG_TAG = "CardHelper"
    /**
     * Matching uses exact strings, so type names are case-sensitive and an unlisted type falls to
     * the else branch.
     */
    @JvmStatic
    fun generateCard(json: JSONObject?, contentType: String): Card? {
        // A null JSON returns before the type is checked. Even "ad_list", whose branch never reads
        // json, gives null in that case.
        if (json == null) return null
        // The "ad_list" branch ignores json and parses the string from AdUtils.getAdListJson
        // instead. The "weather" branch passes an empty string as its second argument.
        return when (contentType) {
            "social_profile" -> SocialProfileCard(json)
            "activity" -> GenericTopicCard.fromJson(json)


            "upload_video" -> UploadVideoCard.fromJson(json)
            "small_trending_card" -> SmallTrendingNewsCard.fromJson(json)
            "hot_trending_card" -> HotTrendingNewsCard.fromJson(json)
            "hot_trending_news" -> HotTrendingNewsItemCard.fromJson(json)
            "news_module" ->  NewsModuleCard.fromJson(json)

            // social
            "community_post_module" -> CommunityModuleCard.fromJson(json)
            "com_post" -> CommunityCard.fromJson(json)

            // local news
            "local_portal_module" -> LocalPortalCard.fromJson(json)


            // deal
            "prompt_jump_deal_list" -> PromptDealListCard.fromJson(json)
            "prompt_jump_deal_detail" -> PromptDealDetailCard.fromJson(json)
            "prompt_jump_deal_tab" -> PromptDealTabCard.fromJson(json)

            "news_module_vertical" -> NewsModuleVerticalCard.fromJson(json)
            "web_card" -> WebCard.fromJson(json)
            "prompt_topic_selection" -> TopicSelectionCard.fromJson(json)
            "topic_landingpage_related_title" -> TopicRelatedTitleCard.fromJson(json)
            "topic_landingpage_summary_module" -> TopicSummaryModuleCard.fromJson(json)
            "prompt_multi_location_picker" -> PromptLocationPickerCard.fromJson(json)
            "sticky" -> StickyHeaderCard.fromJson(json)

            "network_failed" -> NetworkFailedCard.fromJson(json)

            "feed_comment" -> GsonBuilder().apply {
                // A new Gson is built on every call so that FeedCommentDeserializer handles the
                // top-level FeedCommentCard. The shared GsonHolder is not used for this type.
                registerTypeAdapter(FeedCommentCard::class.java, FeedCommentCard.FeedCommentDeserializer())
            }.create().fromJson(json.toString(), FeedCommentCard::class.java)

            "weather" -> WeatherCard.fromJson(json, "")
            "nia_trending_module" -> NiaTrendingCard.fromJson(json)
            "creator_onboarding_banner" -> CreatorOnboardingBannerCard(json)

            "prompt_confirm_prime_location" -> PromptConfirmPriLocationCard.fromJson(json)
            "mp_ugc" -> MpUgcCard.fromJson(json)
            "collect_local_sources" -> LocalInfeedFeedbackCard.fromJson(json)
            "prompt_sign_up" -> PromptSignUpCard.fromJson(json)
            "webview" -> WebviewCard.fromJson(json)

            "prompt_political_bias_selection" -> PromptPoliticalBiasSelection.fromJson(json)
            "redirect_zest_card" -> GsonHolder.fromJson(ZestRedirectCard::class.java, json.toString())
            "prompt_enable_push" -> PromptEnablePushCard.fromJson(json)
            "shortvideo" -> VideoNativeCard.fromJson(json)
            "native_video" -> VideoNativeCard.fromJson(json)

            "crime_radio" -> CrimeRadioCard.fromJson(json)
            "crime_map_module" -> CrimeMapModuleCard.fromJson(json)
            "safety_map_radio" -> GsonHolder.fromJson(MapRadio::class.java, json.toString())
            "ad_list" -> AdListCard.fromJSON(AdUtils.getAdListJson("-999"))

            "follow_recommend_card" -> FeedFollowSuggestionCard.fromJson(json)
            "follow_click_rec_card" -> FeedFollowSuggestionCard.fromJson(json)

            "super_fresh_video" -> VideoNativeCard.fromJson(json)
            "video_onboarding_slides"-> VideoOnBoardingSlidesCard.fromJson(json)
            "audio" -> AudioNativeCard.fromJson(json)
            "survey" -> SurveyCard.fromJson(json)

            "generic_topic_module" -> GenericTopicModuleCard.fromJson(json)
            "local_medias" -> TopMediasCard.fromJson(json)
            "empty_card" -> EmptyCard.fromJson(json)
            "news_module_horizontal" -> NewsModuleHorizontalCard.fromJson(json)
            "news_module_horizontal_2" -> NewsModuleHorizontalCard2.fromJson(json)
            "native_video_module_horizontal" -> VideoModuleHorizontalCard.fromJson(json)
            "contacts_module_vertical" -> ContactsModuleVerticalCard.fromJson(json)
            "campaign_cta_module_horizontal" -> CampaignCtaModuleHorizontalCard.fromJson(json)

            "prompt_ask_nb" -> AskNBCard.fromJson(json)
            "generic_module_horizontal" -> GenericModuleHorizontalCard.fromJson(json)
            "local_news_video_module" -> LocalNewsVideoModuleCard.fromJson(json)

            "short_post" -> GsonHolder.fromJson(UGCShortPostCard::class.java, json.toString())

          "short_post_module" -> UGCShortPostCarouselCard.fromJson(json)
           "local_top_picks" -> GsonBuilder().apply {
                // This is the same pattern as feed_comment: a fresh Gson per call with
                // LocalTopPicksDeserializer registered for LocalTopPicksCard.
                registerTypeAdapter(LocalTopPicksCard::class.java, LocalTopPicksCard.LocalTopPicksDeserializer())
            }.create().fromJson(json.toString(), LocalTopPicksCard::class.java)

           "local_video_card" ->  LocalVideoCard.fromJson(json)
          "video_cover_carousel" ->  DramaSelectionCard.fromJson(json)
            else -> null
        }
    }
}
