/*
 * Supplies the rows for each page of the developer settings screen as lists of typed item
 * descriptors: navigation entries, toggles, text fields, selectors and read-only info rows. The
 * ViewModel holds no fields, so every builder reads live values (server config, preferences, the
 * global data cache, location permission) at the moment it is called, and a page shows fresh data
 * only when its builder runs again. Writes happen in two ways: selectors with an empty spName
 * persist through their own saveFunc, and other items hand a spName key to the code that renders
 * them. Actions such as refetching the AB config run inside openFunc lambdas when an item is
 * opened. All resource titles are resolved through getString, which uses the application context
 * instead of an Activity.
 */
package com.renteto.feature.devmode.ui

import app.common.ui.InstabugHelper
import app.common.ui.LocationHelper2
import app.common.ui.ToastUtils
import app.analytics3.DeviceIdManager
import app.misc.ServerConfig
import app.util.PreferenceStore
import appcontext.AppContextHolder
import config.ConfigReader
import config.DebugModeConfig
import env.ServerEnv
import abtest.AbTestHelper
import tweak.FlagValue

import pelrimex.PelriMexManager

import android.content.Intent
import android.widget.Toast

import androidx.lifecycle.ViewModel

import com.renteto.R
import com.renteto.ParticleApplication
import com.renteto.data.GlobalDataCache
import com.renteto.feature.devmode.data.DevItemData
import com.renteto.feature.devmode.data.EditModeItemData
import com.renteto.feature.devmode.data.InfoItemData
import com.renteto.feature.devmode.data.JumpItemData
import com.renteto.feature.devmode.data.LongInfoItemData
import com.renteto.feature.devmode.data.SelectModeItemData
import com.renteto.feature.devmode.data.SwitchItemData
import com.renteto.feature.devmode.ui.gotoanywhere.GotoAnywhereActivity
import com.renteto.feature.devmode.ui.misc.Cache3rdWebsiteActivity
import com.renteto.feature.devmode.ui.misc.TestImageSelectActivity
import com.renteto.feature.devmode.ui.uidesign.DevModeUiDesignActivity
import com.renteto.feature.devmode.util.DevModeUtil
import com.renteto.feature.paidsubscription.ipa.TestIapActivity

/**
 * Builds the item lists for each dev-mode page. Each list is rebuilt on every call, and switch,
 * edit and select items carry a spName key that names the setting they read and write.
 */
class DevModeV2ViewModel : ViewModel() {

    /**
     * Builds the server page, which has two items: the API server selector and a free-text field
     * stored under fixed_first_news. The selector reads through ConfigReader with a FlagValue, but
     * saveFunc writes through DebugModeConfig.putInt with section and label strings. These two
     * calls must address the same stored setting, or a saved choice will not show up as the
     * selector's current value the next time the page is built.
     */
    fun getSwitchServerItems(): List<DevItemData> {
        // Reads the current server choice so the selector opens on it. The new choice only takes
        // effect after the app is killed and restarted, as the toast in saveFunc says.
        val value = ConfigReader.getInt(FlagValue.DEBUG_MODE_SERVER_API.config())
        // The stored integer maps to an environment in the same order as the options written back
        // by saveFunc below: 1 Prev, 2 Stage, 3 OneBox, 4 Sandbox. Any other value, including 0 or
        // an unset flag, shows as PROD. Keep this table and the saveFunc table in step, or the
        // selection shown will not match what was saved.
        val env  = when (value) {
            // A stored 0 lands in the else branch as PROD, and so does any unexpected value such
            // as 5 or -1. Saving "Prod" then writes 0, so the stray value is replaced, not kept.
            1 -> ServerEnv.PREV
            2 -> ServerEnv.STAGE
            // Worked round trip: a stored 3 resolves to ONE_BOX here, and picking "OneBox" in
            // saveFunc writes 3 again. The integer survives a save that does not change the
            // selection.
            3 -> ServerEnv.ONE_BOX
            4 -> ServerEnv.SANDBOX
            else -> ServerEnv.PROD
        }

        // The server selector has an empty spName because it writes through DebugModeConfig
        // in saveFunc, not through a value key.
        return listOf(
            SelectModeItemData(
                "Switch API Server",
                defaultValue = env.title,
                spName = "",
                saveFunc = { selected ->
                    // Unknown selections (including "Prod") fall back to 0
                    val mode = when (selected) {
                        "Prev" -> 1
                        "Stage" -> 2
                        "OneBox" -> 3
                        "Sandbox" -> 4
                        else -> 0
                    }
                    DebugModeConfig.putInt(
                        mode,
                        "Debug Mode",
                        "0 - POPULAR",
                        "Server API"
                    )
                    ToastUtils.showToast(
                        Toast.LENGTH_LONG,
                        "Please kill the app and restart!"
                    )
                },
                options = listOf(
                    "Prod",
                    "Prev",
                    "Stage",
                    "OneBox",
                    "Sandbox"
                ),
                desc = "Switch api server dynamically"
            ),
            EditModeItemData(
                title = getString(R.string.dev_mode_setting_first_news),
                spName = "fixed_first_news",
                desc = getString(R.string.dev_mode_setting_first_news_desc)
            )
        )
    }

