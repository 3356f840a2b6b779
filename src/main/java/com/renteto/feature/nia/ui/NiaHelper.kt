package com.renteto.feature.nia.ui

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.coroutine.launchWithErrorHandler
import app.util.FontSettings
import app.util.PreferenceStore
import belriro.FunctionRegistry
import com.renteto.ParticleApplication
import com.renteto.data.GlobalDataCache
import com.renteto.data.location.LocationMgr
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.nia.data.NiaSurvey
import com.renteto.feature.nia.data.repository.NiaApiService
import com.renteto.feature.nia.functions.NiaManager
import com.renteto.feature.nia.ui.components.ArticleBottomFollowUp
import com.renteto.feature.nia.ui.components.ArticleBottomFollowUpBottom
import com.renteto.infra.ui.ThemeManager
import config.AppConfig
import config.RemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import model.RequestConfig
import org.json.JSONObject

/**
 * The assistant's entry points: whether it is on, its start (functions it may call, the survey),
 * the context its requests carry, the article follow-up bars and the options it runs on the device.
 */
object NiaHelper {

    private const val KEY_NIA = "android_nia"
    private const val KEY_NIA_ENTRANCE = "android_nia_entrance"
    private const val PREF_SURVEY_SHOWN = "nia_survey_shown_"

    /** Option action types run on the device (they open a page of the app), not sent to the chat. */
    @JvmField
    val localActionTypes: Set<String> = setOf(
        "go_feedback", "go_push_settings", "edit_profile", "go_crime_map", "go_sex_offender_map",
    )

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var sdkInitialized = false

    @Volatile
    private var pendingSurvey: NiaSurvey? = null

    @JvmStatic
    fun enableNia(): Boolean = !AppConfig.isNiaDisabled() && RemoteConfig.isEnabled(KEY_NIA, false)

    /** The assistant's buttons on the home search bar, article toolbar, profile and feedback. */
    @JvmStatic
    fun showNiaEntrance(): Boolean = enableNia() && RemoteConfig.isEnabled(KEY_NIA_ENTRANCE, true)

    /** Registers the app functions and cards the assistant may call; once a process. */
    @JvmStatic
    fun initNiaSdk() {
        if (sdkInitialized) return
        sdkInitialized = true
        NiaManager.registerFunctions()
    }

    /** Fetches the survey waiting for this user; HomeActivity shows it through showNBotSurvey. */
    @JvmStatic
    fun pullSurvey() {
        if (!enableNia()) return
        val userId = GlobalDataCache.getInstance().activeAccount.userId.toString()
        scope.launchWithErrorHandler(null) {
            val survey = NiaApiService.getService().getSurvey(userId)
            if (!survey.surveyId.isNullOrEmpty() && survey.questions.isNotEmpty()) {
                pendingSurvey = survey
            }
        }
    }

    /** Shows the pulled survey once; a survey already shown is not shown again. */
    @JvmStatic
    fun showNBotSurvey(activity: FragmentActivity) {
        val survey = pendingSurvey ?: return
        pendingSurvey = null
        val key = PREF_SURVEY_SHOWN + survey.surveyId
        if (PreferenceStore.getBoolean(key, false)) return
        PreferenceStore.putBoolean(key, true)
        NiaSurveyBottomSheetDialogFragment.newInstance(survey)
            .show(activity.supportFragmentManager, "NiaSurveyBottomSheetDialogFragment")
    }

    /** The prompt that keeps the chat on the article the user is reading. */
    @JvmStatic
    fun getDocPrompt(docid: String?): String =
        if (docid.isNullOrEmpty()) "" else "Answer about the article with docid $docid that the user is reading."

    /**
     * The request config of the chat: the user, where they are and how the app is set, plus the
     * caller's extra context (the page it was opened from).
     */
    @JvmStatic
    @JvmOverloads
    fun getCurrentContext(extraContext: JSONObject? = null): RequestConfig {
        val app = ParticleApplication.instance
        val userId = GlobalDataCache.getInstance().activeAccount.userId.toString()
        val params = JSONObject()
        val context = JSONObject()
        LocationMgr.getInstance().currentLocation?.let {
            context.put("zipcode", it.postalCode)
            context.put("location", it.name)
        }
        context.put("dark_mode", ThemeManager.isNightMode(app))
        context.put("font_size", FontSettings.articleFontSizeLevel)
        extraContext?.let { extra -> extra.keys().forEach { context.put(it, extra.get(it)) } }
        context.put("params", params)
        return RequestConfig(userId, context, params)
    }

    /** Runs a local option (one of localActionTypes) and closes the chat sheet it came from. */
    @JvmStatic
    fun executeLocalFunction(activity: Activity, actionType: String, dismissFragment: (() -> Unit)?) {
        if (!activity.isFinishing) {
            FunctionRegistry.invokeByName(actionType, "{}")
        }
        dismissFragment?.invoke()
    }

    /** Opens the home feed on the given channel (For You when none) and closes the chat sheet. */
    @JvmStatic
    fun goToForYou(activity: Activity, target: String?, dismissFragment: (() -> Unit)?) {
        val intent = Intent(activity, HomeActivity::class.java)
            .putExtra("default_tab", "channel")
            .putExtra("channelid", if (target.isNullOrEmpty()) "-999" else target)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
        dismissFragment?.invoke()
    }

    /** The article page's follow-up block: suggested questions that open the chat sheet. */
    @JvmStatic
    fun showArticleBottomFollowup(
        fragmentManager: FragmentManager,
        composeView: ComposeView,
        viewModel: NiaViewModel,
        docid: String,
    ) {
        val activity = composeView.findFragmentActivity() ?: return
        val onClick = ShowArticleFollowupLambda(activity, docid)
        composeView.setContent {
            CompositionLocalProvider(LocalNiaViewModel provides viewModel) {
                ArticleBottomFollowUp(viewModel, docid) { onClick.invoke(it) }
            }
        }
    }

    /** The article page's bottom bar: the first suggested question, opening the chat sheet. */
    @JvmStatic
    fun showArticleBottomFollowupBottom(
        fragmentManager: FragmentManager,
        composeView: ComposeView,
        viewModel: NiaViewModel,
        docid: String,
    ) {
        val activity = composeView.findFragmentActivity() ?: return
        val onClick = ShowArticleFollowupBottomLambda(activity, docid)
        composeView.setContent {
            CompositionLocalProvider(LocalNiaViewModel provides viewModel) {
                ArticleBottomFollowUpBottom(viewModel, docid) { onClick.invoke(it) }
            }
        }
    }

    /**
     * Opens the chat sheet on the article; text is the chosen question, empty when the user tapped
     * the input box to type their own.
     */
    @JvmStatic
    fun openFollowupChat(docid: String, activity: FragmentActivity, text: String, from: String) {
        NiaChatBottomSheetDialogFragment.newInstance(text, docid, from, getDocPrompt(docid), from)
            .show(activity.supportFragmentManager, "NiaChatBottomSheetDialogFragment")
    }

    private fun ComposeView.findFragmentActivity(): FragmentActivity? {
        var context = context
        while (context is ContextWrapper) {
            if (context is FragmentActivity) return context
            context = context.baseContext
        }
        return null
    }
}
