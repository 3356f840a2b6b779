package com.renteto.feature.push.dialog

import android.view.View
import android.widget.Button
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.renteto.R
import com.renteto.data.PushData
import com.renteto.feature.push.MultiDialogUtils
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A dialog push sent while notifications are off offers to stop such pushes; confirming turns them off on the server. */
@RunWith(RobolectricTestRunner::class)
class PushSingleDialogPushActivityTest {

    private val store = ApiServer.start().store()

    @Test
    fun turningDialogPushesOffIsKept() {
        val answer = store.register("dialogpush" + System.nanoTime() + "@example.com", "dialog-pass", "Dialog Reader")
        val token = answer.get("cookie").asString.substringAfter("=")
        LocalServerConfig.install(answer.get("cookie").asString)
        val push = PushData.fromJsonStr("""{"pushId":"4811","reason":"local","rid":"0aAAa003","title":"Local bakery wins state pie contest",
            "desc":"Local bakery wins state pie contest","disablePermissionPushStyle":3,"showDisablePermissionTip":true}""")!!
        val posted = shadowOf(MultiDialogUtils.getDialogPushIntent(RuntimeEnvironment.getApplication(), push)).savedIntents[0]
        val controller = Robolectric.buildActivity(PushSingleDialogPushActivity::class.java, posted).setup()

        controller.get().findViewById<View>(R.id.disable_switch).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.first_btn).performClick()
        waitFor { store.pushSetting(token).has("dialog_push_switch") }
        assertFalse(store.pushSetting(token).get("dialog_push_switch").asBoolean)
        controller.pause().stop().destroy()
    }

    @Test
    fun theTurnOffButtonTurnsDialogPushesOff() {
        val answer = store.register("dialogpushbtn" + System.nanoTime() + "@example.com", "dialog-pass", "Dialog Reader")
        val token = answer.get("cookie").asString.substringAfter("=")
        LocalServerConfig.install(answer.get("cookie").asString)
        val push = PushData.fromJsonStr("""{"pushId":"4812","reason":"local","rid":"0aAAa004","title":"Library extends weekend hours",
            "desc":"Library extends weekend hours","disablePermissionPushStyle":3,"showDisablePermissionTip":true}""")!!
        val posted = shadowOf(MultiDialogUtils.getDialogPushIntent(RuntimeEnvironment.getApplication(), push)).savedIntents[0]
        val controller = Robolectric.buildActivity(PushSingleDialogPushActivity::class.java, posted).setup()

        controller.get().findViewById<View>(R.id.disable_switch).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The user taps the confirmation's button that reads "Turn off".
        listOf(R.id.first_btn, R.id.second_btn).map { dialog.findViewById<Button>(it) }.single { it.text.toString() == "Turn off" }.performClick()
        waitFor { store.pushSetting(token).has("dialog_push_switch") }
        assertFalse(store.pushSetting(token).get("dialog_push_switch").asBoolean)
        controller.pause().stop().destroy()
    }
}
