package com.renteto.feature.videocreator.image.gif

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import appcontext.AppContextHolder
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Picking a GIF: the categories are listed, a category is searched, and the GIF tapped goes back to the comment or post. */
@RunWith(RobolectricTestRunner::class)
class GifSelectActivityTest {

    @Test
    fun picksAGifFromACategory() {
        val server = ApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        AppContextHolder.appConfig = LocalServerConfig()

        val activity = Robolectric.buildActivity(GifSelectActivity::class.java, Intent(app, GifSelectActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter is GifCategoryAdapter && list.childCount == 2 }
        assertEquals(listOf("#snow", "#thank you"), texts(list))

        list.getChildAt(0).findViewById<View>(R.id.container).performClick()
        waitFor { list.adapter is GifSearchAdapter && list.childCount == 2 }
        assertTrue(server.requests().contains("GET /tenor/v2/search"))

        list.getChildAt(1).findViewById<View>(R.id.container).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val picked = shadowOf(activity).resultIntent
        assertEquals("http://127.0.0.1:8642/tenor/media/g-2.gif", picked.getStringExtra("gif_select"))
        assertEquals(220, picked.getIntExtra("gif_select_width", 0))
        assertEquals(124, picked.getIntExtra("gif_select_height", 0))
    }

    @Test
    fun aSecondSearchShowsOnlyItsOwnGifs() {
        ApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        AppContextHolder.appConfig = LocalServerConfig()

        val activity = Robolectric.buildActivity(GifSelectActivity::class.java, Intent(app, GifSelectActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter is GifCategoryAdapter && list.childCount == 2 }
        // "snow" finds two GIFs, then "thank you" finds one.
        list.getChildAt(0).findViewById<View>(R.id.container).performClick()
        waitFor { list.adapter is GifSearchAdapter && list.childCount == 2 }

        val search = activity.findViewById<EditText>(R.id.search_et)
        search.setText("thank you")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { !(list.adapter as GifSearchAdapter).getLoading() && list.childCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)

        list.getChildAt(0).findViewById<View>(R.id.container).performClick()
        assertEquals("http://127.0.0.1:8642/tenor/media/g-3.gif", shadowOf(activity).resultIntent.getStringExtra("gif_select"))
    }
}
