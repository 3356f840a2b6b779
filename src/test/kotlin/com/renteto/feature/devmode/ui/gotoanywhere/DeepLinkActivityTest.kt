package com.renteto.feature.devmode.ui.gotoanywhere

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.SpUtils
import com.renteto.R
import com.renteto.feature.guide.RootActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Developer mode's deep link list (opened from the go-anywhere page): a tap on a route opens it in the app and keeps it in the history. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    @Before
    fun newInstall() {
        SpUtils.getInstanceWithAppContext(GotoAnywhereActivity.SP_FILE_GOTO_HISTORY).clearAll()
    }

    @Test
    fun tappedRouteOpensInTheApp() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity::class.java)
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.data_list)
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        val row = list.getChildAt(0)
        assertEquals("channel", row.findViewById<TextView>(R.id.push_command).text.toString())
        assertEquals("home?tab=channel", row.findViewById<TextView>(R.id.deep_link_text).text.toString())
        row.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("dalnelin://home?tab=channel", started.dataString)
        assertEquals(RootActivity::class.java.name, started.resolveActivity(activity.packageManager).className)
        assertTrue(SpUtils.getInstanceWithAppContext(GotoAnywhereActivity.SP_FILE_GOTO_HISTORY).getLong(0L, "dalnelin://home?tab=channel") > 0)
    }
}
