package com.renteto.feature.push.dialog

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.PushData
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.push.MultiDialogUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * Dialog pushes of each style: the dialog the push posts shows the pushed article's title, and a tap
 * on it opens that article's page.
 */
@RunWith(RobolectricTestRunner::class)
class DialogPushStylesTest {

    private val park = "City council approves new park on the riverfront"
    private val storm = "Storm brings heavy rain to the coast tonight"
    private val bakery = "Local bakery wins state pie contest"

    private fun item(rid: String, title: String) = """{"pushId":"48${rid.takeLast(2)}","rid":"$rid","title":"$title","desc":"$title"}"""

    private inline fun <reified A : Activity> open(fields: String): A = start<A>(fields).get()

    private inline fun <reified A : Activity> start(fields: String): ActivityController<A> {
        val push = PushData.fromJsonStr("""{"pushId":"4801","reason":"local",$fields}""")!!
        val posted = shadowOf(MultiDialogUtils.getDialogPushIntent(RuntimeEnvironment.getApplication(), push)).savedIntents[0]
        assertEquals(A::class.java.name, posted.component?.className)
        return Robolectric.buildActivity(A::class.java, posted).setup()
    }

    private fun assertOpens(activity: Activity, rid: String) {
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, started.component?.className)
        assertEquals(rid, (started.getSerializableExtra("news") as News).docid)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun bigCard() {
        val activity = open<DialogPushBigCardActivity>(""""rid":"0aAAa001","title":"$park","desc":"$park","dialogStyle":3""")
        assertEquals(park, activity.text(R.id.news_title))
        (activity.findViewById<View>(R.id.news_title).parent as View).performClick()
        assertOpens(activity, "0aAAa001")
    }

    @Test
    fun crimeMap() {
        val activity = open<DialogPushCrimeMapActivity>(""""rid":"0aAAa002","title":"$storm","desc":"$storm","dialogStyle":14""")
        assertEquals(storm, activity.text(R.id.tv_title))
        activity.findViewById<View>(R.id.ll_container).performClick()
        assertOpens(activity, "0aAAa002")
    }

    @Test
    fun fullScreen() {
        val activity = open<DialogPushFullScreenActivity>(""""dialogStyle":9,"subPushList":[${item("0aAAa003", bakery)}]""")
        val card = activity.findViewById<ViewGroup>(R.id.ll_container).getChildAt(0)
        assertEquals(bakery, card.findViewById<TextView>(R.id.card_title).text.toString())
        card.performClick()
        assertOpens(activity, "0aAAa003")
    }

    @Test
    fun shakeToOpen() {
        val activity = open<DialogPushShakeToOpenActivity>(""""rid":"0aAAa001","title":"$park","desc":"$park","dialogStyle":15""")
        assertEquals(park, activity.text(R.id.tv_title))
        activity.findViewById<View>(R.id.btn_enable_notification).performClick()
        assertOpens(activity, "0aAAa001")
    }

    @Test
    fun shakeOpensTheNewsOnlyWhileTheDialogIsShown() {
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        sensors.addSensor(accelerometer)
        val dialog = start<DialogPushShakeToOpenActivity>(""""rid":"0aAAa001","title":"$park","desc":"$park","dialogStyle":15""")
        val shake = SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(30f, 0f, 0f)).build()
        dialog.pause()
        sensors.sendSensorEventToListeners(shake)
        assertNull(shadowOf(dialog.get()).nextStartedActivity)
        dialog.resume()
        sensors.sendSensorEventToListeners(shake)
        assertOpens(dialog.get(), "0aAAa001")
    }

    @Test
    fun threeCards() {
        val items = listOf(item("0aAAa001", park), item("0aAAa002", storm), item("0aAAa003", bakery))
        val activity = open<DialogPushThreeCardsActivity>(""""dialogStyle":0,"subPushList":[${items.joinToString(",")}]""")
        assertEquals(listOf(park, storm, bakery), listOf(R.id.tv_title1, R.id.tv_title2, R.id.tv_title3).map { activity.text(it) })
        activity.findViewById<View>(R.id.item_main2).performClick()
        assertOpens(activity, "0aAAa002")
    }

    @Test
    fun singleCard() {
        val activity = open<PushSingleDialogPushActivity>(""""rid":"0aAAa003","title":"$bakery","desc":"$bakery","disablePermissionPushStyle":3""")
        assertEquals(bakery, activity.text(R.id.title))
        activity.findViewById<View>(R.id.primary_btn).performClick()
        assertOpens(activity, "0aAAa003")
    }
}
