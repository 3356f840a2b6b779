package com.renteto.feature.home.rating

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.util.SpUtils
import channel.VirtualChannelCounter
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.home.HomeActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The rating sheet: home asks a signed-in account for a rating on its second visit to For you, ten days after the
 * install; five stars offer the store rating, fewer ask for written feedback, which is thanked and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class RatingDialogFragmentTest {

    private val account = GlobalDataCache.getInstance().activeAccount

    @After
    fun signOut() {
        GlobalDataCache.getInstance().setActiveAccount(account)
    }

    @Test
    fun starsChooseRatingOrFeedback() {
        val store = ApiServer.start().store()
        val answer = store.register("rater" + System.nanoTime() + "@example.com", "rater-pass", "Rater")
        LocalServerConfig.install(answer.get("cookie").asString)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount.fromJSON(JSONObject(answer.toString())))
        // installed eleven days ago; home's For you is now opened for the first time in this process
        SpUtils.getDefault().putLong(System.currentTimeMillis() - 11 * 24 * 60 * 60 * 1000L, "appInstallTime")
        VirtualChannelCounter.visits = 0
        val controller = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)).setup()
        val activity = controller.get()
        // the second visit asks for a rating
        waitFor { VirtualChannelCounter.visits == 1 }
        controller.pause().resume()
        waitFor { (activity.supportFragmentManager.findFragmentByTag(RatingDialogFragment.TAG) as RatingDialogFragment?)?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag(RatingDialogFragment.TAG) as RatingDialogFragment
        val view = dialog.requireView()
        val stars = view.findViewById<RatingBar>(R.id.rb_rating)

        stars.rating = 5f
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.vg_rating_container).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.vg_feedback_container).visibility)

        stars.rating = 3f
        assertEquals(View.GONE, view.findViewById<View>(R.id.vg_rating_container).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.vg_feedback_container).visibility)
        assertEquals(activity.getString(R.string.rating_dialog_feedback_title), view.findViewById<TextView>(R.id.tv_header_title).text.toString())

        view.findViewById<EditText>(R.id.et_message).setText("Too many ads")
        view.findViewById<View>(R.id.btn_1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.feedback_thanks), ShadowToast.getTextOfLatestToast())
        assertNull(activity.supportFragmentManager.findFragmentByTag(RatingDialogFragment.TAG))
        controller.pause().stop().destroy()
    }
}
