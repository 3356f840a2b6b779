/*
 * Builds the app's deep-link table once, when the NBRouter singleton is first used: its init block
 * registers routes, and each route pairs a set of URI conditions with the activity to open. Every
 * route starts with viewWith, which stores a behavior that turns the matched URI into an explicit
 * ACTION_VIEW intent wrapped in IntentUri. The route then gets its conditions through matches,
 * appSchema or appHost. appSchema fixes the scheme to dalnelin, and appHost fixes http(s) plus the
 * mirror host list; each then runs the caller's block for further hosts, paths or patterns.
 * Several routes overlap, and the list ends with broad routes that require only a scheme or a
 * host.
 */
package com.renteto.feature.guide

import destination.IntentUri
import app.news.routing.DeepLinkMatcher
import app.news.routing.DeepLinkRouter
import android.content.Intent
import com.renteto.ParticleApplication
import com.renteto.common.web.NBWebActivity
import com.renteto.feature.audio.radio.RadioListActivity
import com.renteto.feature.audio.ui.newslist.PodcastListActivity
import com.renteto.feature.community.hashtag.CommunityHashtagDetailActivity
import com.renteto.feature.community.post.CommunityPostActivity
import com.renteto.feature.community.post.DeeplinkToPostActivity
import com.renteto.feature.content.localevents.LocalEventDetailActivity
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.tab.inbox.message.followerlist.FollowerListActivity
import com.renteto.feature.map.LocalMapActivity
import com.renteto.feature.map.SafetyMapActivity
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.nia.NiaSettingActivity
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.feature.profile.v1.UnifiedProfileActivity
import com.renteto.feature.search.location.SearchLocationActivity
import com.renteto.feature.search.magic.ui.MagicSearchActivity
import com.renteto.feature.settings.notification.ManagePushActivity
import com.renteto.feature.video.stream.VideoStreamActivity
import com.renteto.feature.videocreator.promptdetail.VideoPromptDetailActivity
import com.renteto.infra.router.NewsStartActivity
import java.util.regex.Pattern

/**
 * As a Kotlin object, this has a single instance, and its init block runs once, on first access,
 * so every route below is registered in the order written before any lookup can use them.
 */
object NBRouter : DeepLinkRouter() {

    /**
     * These constants are public so other code can reuse them. The regex needs
     * "/community/nb/post/" followed by at least one more character, so "/community/nb/post/"
     * alone does not match it.
     */
    const val COMMUNITY_DETAIL_PATTERN = "/community/nb/post/.+"
    /**
     * The capture group takes the digits after the last "/post/". For example,
     * "/community/post/123" gives group 1 = "123", and a non-numeric id such as "/x/post/abc" does
     * not match.
     */
    const val SHARE_POST_DETAIL_PATTERN = ".+/post/(\\d+)"
    /**
     * Greedy ".*" backtracks to the last hyphen that is followed only by digits. For example,
     * "/some-name-42" gives group 1 = "42", and "/some-name" does not match because nothing after
     * the last hyphen is a digit.
     */
    const val UNIFIED_PROFILE_PATTERN_1 = "/.*-(\\d+)"
    /**
     * Captures a numeric publisher id, so "/publishers/987" gives "987". Non-numeric ids fall
     * through to the broader "/publishers/.*" route below.
     */
    const val UNIFIED_PROFILE_PATTERN_2 = "/publishers/(\\d+)"
    const val UNIFIED_PROFILE_PATTERN_3 = "/@c/(\\d+)"