    /**
     * Builds the common page, which mixes navigation to other debug screens, the H5 host selector,
     * two toggles and an action that refetches the AB config. The result is created with
     * mutableListOf but returned as List, so callers see it as read-only, like the other pages.
     */
    fun getCommonPageItems(): List<DevItemData> {

        // Both jump titles are resolved from resources before the list is built. getString depends
        // on the application instance, so it must already exist when this method runs.
        val jumpTitle = getString(R.string.dev_mode_setting_ui_debug)
        val jumpTitleGotoAnywhere = getString(R.string.dev_mode_setting_goto_anywhere)

        // The first entry is the default H5 host. The selector's current value comes from
        // DevModeUtil.getReplaceHost on it, and saveFunc stores a one-entry JSON map keyed by that
        // same literal string. If this URL changes, change the key in saveFunc too, or the stored
        // mapping will no longer match.
        val options = listOf(
            "https://h5.portal.example/",
            "https://inapp.stage.portal.example/"
        )
        // The order of entries here is the order passed to the caller. Reordering them changes the
        // list the caller receives.
        return mutableListOf(
            JumpItemData(
                title = jumpTitle,
                page = DevModeUiDesignActivity::class.java,
                desc = getString(R.string.dev_mode_setting_ui_desc)
            ),
            JumpItemData(
                title = jumpTitleGotoAnywhere,
                page = GotoAnywhereActivity::class.java,
                desc = getString(R.string.dev_mode_setting_goto_anywhere_desc)
            ),
            SelectModeItemData(
                title = "H5 Debug Host",
                defaultValue = DevModeUtil.getReplaceHost(options[0]),
                spName = "",
                saveFunc = { host ->
                    // Stores a mapping from the default H5 host to the selected one
                    PreferenceStore.putString(
                        "host",
                        "{\"https://h5.portal.example/\":\"$host\"}"
                    )
                },
                options = options,
                desc = "H5 Debug Server address, currently safety map report feature used this."
            ),
            SwitchItemData(
                title = getString(R.string.dev_mode_view_depth_stop_title),
                false,
                spName = "view_depth_switch_enable",
                desc = getString(R.string.dev_mode_view_depth_stop_desc)
            ),
            JumpItemData(
                title = getString(R.string.devmode_test_image_select),
                page = TestImageSelectActivity::class.java
            ),
            JumpItemData(
                title = getString(R.string.dev_mode_refresh_ab_config),
                openFunc = { _ ->
                    PelriMexManager.requestPelriMex(AppContextHolder.appContext, true, false) {
                        // This is the same refetch sequence as the "Refresh AB Config" item in
                        // getOthersPageItems. The update reads pelriMexInfo only inside the
                        // request's completion callback, so two pages trigger identical work. A
                        // change to one copy should be mirrored in the other.
                        AbTestHelper.updateActivatedTestInfo(PelriMexManager.pelriMexInfo)
                        // The toast follows the update inside the callback, so no confirmation
                        // appears until the callback runs.
                        ToastUtils.showToast(Toast.LENGTH_LONG, "AB config refetched!")
                    }
                },
                desc = getString(R.string.dev_mode_refresh_ab_config_desc)
            ),
            JumpItemData(
                title = getString(R.string.dev_mode_3rd_website_mock),
                page = Cache3rdWebsiteActivity::class.java,
                desc = getString(R.string.dev_mode_3rd_website_mock_desc)
            ),
            SwitchItemData(
                title = getString(R.string.dev_mode_enable_proto_json),
                false,
                spName = "enalbe_proto_json",
                desc = getString(R.string.dev_mode_enable_proto_json_desc)
            ),
        )
    }

