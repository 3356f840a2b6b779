/*
 * Builds the rows of a settings screen, shows them in a RecyclerView by row type, and turns taps
 * on them into screen launches, dialogs and preference changes. The row list is filled once by
 * initSettingItems during construction; updateMePageItemState and initLoginProfileItem later edit
 * rows in place or append rows and notify the adapter. The adapter is passed to each bound holder
 * as its click listener, and onClick expects the tapped view's tag to be a SettingItem, which it
 * debounces and then dispatches by row id. Language and font-size changes save the new setting and
 * then recreate running activities so the change shows everywhere.
 */
package com.renteto.feature.settings

import events.EventLogger
import ads.events.FeedEventLogger
import analytics.EventUploader
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.api.user.SetLanguagesApi
import app.common.ui.ToastUtils
import app.work3.DisplayUtils
import app.source.SourcePage
import app.util.FontSettings
import app.util.JsonUtils
import app.util.PreferenceStore
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.api.ad.AdApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.channel.ChannelCacheManager
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.vh.BindAdapter
import com.renteto.feature.content.vh.BindTag
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.profile.SelfProfileManager
import com.renteto.feature.push.NotificationSettings
import com.renteto.feature.search.location.SearchLocationActivity
import com.renteto.feature.settings.SettingItem.SettingId
import com.renteto.feature.settings.SettingItem.SettingType
import com.renteto.feature.settings.about.AboutActivity
import com.renteto.feature.settings.notification.ManagePushActivity
import com.renteto.feature.settings.privacy.PrivacyActivity
import com.renteto.feature.widgets.FontSizeSelectListView
import com.renteto.infra.ui.AppSessionTracker
import com.renteto.infra.ui.ThemeManager
import language.AccountLanguageBinding
import language.DialogCancelListener
import language.LanguageBinder
import app.config2.LocaleManager
import org.json.JSONObject
import app.push.AppState
import java.util.Locale

/**
 * Acts as both the RecyclerView adapter and the shared click listener for every setting row, so
 * all row taps are handled in onClick.
 */
