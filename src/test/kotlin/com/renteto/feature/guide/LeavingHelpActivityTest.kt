package com.renteto.feature.guide

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.semanticsNodes
import app.util.PreferenceStore
import appcontext.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher's "delete" shortcut opens the leaving-help page; keeping the app goes back to the home feed. */
@RunWith(RobolectricTestRunner::class)
class LeavingHelpActivityTest {

    @Test
    fun deleteShortcutOffersHelpAndKeepUsingGoesHome() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        PreferenceStore.putBoolean("user_guide_over", true)
        val shortcut = Intent("com.particlenew.dalnelin.deleteNB")
        val root = Robolectric.buildActivity(RootActivity::class.java, shortcut).setup().get()
        val next = shadowOf(root).nextStartedActivity
        assertEquals(LeavingHelpActivity::class.java.name, next.component?.className)

        val activity = Robolectric.buildActivity(LeavingHelpActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        assertTrue(texts(decor).contains(activity.getString(com.renteto.R.string.leaving_help_title)))

        semanticsNodes(decor).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(com.renteto.R.string.leaving_help_keep_using) } }
            .let { generateSequence(it) { node -> node.parent }.first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val home = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, home.action)
        assertEquals("dalnelin://home?tab=channel&channel=k122729", home.dataString)
        assertEquals(RootActivity::class.java.name, activity.packageManager.resolveActivity(home, 0)?.activityInfo?.name)
        assertTrue(activity.isFinishing)
    }

    private fun texts(view: View): List<String> =
        semanticsNodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