    init {
        // This has no pattern, so any path on these three hosts opens the in-app web activity.
        route().viewWith(NBWebActivity::class.java).matches {
            schemes("http", "https")
            hosts("offers.portal.example", "places.portal.example", "places-beta.portal.example")
        }

        // NewsDetail
        route().viewWith(NewsDetailActivity::class.java).matches {
            schemes("http", "https")
            hosts("home.feedsite.example")
            // Needs at least one character after "/news/" and then another slash, for example
            // "/news/local/abc". Any string this matches also matches the broader "/news/..*"
            // pattern on the next route.
            pattern(Pattern.compile(".*/news/..*/.*"))
        }
        route().viewWith(NewsDetailActivity::class.java).matches {
            schemes("http", "https")
            hosts("home.feedsite.example")
            // Accepts a single segment after "/news/", such as "/news/abc", as well as deeper
            // paths. A path ending right at "/news/" does not match, because "..*" needs one or
            // more characters.
            pattern(Pattern.compile(".*/news/..*"))
        }

        route().viewWith(NewsStartActivity::class.java).matches {
            schemes("http", "https")
            hosts("home.feedsite.example")
            // The same NewsDetailUtil pattern is reused for this host and the two outlink hosts
            // below, so all three forward to NewsStartActivity on the same path shapes.
            pattern(NewsDetailUtil.DOC_ID_PATTERN_3)
        }
        route().viewWith(NewsStartActivity::class.java).matches {
            schemes("http", "https")
            hosts("home.feedsite.example")
            pattern(Pattern.compile(COMMUNITY_DETAIL_PATTERN))
        }
        route().viewWith(NewsStartActivity::class.java).matches {
            schemes("http", "https")
            hosts("home.feedsite.example")
            pattern(Pattern.compile(SHARE_POST_DETAIL_PATTERN))
        }
        route().viewWith(NewsStartActivity::class.java).matches {
            schemes("http", "https")
            hosts("outlink-beta.feedsite.example")
            pattern(NewsDetailUtil.DOC_ID_PATTERN_3)
        }
        route().viewWith(NewsStartActivity::class.java).matches {
            schemes("http", "https")
            hosts("outlink.trialsite.example")
            pattern(NewsDetailUtil.DOC_ID_PATTERN_3)
        }
        route().viewWith(NBWebActivity::class.java).matches {
            schemes("http", "https")
            hosts("home.feedsite.example")
            // On the home host, "/manage/" paths go to the web view rather than a native screen.
            pattern(Pattern.compile("/manage/.*"))
        }
        route().viewWith(NewsStartActivity::class.java).matches {
            schemes("http", "https")
            hosts("source.feedsite.example")
            // Four routes on the source host use separate NewsDetailUtil patterns: the document-id
            // variants go to NewsStartActivity, and the search variant goes to the web view.
            pattern(NewsDetailUtil.DOC_ID_PATTERN_FOR_ORIGINAL)
        }
        route().viewWith(NBWebActivity::class.java).matches {
            schemes("http", "https")
            hosts("source.feedsite.example")
            pattern(NewsDetailUtil.SEARCH_PATTERN_FOR_ORIGINAL)
        }
        route().viewWith(NewsStartActivity::class.java).matches {
            schemes("http", "https")
            hosts("source.feedsite.example")
            pattern(NewsDetailUtil.DOC_ID_PATTERN_FOR_ORIGINAL_2)
        }
        route().viewWith(NewsStartActivity::class.java).matches {
            schemes("http", "https")
            hosts("source.feedsite.example")
            pattern(NewsDetailUtil.DOC_ID_PATTERN_FOR_ORIGINAL_3)
        }

        route().viewWith(UnifiedProfileActivity::class.java).matches {
            schemes("http", "https")
            hosts("home.feedsite.example")
            pattern(Pattern.compile(UNIFIED_PROFILE_PATTERN_1))
        }
        route().viewWith(UnifiedProfileActivity::class.java).matches {
            schemes("http", "https")
            hosts("home.feedsite.example")
            pattern(Pattern.compile(UNIFIED_PROFILE_PATTERN_2))
        }
        route().viewWith(UnifiedProfileActivity::class.java).matches {
            schemes("http", "https")
            hosts("home.feedsite.example")
            pattern(Pattern.compile(UNIFIED_PROFILE_PATTERN_3))
        }
        route().viewWith(UnifiedProfileActivity::class.java).matches {
            schemes("http", "https")
            hosts("home.feedsite.example")
            // This is broader than UNIFIED_PROFILE_PATTERN_2. Any "/publishers/" path, numeric or
            // not, satisfies it.
            pattern(Pattern.compile("/publishers/.*"))
        }
        route().viewWith(UnifiedProfileActivity::class.java).matches {
            schemes("http", "https")
            hosts("source.feedsite.example")
            // This is the same "/@" profile shape as the appHost route further down, but here it
            // is limited to the source host.
            pattern(Pattern.compile("/@.*"))
        }
        route().viewWith(CommunityPostActivity::class.java).matches {
            // Besides http(s), this also accepts the dalnelin scheme with the home host, so one
            // route covers both the web link and the app-scheme form.
            schemes("http", "https", "dalnelin")
            hosts("home.feedsite.example")
            pattern(Pattern.compile("/community/post"))
        }
        route().viewWith(DeeplinkToPostActivity::class.java).matches {
            schemes("http", "https", "dalnelin")
            // The host is a fixed token rather than a domain, and any path is accepted, under web
            // or app schemes.
            hosts("create_compost")
        }
        route().viewWith(DeeplinkToPostActivity::class.java).matches {
            schemes("dalnelin")
            hosts("comment_to_post")
        }
        route().viewWith(CommunityHashtagDetailActivity::class.java).matches {
            schemes("dalnelin")
            hosts("compost_hashtag")
        }

        route().viewWith(UnifiedProfileActivity::class.java).appHost {
            // Applies the "/@" profile shape to every mirror host that appHost lists.
            pattern(Pattern.compile("/@.*"))
        }

        // Two separate routes send the crime-map host and the sex-offender host to the same
        // SafetyMapActivity.
        route().viewWith(SafetyMapActivity::class.java).appSchema {
            hosts("opencrimemap")
        }
        route().viewWith(SafetyMapActivity::class.java).appSchema {
            hosts("opensexoffender")
        }
        route().viewWith(NBWebActivity::class.java).appSchema {
            hosts("openweb")
        }
        route().viewWith(NBWebActivity::class.java).appSchema {
            hosts("asknb")
        }

        // localgpt opens the Nia settings when Nia is enabled, the web page otherwise
        if (NiaHelper.enableNia()) {
            route().viewWith(NiaSettingActivity::class.java).appSchema {
                hosts("localgpt")
            }
        } else {
            route().viewWith(NBWebActivity::class.java).appSchema {
                hosts("localgpt")
            }
        }

        route().viewWith(NewsStartActivity::class.java).appSchema {
            // One route covers three hosts that all forward to NewsStartActivity.
            hosts("opendoc", "launch", "openvideodoc")
        }
        route().viewWith(MagicSearchActivity::class.java).appSchema {
            hosts("magicsearch")
        }

        // Local Event Detail Deep Link
        route().viewWith(LocalEventDetailActivity::class.java).appSchema {
            hosts("openlocalevent")
        }

        // The saved, opensafetymap and opencrimeradio hosts all open HomeActivity and pass the URI
        // along as the intent data.
        route().viewWith(HomeActivity::class.java).appSchema {
            hosts("saved")
        }
        route().viewWith(HomeActivity::class.java).appSchema {
            hosts("opensafetymap")
        }
        route().viewWith(HomeActivity::class.java).appSchema {
            hosts("opencrimeradio")
        }
        route().viewWith(PodcastListActivity::class.java).appSchema {
            hosts("openpodcast")
        }
        route().viewWith(RadioListActivity::class.java).appSchema {
            hosts("openradio")
        }
        route().viewWith(LocalMapActivity::class.java).appSchema {
            hosts("localmap")
        }

        // videostream
        route().viewWith(VideoStreamActivity::class.java).appSchema {
            hosts("videostream")
        }

        route().viewWith(VideoPromptDetailActivity::class.java).appSchema {
            hosts("videocampaign")
        }
        route().viewWith(ManagePushActivity::class.java).appSchema {
            hosts("manage_push")
        }
        route().viewWith(SearchLocationActivity::class.java).appSchema {
            hosts("locations")
        }
        // The openmedia host reuses the profile screen.
        route().viewWith(UnifiedProfileActivity::class.java).appSchema {
            hosts("openmedia")
        }

        // followerlist
        route().viewWith(FollowerListActivity::class.java).appSchema {
            hosts("followerlist")
        }

        // Any dalnelin scheme link
        route().viewWith(HomeActivity::class.java).appSchema {
        }

        // These paths go to NewsStartActivity on any mirror host. The empty appHost route two
        // entries below accepts every path on the same hosts.
        route().viewWith(NewsStartActivity::class.java).appHost {
            paths("/n/", "/mp/", "/m/articles/", "/news/", "/videos/", "/*/^[0-9]*/")
        }
        route().viewWith(SearchLocationActivity::class.java).appHost {
            // Search-location links on mirror hosts open the native location search.
            paths("/search_local/")
        }
        route().viewWith(NBWebActivity::class.java).appHost {
        }

        // Without a pattern, this accepts any path on the source host, so it overlaps with every
        // more specific source-host route above.
        route().viewWith(NBWebActivity::class.java).matches {
            schemes("http", "https")
            hosts("source.feedsite.example")
        }
    }

