package com.renteto.feature.devmode.ui.gotoanywhere

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.SpUtils
import com.renteto.R
import com.renteto.feature.guide.RootActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Developer mode's go-anywhere page opens a typed deep link in the app and lists it in its history. */
@RunWith(RobolectricTestRunner::class)
class GotoAnywhereActivityTest {

    @Before
    fun newInstall() {
        SpUtils.getInstanceWithAppContext(GotoAnywhereActivity.SP_FILE_GOTO_HISTORY).clearAll()
    }

    private fun open() = Robolectric.buildActivity(
        GotoAnywhereActivity::class.java, Intent(RuntimeEnvironment.getApplication(), GotoAnywhereActivity::class.java)
    ).setup().get()

    @Test
    fun typedLinkOpensInTheAppAndIsKept() {
        val activity = open()
        activity.findViewById<EditText>(R.id.deep_link_edit_text).setText("openarticle?docid=0aAAa001")
        activity.findViewById<TextView>(R.id.go_btn).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("dalnelin://openarticle?docid=0aAAa001", started.dataString)
        assertEquals(RootActivity::class.java.name, started.resolveActivity(activity.packageManager).className)

        val list = open().findViewById<RecyclerView>(R.id.history_list)
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        assertEquals("openarticle?docid=0aAAa001", list.getChildAt(0).findViewById<TextView>(R.id.tv_cmd_info).text.toString())
    }
}
