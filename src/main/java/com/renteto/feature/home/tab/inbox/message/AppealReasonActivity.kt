package com.renteto.feature.home.tab.inbox.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.common.ui.ToastUtils
import app.navigation.ClickHandler
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.message.AppealApi
import com.renteto.feature.guide.login.fragments.ProfileClickListener
import com.renteto.infra.ui.AppOpenAdActivity

/**
 * Where the user writes why a removed comment or a mute should be lifted, from the inbox message
 * that told them; submitting sends the appeal and closes the screen.
 */
class AppealReasonActivity : AppOpenAdActivity() {

    private lateinit var reasonInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appeal_reason)
        reasonInput = findViewById(R.id.appeal_reason_input)
        findViewById<View>(R.id.appeal_close).setOnClickListener(ProfileClickListener(this, 2))
        findViewById<View>(R.id.appeal_submit).setOnClickListener(ClickHandler(this, 7))
        val params = JsonObject()
        params.addProperty("type", intent.getStringExtra(EXTRA_TYPE))
        EventRouter.logEvent(TrackingEvent2.COMMENT_APPEAL_CLICK, params)
    }

    private fun submit() {
        val reason = reasonInput.text.toString().trim()
        // An empty reason sends nothing; the screen stays open for the user to write one.
        if (reason.isEmpty()) {
            ToastUtils.showToastResource(R.string.appeal_reason_empty, Toast.LENGTH_SHORT, false)
            return
        }
        val type = intent.getStringExtra(EXTRA_TYPE) ?: TYPE_COMMENT
        val api = AppealApi(object : EasyListener() {
            override fun onAllFinish(task: BaseAPI) {
                val params = JsonObject()
                params.addProperty("type", type)
                params.addProperty("success", task.isSuccessful)
                EventRouter.logEvent(TrackingEvent2.COMMENT_APPEAL_COMPLETE, params)
                ToastUtils.showToastResource(
                    if (task.isSuccessful) R.string.appeal_sent else R.string.appeal_failed,
                    Toast.LENGTH_SHORT,
                    false
                )
                if (task.isSuccessful) {
                    finish()
                }
            }
        })
        api.setParams(intent.getStringExtra(EXTRA_MSG_ID), intent.getStringExtra(EXTRA_COMMENT_ID), type, reason)
        api.dispatch()
    }

    companion object {
        private const val EXTRA_MSG_ID = "msg_id"
        private const val EXTRA_COMMENT_ID = "comment_id"
        private const val EXTRA_TYPE = "appeal_type"
        private const val TYPE_COMMENT = "comment"
        private const val TYPE_REPLY = "reply"
        private const val TYPE_USER_MUTE = "user_mute"

        /** Appeal against a removed comment, or a removed reply when [isReply]. */
        @JvmStatic
        fun launchActivityForComment(context: Context, msgId: String?, commentId: String?, isReply: Boolean) {
            launch(context, msgId, commentId, if (isReply) TYPE_REPLY else TYPE_COMMENT)
        }

        /** Appeal against a mute that followed the comment [commentId]. */
        @JvmStatic
        fun launchActivityForUserMute(context: Context, msgId: String?, commentId: String?) {
            launch(context, msgId, commentId, TYPE_USER_MUTE)
        }

        private fun launch(context: Context, msgId: String?, commentId: String?, type: String) {
            val intent = Intent(context, AppealReasonActivity::class.java)
                .putExtra(EXTRA_MSG_ID, msgId)
                .putExtra(EXTRA_COMMENT_ID, commentId)
                .putExtra(EXTRA_TYPE, type)
            context.startActivity(intent)
        }

        /** The submit button's click. */
        @JvmStatic
        fun onReasonSubmitClick(activity: AppealReasonActivity, view: View) {
            activity.submit()
        }

        /** The close button's click. */
        @JvmStatic
        fun onViewClicked(activity: AppealReasonActivity, view: View) {
            activity.finish()
        }
    }
}