    // Opens the given activity with an ACTION_VIEW intent carrying the matched uri
    private fun DeepLinkRouter.RouteBuilder.viewWith(clazz: Class<*>): DeepLinkRouter.RouteBuilder {
        // The lambda builds a new intent each time a URI matches, with an explicit component, so
        // only clazz can receive it. It uses the application instance as the context and keeps the
        // full URI as data, so the target activity can parse ids out of it.
        behavior { uri ->
            val intent = Intent(ParticleApplication.instance, clazz)
                .setAction(Intent.ACTION_VIEW)
                .setData(uri)
            // The route's result is the intent wrapped in IntentUri.
            IntentUri(intent)
        }
        // Returning the same builder lets the call chain continue with matches, appSchema or
        // appHost.
        return this
    }

    // Matches dalnelin scheme links; the block adds the remaining conditions
    private fun DeepLinkRouter.RouteBuilder.appSchema(block: DeepLinkMatcher.() -> Unit): DeepLinkRouter.RouteBuilder {
        matches {
            // Fixing only the scheme here is what lets callers pass any host, or none at all.
            schemes("dalnelin")
            // Runs after the scheme is set, so the block adds conditions on top of the dalnelin
            // scheme; an empty block leaves the scheme as the only condition.
            block()
        }
        return this
    }

