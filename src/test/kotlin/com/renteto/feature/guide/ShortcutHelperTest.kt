package com.renteto.feature.guide

import android.content.pm.ShortcutManager
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.renteto.feature.home.NewsModuleListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Launcher shortcuts: the top stories shortcut the app sets opens the top stories list once onboarding is over. */
@RunWith(RobolectricTestRunner::class)
class ShortcutHelperTest {

    @Test
    fun topStoriesShortcutOpensTopStories() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        PreferenceStore.putBoolean("user_guide_over", true)
        ShortcutHelper.applyByExperiment(app, true)

        val shortcut = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.first { it.id == "topstroy" }
        // As a launcher opens it: the activity the shortcut's intent resolves to.
        val target = app.packageManager.resolveActivity(shortcut.intent!!, 0)!!.activityInfo
        assertEquals(RootActivity::class.java.name, target.name)
        val root = Robolectric.buildActivity(RootActivity::class.java, shortcut.intent).setup().get()

        val next = shadowOf(root).nextStartedActivity
        assertEquals(NewsModuleListActivity::class.java.name, next.component?.className)
        assertEquals("top_stories", next.getStringExtra("module_id"))
    }
}
