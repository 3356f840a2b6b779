package com.renteto.feature.guide.v1

import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.util.PreferenceStore
import app.util.SpUtils
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.home.HomeActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Onboarding runs once: when the guide has reached its end, the next start opens home, not the guide's sign-in page again. */
@RunWith(RobolectricTestRunner::class)
class UserGuideFinishTest {

    private val cache = GlobalDataCache.getInstance()
    private val earlierAccount = cache.activeAccount
    private val earlierFullScreenAsked = OnboardingUtils.hasAskedFullScreenAlertPermissionInOnboarding
    private val keys = listOf("user_guide", "user_guide_over", "onboarding_location_page_shown", "onboarding_push_page_shown")
    private val guides = mutableListOf<ActivityController<UserGuideActivity>>()

    @Before
    fun signedInBeforeTheGuide() {
        val answer = ApiServer.start().store().register("guided" + System.nanoTime() + "@example.com", "guided-pass", "Guided")
        LocalServerConfig.install(answer.get("cookie").asString)
        cache.setActiveAccount(ParticleAccount.fromJSON(JSONObject(answer.toString())))
        // As a new install whose permission pages were answered already: the guide is its sign-in page alone.
        keys.forEach { SpUtils.getDefault().remove(it) }
        PreferenceStore.putBoolean("onboarding_location_page_shown", true)
        PreferenceStore.putBoolean("onboarding_push_page_shown", true)
        OnboardingUtils.hasAskedFullScreenAlertPermissionInOnboarding = true
    }

    @After
    fun restore() {
        guides.forEach { it.pause().stop().destroy() }
        keys.forEach { SpUtils.getDefault().remove(it) }
        OnboardingUtils.hasAskedFullScreenAlertPermissionInOnboarding = earlierFullScreenAsked
        cache.setActiveAccount(earlierAccount)
        OnboardingUtils.lastUserId = -1
    }

    @Test
    fun theNextStartOpensHome() {
        val first = start()
        // The guide reaches its end (after its last page, or at once when the sign-in brings back an older account).
        first.launchHomeScreen()
        assertTrue(HomeActivity::class.java.name in startedUntilHome(first))

        val again = start()
        assertEquals(listOf(HomeActivity::class.java.name), startedUntilHome(again))
    }

    /** The screens a guide starts, the sign-in screen it started for a result among them, until home comes. */
    private fun startedUntilHome(guide: UserGuideActivity): List<String?> {
        val started = mutableListOf<String?>()
        waitFor { started += generateSequence { shadowOf(guide).nextStartedActivity }.map { it.component?.className }; HomeActivity::class.java.name in started }
        return started
    }

    private fun start(): UserGuideActivity = Robolectric.buildActivity(UserGuideActivity::class.java).setup().also { guides.add(it) }.get()
}
