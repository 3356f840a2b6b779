package com.renteto.feature.comment.emoji

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import apiserver.ApiServer
import apiserver.LocalServerConfig
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.NewsChannelListActivity
import com.renteto.feature.widgets.card.NewsCardEmojiBottomBar
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The emoji picker a card's like button opens on a long press: while it is open it follows the screen's touches,
 * and once it is closed it lets them go.
 */
@RunWith(RobolectricTestRunner::class)
class EmojiPopupDialogTest {

    @Test
    fun aClosedPickerNoLongerFollowsTheScreensTouches() {
        ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("k1174", "Local", "category"))
        val activity = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val bar = activity.layoutInflater.inflate(R.layout.news_card_bottom_bar, content, false) as NewsCardEmojiBottomBar
        content.addView(bar)
        bar.bind(News.fromJSON(JSONObject("""{"docid": "0aAAa001", "ctype": "news", "title": "City council approves new park on the riverfront"}""")), 0, null, null, null)

        bar.findViewById<View>(R.id.thumbUp).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = ShadowDialog.getLatestDialog() as EmojiPopupDialog
        val touches = activity.getMotionEventLiveData()
        assertTrue(picker.isShowing && touches.hasObservers())

        picker.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(picker.isShowing)
        assertFalse(touches.hasObservers())
    }
}
