package com.renteto.feature.home.rating

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rating sheet: five stars offer the store rating, fewer ask for written feedback, which is thanked and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
class RatingDialogFragmentTest {

    @Test
    fun starsChooseRatingOrFeedback() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RatingDialogFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(dialog, RatingDialogFragment.TAG).commitNow()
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
    }
}
