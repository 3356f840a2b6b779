package com.renteto.feature.search

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Following: the followed sources are listed, and a confirmed unfollow removes one on the server and from the list. */
@RunWith(RobolectricTestRunner::class)
class ManageMpFollowingActivityTest {

    @Test
    fun followedSourceIsListedAndUnfollowed() {
        val store = ApiServer.start().store()
        val cookie = store.login("reader@example.com", "reader-pass").get("cookie").asString
        val token = cookie.substringAfter("=")
        val neighbor = store.login("neighbor@example.com", "neighbor-pass").get("profile_id").asString
        store.follow(token, neighbor, true)
        LocalServerConfig.install(cookie)

        val intent = Intent(RuntimeEnvironment.getApplication(), ManageMpFollowingActivity::class.java)
            .putExtra("title", "Following")
        val activity = Robolectric.buildActivity(ManageMpFollowingActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_list)
        waitFor { list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals("Neighbor", row.findViewById<TextView>(R.id.tv_nickname).text.toString())

        row.findViewById<TextView>(R.id.tv_unfollow).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { store.following(token).size() == 0 && list.childCount == 0 }
        assertEquals(0, store.following(token).size())
        assertEquals(0, list.adapter!!.itemCount)
    }
}
