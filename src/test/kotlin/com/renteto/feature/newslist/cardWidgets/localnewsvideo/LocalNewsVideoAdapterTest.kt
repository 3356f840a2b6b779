package com.renteto.feature.newslist.cardWidgets.localnewsvideo

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.renteto.R
import com.renteto.feature.newslist.cardWidgets.localnewsvideo.adapter.LocalNewsVideoAdapter
import com.renteto.feature.newslist.cardWidgets.localnewsvideo.vh.LocalNewsVideoItemVH
import com.renteto.feature.video.view.InfeedPlayerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The local news video module's first item is its in-feed player with the title. */
@RunWith(RobolectricTestRunner::class)
class LocalNewsVideoAdapterTest {
    @Test
    fun firstItemHoldsTheFeedsPlayer() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val list = FrameLayout(activity)
        activity.setContentView(list)
        val adapter = LocalNewsVideoAdapter(activity, list)

        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0))

        assertTrue(holder is LocalNewsVideoItemVH)
        assertTrue((holder as LocalNewsVideoItemVH).playerView is InfeedPlayerView)
        controller.pause().stop().destroy()
    }
}
