package com.renteto.feature.map

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.util.PreferenceStore
import com.renteto.R
import com.renteto.feature.guide.RootActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The crime map's link opens the safety map; a place typed in its search is listed from the server and, once tapped, shown with its address. */
@RunWith(RobolectricTestRunner::class)
class SafetyMapActivityTest {

    @Test
    fun searchedPlaceIsListedAndSelected() {
        ApiServer.start()
        LocalServerConfig.install()
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        val root = Robolectric.buildActivity(RootActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://opencrimemap"))).setup().get()
        val activity = Robolectric.buildActivity(SafetyMapActivity::class.java,
            shadowOf(root).nextStartedActivity).setup().get()

        activity.findViewById<EditText>(R.id.follow_text).setText("fairmount")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = activity.findViewById<RecyclerView>(R.id.place_list)
        waitFor(Duration.ZERO) { list.getChildAt(0)?.findViewById<TextView>(R.id.tv_description)?.text?.isNotEmpty() == true }
        assertEquals(1, list.childCount)
        val row = list.getChildAt(0)
        assertEquals("Fairmount Park", row.findViewById<TextView>(R.id.tv_description).text.toString())

        row.performClick()
        val address = activity.findViewById<TextView>(R.id.address_text)
        waitFor(Duration.ZERO) { address.text.isNotEmpty() }
        assertEquals("2601 Fairmount Blvd, Riverside, CA", address.text.toString())
        assertEquals("Fairmount Park", activity.findViewById<TextView>(R.id.description_text).text.toString())
    }
}
