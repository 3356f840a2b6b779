package com.renteto.feature.search

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.forgetFollowStates
import apiserver.waitFor
import com.renteto.R
import com.renteto.feature.search.mvvm.FollowingSearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Following search: a source found by typing its name is followed on the server and listed among the followed ones. */
@RunWith(RobolectricTestRunner::class)
class FollowingSearchActivityTest {

    @Before
    @After
    fun newInstall() = forgetFollowStates()

    @Test
    fun typedNameListsSourceThatIsFollowed() {
        val store = ApiServer.start().store()
        val cookie = store.register("finder" + System.nanoTime() + "@example.com", "finder-pass", "Finder").get("cookie").asString
        val token = cookie.substringAfter("=")
        val neighbor = store.login("neighbor@example.com", "neighbor-pass").get("profile_id").asString
        LocalServerConfig.install(cookie)
        val app = RuntimeEnvironment.getApplication()
        val manage = Robolectric.buildActivity(ManageMpFollowingActivity::class.java, Intent(app, ManageMpFollowingActivity::class.java)).setup()
        shadowOf(manage.get()).clickMenuItem(R.id.search_btn)
        val started = shadowOf(manage.get()).nextStartedActivityForResult
        assertEquals(FollowingSearchActivity::class.java.name, started.intent.component?.className)

        val search = Robolectric.buildActivity(FollowingSearchActivity::class.java, started.intent).setup()
        val keyword = search.get().findViewById<EditText>(R.id.search_keyword_et)
        keyword.setText("neigh")
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.get().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { results.childCount > 0 }
        val row = results.getChildAt(0)
        assertEquals("Neighbor", row.findViewById<TextView>(R.id.name).text.toString())
        val follow = row.findViewById<TextView>(R.id.follow_btn)
        follow.performClick()
        waitFor { store.following(token).size() == 1 && follow.text.toString() == "Following" }
        assertEquals(neighbor, store.following(token)[0].asJsonObject.get("media_id").asString)
        assertEquals("Following", follow.text.toString())
        search.pause().stop().destroy()

        shadowOf(manage.get()).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        val followed = manage.get().findViewById<RecyclerView>(R.id.recycler_list)
        waitFor { followed.childCount > 0 }
        assertEquals("Neighbor", followed.getChildAt(0).findViewById<TextView>(R.id.tv_nickname).text.toString())
        manage.pause().stop().destroy()
    }
}