class SettingAdapter(private val mActivity: AppCompatActivity) : RecyclerView.Adapter<SettingViewHolder>(),
    View.OnClickListener {
    /**
     * Time of the last accepted click, used by onClick to drop taps that come within 500 ms of it.
     */
    private var mLastClickTime: Long = 0
    /**
     * Display order of the rows; a row's index here is its adapter position. It is declared
     * nullable but is always created here, so the null checks below never take their empty branch.
     */
    val items: ArrayList<SettingItem>? = ArrayList()
    /**
     * Open font-size dialog, kept so handleFontClick can close it once a size is picked.
     */
    private var mFontSizeDialog: AlertDialog? = null
    /**
     * Updated as a side effect each time topicsCountInfo is read.
     */
    var topicCount = 0

    init {
        // This has to stay below the items declaration, because Kotlin runs initializers in source
        // order and items would still be null here, making the !! in initSettingItems throw.
        initSettingItems()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        // viewType is the int that getItemViewType returned, and it is mapped back to its
        // SettingType here.
        val settingType = SettingType.from(viewType)
        val layoutId = when (settingType) {
            SettingType.Title -> R.layout.settings_item_title
            SettingType.Divider -> R.layout.settings_item_divider
            SettingType.Switch -> R.layout.settings_item_switch
            SettingType.Option -> R.layout.settings_item_option
            SettingType.Option_New, SettingType.Option_Danger -> R.layout.settings_item_option_new
            SettingType.Login_Header -> R.layout.account_header_item
            else -> 0
        }
        val holder: SettingViewHolder
        // Types without a layout, which falls to 0 above, get an empty plain View, so an unknown
        // type still produces a holder instead of failing to inflate.
        if (layoutId != 0) {
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            holder = SettingViewHolder(view)
        } else {
            holder = SettingViewHolder(View(parent.context))
        }
        return holder
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val item = items!![position]
        when (item.mSettingType) {
            // Only these four clickable types receive data and the listener; Title, Divider and
            // Login_Header rows show their inflated layout as it is.
            SettingType.Option_New, SettingType.Option_Danger, SettingType.Option, SettingType.Switch -> holder.setData(
                item,
                this
            )
            else -> Unit
        }
    }

    override fun getItemCount(): Int {
        return if (items == null) {
            0
        } else items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items == null) {
            0
        } else items[position].mSettingType.value
    }

    private fun initSettingItems() {
        // The list is cleared first so that calling this again rebuilds the rows rather than
        // duplicating them.
        val items = this.items!!
        items.clear()
        val currentLocale = LocaleManager.getInstance().getSettingLocale()

        // Location
        items.add(
            SettingItem(
                SettingId.Local,
                SettingType.Option_New,
                R.string.location,
                R.drawable.ic_location_setting,
                R.string.location_desc,
                null
            )
        )
        // Notifications
        items.add(
            SettingItem(
                SettingId.Notification,
                SettingType.Option_New,
                R.string.notifications,
                R.drawable.ic_notifications_setting,
                R.string.mange_push_desc,
                null,
                notificationStatusResId
            )
        )

        // Privacy
        items.add(
            SettingItem(
                SettingId.Privacy,
                SettingType.Option_New,
                R.string.set_privacy_title,
                R.drawable.ic_privacy_setting,
                R.string.set_privacy_desc,
                null
            )
        )

        // Divider
        items.add(
            SettingItem(
                SettingId.Divider,
                SettingType.Divider,
                R.string.particlenews,
                0,
                0,
                null
            )
        )

        // Dark mode
        items.add(
            SettingItem(
                SettingId.DarkMode,
                SettingType.Switch,
                R.string.dark_mode,
                R.drawable.ic_dark_mode_setting,
                0,
                null,
                darkModeStatusResId
            )
        )

        // Language
        if (LocaleManager.SUPPORTED_LOCALES.size > 1 &&
            (LocaleManager.LOCALE_EN_US == currentLocale || LocaleManager.LOCALE_ES_US == currentLocale)
        ) {
            // The Language row is added only when more than one locale is supported and the
            // current setting locale is en-US or es-US; without it every later row moves up one
            // position, which is why other methods look rows up by id instead of by index.
            items.add(
                SettingItem(
                    SettingId.Language,
                    SettingType.Option_New,
                    R.string.settings_language_title,
                    R.drawable.ic_language_setting,
                    0,
                    null,
                    languageInfo
                )
            )
        }

        // Font size
        items.add(
            SettingItem(
                SettingId.FontSize,
                SettingType.Option_New,
                R.string.settings_fontsize_title,
                R.drawable.ic_font_size_setting,
                0,
                null,
                fontSizeInfo
            )
        )

        // Divider
        items.add(
            SettingItem(
                SettingId.Divider,
                SettingType.Divider,
                R.string.particlenews,
                0,
                0,
                null
            )
        )

        // Help center
        items.add(
            SettingItem(
                SettingId.Help,
                SettingType.Option_New,
                R.string.settings_help_title,
                0,
                0,
                null
            )
        )

        // Feedback
        items.add(
            SettingItem(
                SettingId.FeedBack,
                SettingType.Option_New,
                R.string.settings_feedback_title,
                0,
                0,
                null
            )
        )

        // About
        items.add(
            SettingItem(
                SettingId.About,
                SettingType.Option_New,
                R.string.set_about,
                0,
                0,
                null
            )
        )
    }

    /**
     * Gives the language name in that same language, so a Spanish setting locale shows Spanish's
     * own name for itself rather than the English word.
     */
    val languageInfo: String
        get() {
            val locale = LocaleManager.getInstance().getSettingLocale()
            return locale.getDisplayLanguage(locale)
        }

    /**
     * Walks every row and refreshes only the Notification status and the Topics count, notifying
     * each changed position so only those rows rebind.
     */
    fun updateMePageItemState() {
        val items = this.items!!
        val size = items.size
        for (i in 0 until size) {
            val item = items[i]
            if (item.id == SettingItem.SettingId.Notification) {
                item.status = notificationStatusResId
                notifyItemChanged(i)
            } else if (item.id == SettingItem.SettingId.Topics) {
                item.info = topicsCountInfo
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Removes any existing Login or SignOff rows, then appends a divider and a sign-out row when
     * the active account is not a guest.
     */
    fun initLoginProfileItem() {
        val account = GlobalDataCache.getInstance().activeAccount
        val items = this.items!!
        // The loop runs backwards so that removeAt does not shift rows not yet visited; for
        // example, with 12 rows and SignOff at index 11, removing 11 leaves indices 0 to 10
        // unchanged for the rest of the loop.
        var i = items.size - 1
        while (i >= 0) {
            val item = items[i]
            if (item.id == SettingId.Login || item.id == SettingId.SignOff) {
                items.removeAt(i)
                notifyItemChanged(i)
            }
            i -= 1
        }

        // add the sign-out items if logged in.
        if (!account.isGuestAccount) {
            items.add(
                SettingItem(
                    SettingId.Divider,
                    SettingType.Divider,
                    R.string.particlenews,
                    0,
                    0,
                    null
                )
            )

            // The account email is passed in the constructor slot that other rows fill with a
            // description resource id.
            items.add(
                SettingItem(
                    SettingId.SignOff,
                    SettingType.Option_New,
                    R.string.sign_out_account,
                    0,
                    SelfProfileManager.getUserEmail(),
                    null
                )
            )
            // A full refresh is used because the two rows are appended at the end rather than
            // changed in place.
            notifyDataSetChanged()
        }
    }

    /**
     * Dispatches a tap by the SettingItem found in the view's tag; rows that set an intent fall
     * through to a single startActivity call at the end.
     */
    override fun onClick(v: View) {
        val currTime = System.currentTimeMillis()

        // avoid double click.
        if (currTime - mLastClickTime < 500) {
            // For example, with the last accepted tap at 1000 ms, a tap at 1300 ms is dropped (300
            // < 500) and one at 1600 ms is accepted.
            return
        }
        // The time is stored before the tag is checked, so a tap on a view without a SettingItem
        // tag still starts a new 500 ms window.
        mLastClickTime = currTime
        val obj = v.tag
        if (obj is SettingItem) {
            // Switch taps go to onSwitchChanged before the id dispatch, so the DarkMode branch
            // below never sees them; isChecked already holds the state after the toggle.
            if (v is SwitchCompat) {
                onSwitchChanged(obj, v.isChecked)
                return
            }
            val item = obj
            val targetActivity = mActivity
            var intent: Intent? = null
            when (item.id) {
                SettingId.Local -> {
                    logSettingClick("location")
                    intent = SearchLocationActivity.launchIntent(mActivity, false)
                    intent.putExtra("action_source", "setting")
                    // Started for a result with request code 9003, so the answer goes to the host
                    // activity's onActivityResult; the early return skips the generic
                    // startActivity below.
                    mActivity.startActivityForResult(
                        intent,
                        9003
                    )
                    return
                }
                SettingId.Notification -> {
                    logSettingClick("notifications")
                    intent = Intent(targetActivity, ManagePushActivity::class.java)
                }
                SettingId.Privacy -> {
                    // This screen starts itself, so intent stays null and nothing else is
                    // launched.
                    PrivacyActivity.start(mActivity)
                    logSettingClick("privacy")
                }

                SettingId.Topics -> intent = Intent(targetActivity, SelectTopicActivity::class.java)
                SettingId.Help -> {
                    val helpIntent = Intent(targetActivity, HelpCenterActivity::class.java)
                    // The host activity decides the source label: HomeActivity counts as the Me
                    // page, and any other host counts as the standalone settings page.
                    val from = if (targetActivity is HomeActivity) "Me Page" else "Single Settings Page"
                    intent = helpIntent
                    val params = JSONObject()
                    JsonUtils.putString(params, "source page", from)
                    EventLogger.logEvent("Help Center", params, false, false)
                }
                SettingId.About -> {
                    logSettingClick("about")
                    intent = Intent(targetActivity, AboutActivity::class.java)
                }
                SettingId.Language -> {
                    logSettingClick("language")
                    val params = JSONObject()
                    JsonUtils.putString(params, "Source Page", "Welcome Page")
                    EventLogger.logEvent("Show Language Choices", params, false, false)
                    val languages = LocaleManager.SUPPORTED_LOCALES.toList()
                    // Runs when a language is tapped and is also passed to the dialog's cancel
                    // listener; a null locale only logs the event, and a locale whose language
                    // equals the current one makes no server call.
                    val callback: (Locale?) -> Unit = { locale ->
                        val properties = JSONObject()
                        JsonUtils.putString(properties, "Source Page", "Me Page")
                        if (locale != null) {
                            JsonUtils.putString(properties, "languages", locale.getDisplayLanguage(Locale.US))
                        }
                        EventLogger.logEvent("Choose Language", properties, false, false)
                        if (locale != null && locale.language != LocaleManager.getInstance().getCurrentLanguage()) {
                            // The server is told about the choice first, and local state changes
                            // only on success: the locale is saved and published, caches are
                            // cleared, activities are recreated and ads reloaded. On failure a
                            // toast is shown and the current locale stays in place.
                            val api = SetLanguagesApi { api ->
                                if (api.isSuccessful) {
                                    // update local locale config
                                    val manager = LocaleManager.getInstance()
                                    manager.locale = locale
                                    manager.saveLocale()
                                    // LiveData.postValue may be called from any thread and
                                    // delivers the value to observers on the main thread.
                                    manager.localeLiveData.postValue(locale)

                                    // clear news list cache
                                    GlobalDataCache.getInstance().clearNewsList()
                                    // News and channel caches hold content in the old language, so
                                    // they are cleared before the activities are recreated and
                                    // load again.
                                    GlobalDataCache.getInstance().reset()
                                    ChannelCacheManager.getInstance().clearAll()

                                    // relaunch activities.
                                    AppSessionTracker.recreateActivitiesExcept(null)

                                    // reload ads.
                                    val am = AdApi(null)
                                    am.dispatch()
                                } else {
                                    ToastUtils.showToastResource(R.string.something_went_wrong, Toast.LENGTH_LONG, false)
                                }
                            }
                            // For example, a Spanish (US) locale sends
                            // {"languages":"es","countries":"US"}.
                            val params = JsonObject()
                            params.addProperty("languages", locale.language)
                            params.addProperty("countries", locale.country)
                            api.languages = params.toString()
                            api.dispatch()
                        }
                    }
                    val binding = AccountLanguageBinding.CREATOR.inflate(LayoutInflater.from(mActivity), null)
                    // The dialog is shown before its list adapter is attached, and the row click
                    // handler below captures this dialog so it can dismiss it.
                    val dialog = AlertDialog.Builder(mActivity)
                        .setCancelable(true)
                        .setView(binding.itemView)
                        .setOnCancelListener(DialogCancelListener(callback))
                        .show()
                    val adapter = BindAdapter<LanguageBinder, Locale>(
                        mActivity, BindTag(LanguageBinder.CREATOR) { holder, locale ->
                            holder.nameView.text = locale.getDisplayLanguage(locale)
                            // The dialog is dismissed before the callback runs, so a failed
                            // request leaves only the toast on screen.
                            holder.nameView.setOnClickListener {
                                dialog.dismiss()
                                callback(locale)
                            }
                        }
                    ).loadData_(languages)
                    binding.accountSelectionList.adapter = adapter
                }
                SettingId.FontSize -> {
                    val fontsizeView =
                        FontSizeSelectListView(mActivity)
                    fontsizeView.onItemClickListener =
                        AdapterView.OnItemClickListener { _, _, position, _ -> handleFontClick(position) }
                    val fontSizeDialog =
                        AlertDialog.Builder(mActivity).setView(fontsizeView).create()
                    fontSizeDialog.show()
                    // After the dialog is shown, its window attributes are changed so the dialog
                    // spans the full screen width.
                    val lp = fontSizeDialog.window!!.attributes
                    lp.width = DisplayUtils.getScreenWidth()
                    fontSizeDialog.window!!.attributes = lp
                    logSettingClick("textsize")
                    // Stored so that handleFontClick can dismiss this dialog when a size is
                    // chosen.
                    mFontSizeDialog = fontSizeDialog
                }
                // A tap on the dark-mode row body does nothing here; changes arrive through the
                // SwitchCompat branch above.
                SettingId.DarkMode -> Unit
                SettingId.FeedBack -> {
                    logSettingClick("feedback")
                    SendFeedbackPopupView.show(mActivity, true)
                }
                SettingId.SignOff -> {
                    logSettingClick("signOff")
                    handleSignOff()
                }
                SettingId.Divider -> logSettingClick("divider")
                SettingId.Login -> intent = IntentBuilder.buildNewLogin(
                    -1,
                    -1,
                    null,
                    SourcePage.ME_LOGIN_HEADER.sourceValue,
                    false
                )
                else -> Unit
            }
            // Only the branches that assigned an intent launch anything here; the others have
            // already done their work or returned early.
            intent?.let { targetActivity.startActivity(it) }
        }
    }

    /**
     * Only the DarkMode row reacts to a switch; it applies the theme, then records the new on/off
     * state.
     */
    private fun onSwitchChanged(item: SettingItem, checked: Boolean) {
        if (item.id == SettingItem.SettingId.DarkMode) {
            ThemeManager.setDarkMode(checked)
            val params = JSONObject()
            JsonUtils.putBoolean(params, "on", checked)
            EventLogger.logEvent("Night Mode", params, false, false)
            logSettingClick("darkmode")
        }
    }

    /**
     * Counts the entries of the interest_set preference and caches the count in topicCount; with 3
     * entries the text is "3 " followed by the selected-topics string.
     */
    val topicsCountInfo: String
        get() {
            topicCount = PreferenceStore.getStringSet("interest_set").size
            return topicCount.toString() + " " + ParticleApplication.instance.resources
                .getString(R.string.settings_topics_selected)
        }

    /**
     * Maps font levels 0 to 5 to their labels; any other level shows the default label.
     */
    val fontSizeInfo: String
        get() {
            val stringId = when (FontSettings.fontSizeLevel) {
                0 -> R.string.settings_fontsize_small
                1 -> R.string.settings_fontsize_default
                2 -> R.string.settings_fontsize_large
                3 -> R.string.settings_fontsize_huge
                4 -> R.string.settings_fontsize_oversize
                5 -> R.string.settings_fontsize_huge2
                else -> R.string.settings_fontsize_default
            }
            return ParticleApplication.instance.resources.getString(stringId)
        }

    /**
     * Closes the dialog first, even when the pick turns out to be a no-op.
     */
    private fun handleFontClick(level: Int) {
        if (mFontSizeDialog != null && mFontSizeDialog!!.isShowing) {
            mFontSizeDialog!!.dismiss()
            mFontSizeDialog = null
        }
        if (FontSettings.fontSizeLevel == level) return
        // Only levels 0 to 4 are applied, so picking position 5 in the list changes nothing,
        // although fontSizeInfo can still label level 5.
        if (level > 4 || level < 0) return
        FontSettings.setFontSizeLevel(level)
        FeedEventLogger.logFontSizeChange(level)
        EventLogger.trackFontSize(level, "Single Settings Page")
        EventUploader.trackJsonField(level, "UserFontSize")
        FontSettings.setFontSizeLevel(level)
        // Running activities are recreated so they lay out again with the new font size.
        AppSessionTracker.recreateActivitiesExcept(null)
    }

    /**
     * Asks for confirmation first; doSignOff runs only from the positive button, and cancel just
     * closes the dialog.
     */
    private fun handleSignOff() {
        AlertDialog.Builder(mActivity, R.style.AlertDialogTheme)
            .setTitle(R.string.sign_out)
            .setMessage(R.string.sign_out_confirm)
            .setNegativeButton(
                R.string.cancel,
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            .setPositiveButton(
                R.string.sign_out,
                DialogInterface.OnClickListener { dialog, _ ->
                    ProfileSettingUtil.doSignOff(mActivity)
                    dialog.dismiss()
                })
            .create()
            .show()
    }

    private fun logSettingClick(name: String) {
        // Uses the same source rule as the Help branch, so every settings click event carries the
        // Me Page or Single Settings Page label.
        val from = if (mActivity is HomeActivity) "Me Page" else "Single Settings Page"
        EventLogger.trackMeSettingsPage(name, from)
    }

    companion object {
        /**
         * Shows on only when system notifications are enabled and the app's push flag is set; if
         * either is off, the row shows off.
         */
        val notificationStatusResId: Int
            get() = if (NotificationSettings.getInstance()
                    .isSystemEnabled && AppState.pushEnabled
            ) {
                R.string.status_on
            } else {
                R.string.status_off
            }

        /**
         * Theme mode 1 shows follow-system, 2 shows on, and every other value shows off.
         */
        val darkModeStatusResId: Int
            get() = when (ThemeManager.currentThemeMode) {
                1 -> R.string.dark_follow_system
                2 -> R.string.dark_mode_on
                else -> R.string.dark_mode_off
            }
    }
}
