package com.renteto.feature.devmode.ui.misc

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import com.renteto.R
import com.renteto.common.web.NBWebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Developer mode's third-site cache page: a document id's address comes from the server and opens in the web page. */
@RunWith(RobolectricTestRunner::class)
class Cache3rdWebsiteActivityTest {

    @Test
    fun documentsAddressIsFetchedAndOpened() {
        ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), Cache3rdWebsiteActivity::class.java)
        val activity = Robolectric.buildActivity(Cache3rdWebsiteActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.input_doc_id_et).setText("0aAAa001")
        tap(activity.findViewById(R.id.get_url_btn))
        val url = activity.findViewById<TextView>(R.id.doc_url_tv)
        for (i in 0 until 100) {
            if (url.visibility == View.VISIBLE) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("http://127.0.0.1:8642/s/0aAAa001", url.text.toString())

        tap(activity.findViewById(R.id.open_web_btn))
        assertEquals(NBWebActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** A tap lands on the button's inner layout, which holds its listener. */
    private fun tap(button: View) {
        fun target(view: View): View? = view.takeIf { it.hasOnClickListeners() }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { target(group.getChildAt(it)) } }
        target(button)!!.performClick()
    }
}
