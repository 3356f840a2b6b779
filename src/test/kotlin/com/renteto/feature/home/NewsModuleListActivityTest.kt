package com.renteto.feature.home

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import app.push.AppState
import com.renteto.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The top stories shortcut's list: the module's news as the server sends them. */
@RunWith(RobolectricTestRunner::class)
class NewsModuleListActivityTest {

    @Test
    fun topStoriesListShowsTheModulesNews() {
        val server = ApiServer.start()
        LocalServerConfig.install()
        // As the launcher's top stories shortcut opens it through RootActivity
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsModuleListActivity::class.java)
            .putExtra("module_id", "top_stories")
            .putExtra("zipcode", AppState.postCode)
        val screen = Robolectric.buildActivity(NewsModuleListActivity::class.java, intent).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.recycler_view)

        waitFor { texts(list).contains("City council approves new park on the riverfront") }
        assertTrue(texts(list).contains("City council approves new park on the riverfront"))
        assertTrue(server.requests().any { it.endsWith("channel/news-list-for-module") })
        screen.pause().stop().destroy()
    }
}
