package com.renteto.feature.nia

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.util.PreferenceStore
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.nia.ui.NiaHelper
import config.RemoteConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The assistant's survey: pulled for a user who has one, shown once, and its answers kept by the server, which offers it no more. */
@RunWith(RobolectricTestRunner::class)
class NiaSurveyTest {

    private val store = ApiServer.start().store()
    private lateinit var userId: String
    private var host: ActivityController<FragmentActivity>? = null

    @Before
    fun signIn() {
        val answer = store.register("asker" + System.nanoTime() + "@example.com", "asker-pass", "Asker")
        LocalServerConfig.install(answer.get("cookie").asString)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount.fromJSON(JSONObject(answer.toString())))
        userId = answer.get("userid").asString
        RemoteConfig.values["android_nia"] = "true"
        // As a new install: no survey shown yet.
        PreferenceStore.putBoolean("nia_survey_shown_nia_survey_1", false)
    }

    @After
    fun restore() {
        host?.pause()?.stop()?.destroy()
        RemoteConfig.values.remove("android_nia")
        PreferenceStore.putBoolean("nia_survey_shown_nia_survey_1", false)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
        NiaHelper::class.java.getDeclaredField("pendingSurvey").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun surveyIsShownAndItsAnswersAreKept() {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host!!.get()
        // The app pulls the survey when it comes to the foreground, and home shows it once pulled.
        NiaHelper.pullSurvey()
        waitFor {
            NiaHelper.showNBotSurvey(activity)
            nodes(activity).any { text(it) == "How useful are Nia's answers?" }
        }
        click(activity, "Very useful")
        click(activity, "Weekly")
        waitFor { nodes(activity).any { text(it) == "Submit" && it.config.getOrNull(SemanticsProperties.Disabled) == null } }
        click(activity, "Submit")

        waitFor { store.surveyAnswers(userId) != null }
        assertEquals(listOf("Very useful", "Weekly"), store.surveyAnswers(userId))
        assertEquals("", store.assistantSurvey(userId).get("surveyId").asString)
        assertTrue(store.assistantSurvey(userId).getAsJsonArray("questions").isEmpty)
    }

    private fun nodes(activity: FragmentActivity): List<SemanticsNode> {
        fun roots(view: View): List<ViewRootForTest> = (view as? ViewRootForTest)?.let { listOf(it) }
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()
        fun collect(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { collect(it) }
        val sheet = activity.supportFragmentManager.findFragmentByTag("NiaSurveyBottomSheetDialogFragment")?.view ?: return emptyList()
        return roots(sheet).flatMap { collect(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun click(activity: FragmentActivity, label: String) {
        nodes(activity).last { text(it) == label && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(times = 3) { false }
    }
}