    /**
     * Builds the miscellaneous page: two toggles, a search bar URL field, an AB config refetch and
     * an IAP test entry. Unlike most jump items, the last two carry openFunc lambdas in place of a
     * page class.
     */
    fun getOthersPageItems(): List<DevItemData> {
        // The IAP entry starts TestIapActivity from the context handed to openFunc, not from the
        // application context. This keeps the new screen launched from the caller's own context.
        return listOf(
            SwitchItemData(
                title = getString(R.string.dev_mode_setting_map_title),
                false,
                spName = "map_entrance",
                desc = getString(R.string.dev_mode_setting_map_desc)
            ),
            SwitchItemData(
                title = getString(R.string.dev_mode_setting_signin_title),
                false,
                spName = "can_skip_signin",
                desc = getString(R.string.dev_mode_setting_signin_desc)
            ),
            EditModeItemData(
                title = getString(R.string.dev_mode_setting_search_bar_url),
                spName = "dev_search_bar_url",
                desc = getString(R.string.dev_mode_setting_search_bar_url_desc)
            ),
            JumpItemData(
                title = "Refresh AB Config",
                openFunc = {
                    PelriMexManager.requestPelriMex(AppContextHolder.appContext, true, false) {
                        // This runs in the completion callback, so the config is applied only
                        // after the request returns. Applying it before the request returns would
                        // reuse the old pelriMexInfo.
                        AbTestHelper.updateActivatedTestInfo(PelriMexManager.pelriMexInfo)
                        // As in the common page, the toast sits after updateActivatedTestInfo
                        // inside the callback, so the message and the applied config appear
                        // together. Moving it outside the callback would show it before the
                        // refetch finishes.
                        ToastUtils.showToast(Toast.LENGTH_LONG, "AB config refetched!")
                    }
                },
                desc = "Force refetch ab config"
            ),
            JumpItemData(
                title = "Test IAP",
                openFunc = { context ->
                    context.startActivity(
                        Intent(
                            context,
                            TestIapActivity::class.java
                        )
                    )
                },
                desc = "Test IAP flow"
            ),
        )
    }

    /**
     * Builds the logging page. Every entry is a toggle keyed by its own spName, and each passes
     * false as its second argument.
     */
    fun getLogPageItems(): List<DevItemData> {
        // Only the first title is a literal string; the other five come from resources through
        // getString. Each spName here differs from every other key in this class, so no two
        // toggles share a stored value.
        return listOf(
            SwitchItemData(
                title = "Display amp event",
                false,
                spName = "show_amp_toast",
                desc = "Display just send amplitude event with toast",
            ),
            SwitchItemData(
                    title = getString(R.string.dev_mode_enable_network_log),
                    false,
                    spName = "enable_network_log",
                    desc = "Turn on/off network adb log"
            ),
            SwitchItemData(
                    title = getString(R.string.dev_mode_enable_online_log),
                    false,
                    spName = "enable_online_log",
                    desc = "Turn on/off online log adb log"
            ),
            SwitchItemData(
                    title = getString(R.string.dev_mode_enable_offline_log),
                    false,
                    spName = "enable_offline_log",
                    desc = "Turn on/off offline log adb log"
            ),
            SwitchItemData(
                    title = getString(R.string.dev_mode_enable_impr_log),
                    false,
                    spName = "enable_ads_log",
                    desc = "Turn on/off ads adb log"
            ),
            SwitchItemData(
                    title = getString(R.string.dev_mode_enable_amp_log),
                    false,
                    spName = "enable_amplitude_log",
                    desc = "Turn on/off amplitude adb log"
            ),
        )
    }

    /**
     * Builds the device page from info rows only. It is the one builder that never calls
     * getString, since every title is a literal.
     */
    fun getDevicePageItems(): List<DevItemData> {
        // The first five rows are fixed string literals, not values read from the build at
        // runtime, so they must be edited by hand to stay accurate. The remaining rows are
        // snapshots taken when this method runs. MediaId uses a safe call, so a missing mediaInfo
        // renders the text "null" instead of throwing. Last Address falls back to the default
        // passed to getString when nothing is stored. DeviceId and Last Address use
        // LongInfoItemData, while the other rows use InfoItemData.
        return listOf(
            InfoItemData(
                title = "Build type",
                info = "release",
            ),
            InfoItemData(
                title = "Flavor",
                info = "portallite",
            ),
            InfoItemData(
                title = "App Version",
                info = "25.42.0",
            ),
            InfoItemData(
                title = "Version code",
                info = "25420017",
            ),
            InfoItemData(
                title = "Api version",
                info = "020086",
            ),
            InfoItemData(
                title = "UserId",
                info = "${GlobalDataCache.getInstance().activeAccount.userId}",
            ),
            InfoItemData(
                title = "MediaId",
                info = "${GlobalDataCache.getInstance().mediaInfo?.mediaId}",
            ),
            LongInfoItemData(
                title = "DeviceId",
                info = "${DeviceIdManager.cachedAdId}",
            ),
            LongInfoItemData(
                title = "Last Address",
                info = "${PreferenceStore.getString("last_address", "")}",
            ),
            InfoItemData(
                title = "Location Permission",
                info = if (LocationHelper2.hasLocationPermission()) {
                    "Granted"
                } else {
                    "Not granted"
                },
            ),
            InfoItemData(
                title = "API server",
                info = ServerConfig.getInstance().apiUrl,
            ),
        )
    }