    // Matches http(s) links on the app's web hosts; the block adds the remaining conditions
    private fun DeepLinkRouter.RouteBuilder.appHost(block: DeepLinkMatcher.() -> Unit): DeepLinkRouter.RouteBuilder {
        matches {
            // Both http and https are accepted for every mirror host.
            schemes("http", "https")
            hosts(
                "mirror01.example",
                "mirror02.example",
                "mirror03.example",
                "mirror04.example",
                "mirror05.example",
                "mirror06.example",
                "mirror07.example",
                "mirror08.example",
                "mirror09.example",
                "mirror10.example",
                "mirror11.example",
                "mirror12.example",
                "mirror13.example",
                "mirror14.example",
                "mirror15.example",
                "mirror16.example",
                "mirror17.example",
                "mirror18.example",
                "mirror19.example",
                "mirror20.example",
                "mirror21.example",
                "mirror22.example",
                "mirror23.example",
                "mirror24.example",
                "mirror25.example",
                "mirror26.example",
                "mirror27.example",
                "mirror28.example",
                "mirror29.example",
                "mirror30.example",
                "mirror31.example",
                "mirror32.example",
                "mirror33.example",
                "mirror34.example",
                "mirror35.example",
                "mirror36.example",
                "mirror37.example",
                "mirror38.example",
                "mirror39.example"
            )
            // The block runs after the scheme and host lists are set, so it only adds paths or
            // patterns. An empty block, as in the NBWebActivity route, matches every path on these
            // hosts.
            block()
        }
        // Returning the builder keeps appHost chainable, just like viewWith.
        return this
    }
}
