package com.renteto.feature.guide.login

import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.util.PreferenceStore
import app.util.SpUtils
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.guide.v1.UserGuideActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The developer's alien login: the user id its screen keeps before signing off is signed in by the onboarding, once. */
@RunWith(RobolectricTestRunner::class)
class AlienAccountLoginTest {

    private val store = ApiServer.start().store()
    private val settings get() = SpUtils.getInstanceWithAppContext("app_setting_file")

    @After
    fun signOff() {
        settings.putString("alien_user_login_id", null)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
    }

    @Test
    fun theKeptUserIdIsSignedIn() {
        LocalServerConfig.install()
        val user = store.register("alien" + System.nanoTime() + "@example.com", "alien-pass", "Alien")
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
        PreferenceStore.putBoolean("user_guide_over", false)
        // As the alien login screen leaves it before it signs off.
        settings.putString("alien_user_login_id", user.get("userid").asString)

        val guide = Robolectric.buildActivity(UserGuideActivity::class.java).setup()
        waitFor { GlobalDataCache.getInstance().activeAccount.userId > 0 }

        assertEquals(user.get("userid").asInt, GlobalDataCache.getInstance().activeAccount.userId)
        assertNull(settings.getString("alien_user_login_id", null))
        guide.pause().stop().destroy()
    }
}