    /**
     * Builds the news page: debug toggles, a deferred link field, the news view type selector, a
     * feed test screen and WebView-related switches.
     */
    fun getNewsPageItems(): List<DevItemData> {
        // The selector's title and description are resolved up front into locals, as the common
        // page does for its jump titles.
        val newsViewTypeTitle = getString(R.string.dev_mode_setting_news_type)
        val newsViewTypeDesc = getString(R.string.dev_mode_setting_news_type_desc)
        // No saveFunc is passed for this selector, so it depends on this key for storage. This
        // differs from the server and H5 selectors, which pass an empty spName and save in their
        // own lambdas.
        val newsViewTypeValueSource = "lock_news_view_type"
        // The selector starts at "default" and takes its choices from
        // DevModeUtil.getNewsTypeWithDefault. The named spName argument on the two final switches
        // lets it follow desc without changing which key is used.
        return listOf(
            SwitchItemData(
                title = getString(R.string.dev_mode_setting_test_header_info_title),
                false,
                spName = "is_show_debug_info_view",
                desc = getString(R.string.dev_mode_setting_test_header_info_desc)
            ),
            EditModeItemData(
                title = getString(R.string.dev_mode_setting_fb_deferred_link_title),
                spName = "fb_deferred_link",
                desc = getString(R.string.dev_mode_setting_fb_deferred_link_desc)
            ),
            SwitchItemData(
                title = getString(R.string.dev_mode_setting_test_channel_title),
                false,
                spName = "test_channel",
                desc = getString(R.string.dev_mode_setting_test_channel_desc)
            ),
            SwitchItemData(
                title = getString(R.string.dev_mode_setting_test_topic_title),
                false,
                spName = "test_topic",
                desc = getString(R.string.dev_mode_setting_test_topic_desc)
            ),
            SwitchItemData(
                title = getString(R.string.dev_mode_test_read_progress_title),
                false,
                spName = "read_progress",
                desc = getString(R.string.dev_mode_test_read_progress_desc)
            ),
            SelectModeItemData(
                title = newsViewTypeTitle,
                defaultValue = "default",
                spName = newsViewTypeValueSource,
                options = DevModeUtil.getNewsTypeWithDefault(),
                desc = newsViewTypeDesc,
            ),
            JumpItemData(
                title = getString(R.string.dev_mode_feed_test),
                page = FeedTestActivity::class.java,
                desc = getString(R.string.dev_mode_feed_test_desc)
            ),
            SwitchItemData(
                title = getString(R.string.dev_mode_setting_switch_title),
                false,
                desc  = getString(R.string.dev_mode_setting_switch_desc),
                spName = "h5_offline_toast"
            ),
            SwitchItemData(
                title = getString(R.string.dev_mode_webview_debug_title),
                false,
                desc  = getString(R.string.dev_mode_webview_debug_desc),
                spName = "webview_debuggable"
            ),
        )
    }

    /**
     * Builds the video page: four toggles and one info row describing the bitrate state.
     */
    fun getVideoPageItems(): List<DevItemData> {
        // The bitrate info row calls DevModeUtil.getVideoBitrateValueDesc while the list is built.
        // Its text is fixed until this method is called again.
        return listOf(
            SwitchItemData(
                title = getString(R.string.dev_mode_video_stream_debug_title),
                false,
                desc  = getString(R.string.dev_mode_video_stream_debug_desc),
                spName = "video_stream_debug_info"
            ),
            SwitchItemData(
                title = getString(R.string.dev_mode_video_invite),
                false,
                desc  = getString(R.string.dev_mode_video_invite_desc),
                spName = "video_invite"
            ),
            SwitchItemData(
                title = getString(R.string.dev_mode_short_post),
                false,
                desc  = getString(R.string.dev_mode_short_post_desc),
                spName = "short_post"
            ),
            SwitchItemData(
                title = getString(R.string.dev_mode_full_screen_data_tag),
                false,
                desc  = getString(R.string.dev_mode_full_screen_data_tag_desc),
                spName = "full_screen_data_tag",
            ),
            InfoItemData(
                title = getString(R.string.dev_mode_video_bitrate_state),
                info = DevModeUtil.getVideoBitrateValueDesc(),
                desc = getString(R.string.dev_mode_video_bitrate_state_desc),
            )
        )
    }

    /**
     * Resolves a string resource through the application's context, not an Activity. The builders
     * can therefore run without a screen reference, but each one that calls this needs
     * ParticleApplication.instance set up first.
     */
    fun getString(id: Int): String {
        return ParticleApplication.instance.applicationContext.getString(id)
    }
}
