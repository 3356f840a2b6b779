package com.renteto.feature.minidrama

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.paging.PagingSource
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.renteto.feature.minidrama.data.DramaPagingSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The mini drama explore page, as the feed's drama card opens it, lists the dramas the server pages out; paging stops at the last page. */
@RunWith(RobolectricTestRunner::class)
class MiniDramaExploreActivityTest {

    @Test
    fun listsTheServedDramas() {
        ApiServer.start()
        LocalServerConfig.install()

        val intent = Intent(RuntimeEnvironment.getApplication(), MiniDramaExploreActivity::class.java)
        val activity = Robolectric.buildActivity(MiniDramaExploreActivity::class.java, intent).setup().get()
        fun shown() = texts(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        waitFor { "Midnight at the Orchard" in shown() }

        assertEquals(listOf("The Lighthouse Keeper's Daughter", "Second Chance at Maple Diner", "Midnight at the Orchard"), shown() - "Mini Drama")
    }

    @Test
    fun pagingStopsAfterTheServersLastShortPage() = runBlocking {
        ApiServer.start()
        LocalServerConfig.install()
        val source = DramaPagingSource()

        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("dr-1", "dr-2"), first.data.map { it.dramaId })
        assertEquals(2, first.nextKey)
        val last = source.load(PagingSource.LoadParams.Append(2, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("dr-3"), last.data.map { it.dramaId })
        assertNull(last.nextKey)
        assertEquals(0, last.prevKey)
    }

    @Test
    fun scrollingUpFromARefreshInsideTheFirstPageLoadsOnlyTheDramasBeforeIt() = runBlocking {
        ApiServer.start()
        LocalServerConfig.install()
        val source = DramaPagingSource()

        val refreshed = source.load(PagingSource.LoadParams.Refresh(1, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("dr-2", "dr-3"), refreshed.data.map { it.dramaId })
        val before = source.load(PagingSource.LoadParams.Prepend(refreshed.prevKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("dr-1"), before.data.map { it.dramaId })
        assertNull(before.prevKey)
    }

    private fun composeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                composeRoot(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
