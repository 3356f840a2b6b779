/*
 * Shows a push notification as a full-screen card that opens the pushed news when the user taps
 * one of its buttons or shakes or tilts the phone. renderCard fills the card from the push data,
 * wires the buttons, and registers an accelerometer listener whose events are tested by
 * SensorHelper.isShakeOrTilt. The sensorRegistered flag is shared by the lifecycle callbacks, the
 * listener and the snooze flow: onPause and onResume pause and resume the listener only while it
 * is set, and unregisterShake clears it. When the push asks for the disable-permission tip, a
 * confirm dialog lets the user keep or turn off the dialog push setting through
 * PushSettingViewModel.
 */
package com.renteto.feature.push.dialog

import com.renteto.R
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.renteto.data.PushData
import com.renteto.feature.push.SensorHelper
import com.renteto.infra.image.NBImageView

class DialogPushShakeToOpenActivity : BaseDialogPushActivity() {
    private var sensorManager: SensorManager? = null
    private var listener: SensorEventListener? = null
    /**
     * True while shake detection is meant to be on; renderCard and the stay-on path set it, only
     * unregisterShake clears it, and onPause unregisters without clearing it so that onResume can
     * register again.
     */
    private var sensorRegistered = false
    private val viewModel by viewModels<PushSettingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        if (sensorRegistered) {
            sensorManager?.unregisterListener(listener)
        }
    }

    override fun onResume() {
        super.onResume()
        if (sensorRegistered) {
            sensorManager?.registerListener(
                listener,
                sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    override fun onDestroy() {
        // Runs before the references are dropped, since unregisterShake needs both sensorManager
        // and listener to still be set.
        unregisterShake()
        listener = null
        sensorManager = null
        super.onDestroy()
    }

    override fun renderCard(data: PushData?) {
        // Leaves when no push is held; the card itself is filled from the data argument, which is
        // why the reads below use null-safe calls.
        if (mPushData == null) {
            finish()
            return
        }

        val cardView = findViewById<View>(R.id.card_view)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvOpenBtn = findViewById<TextView>(R.id.btn_open)
        val btnDontShow = findViewById<TextView>(R.id.btn_dont_show)
        val btnDontSnooze = findViewById<TextView>(R.id.btn_snooze_later)
        val btnDelete = findViewById<View>(R.id.dismiss_tips)
        val endView = findViewById<View>(R.id.end_view)
        val pushDescV2Tip = findViewById<View>(R.id.push_desc_v2_main)
        val pushDescV2 = findViewById<TextView>(R.id.push_desc_v2)
        val icLogo = findViewById<ImageView>(R.id.ic_dialog_logo)
        val tipsLayout = findViewById<View>(R.id.tips_layout)
        val btnTurnOnMobile = findViewById<MaterialButton>(R.id.turn_on_in_mobile)
        val btnDontSnoozeTip = findViewById<MaterialButton>(R.id.dont_snooze_tip)
        tvTitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        btnDelete.visibility = View.GONE
        endView.visibility = View.GONE

        // The subtitle line appears only for a push whose source is "local" and whose subtitle is
        // non-empty; any other push, including a null data, hides it.
        if ("local" == data?.source && !TextUtils.isEmpty(data.subtitle)) {
            pushDescV2Tip.visibility = View.VISIBLE
            pushDescV2.text = data.subtitle
        } else {
            pushDescV2Tip.visibility = View.GONE
        }
        tvTitle.text = data?.title
        tvOpenBtn.text = getString(R.string.pn_push_settings_btn_open_news)

        findViewById<NBImageView>(R.id.image_view).apply {
            setPlaceholder(R.drawable.place_holder)
            loadImage(0, data?.image)
        }
        Glide.with(this)
            .asGif()
            .load(R.drawable.ic_rs_logo)
            .into(icLogo)

        val tvCopyWriting = findViewById<TextView>(R.id.copy_writing)
        // Copy from the push wins; a null or empty dialogCopyWriting falls back to the
        // shake_to_open_desc string.
        if (!TextUtils.isEmpty(mPushData?.dialogCopyWriting)) {
            tvCopyWriting.text = mPushData?.dialogCopyWriting
        } else {
            tvCopyWriting.text = getText(R.string.shake_to_open_desc)
        }
        findViewById<View>(R.id.closeBtn)
            .setOnClickListener {
                closePage()
            }
        // All three buttons open the same news, and they finish instead when no push is held at
        // click time.
        listOf(
            findViewById<View>(R.id.btn_enable_notification),
            findViewById<View>(R.id.btn_done), findViewById<View>(R.id.dismiss_tips)
        )
            .forEach {
                it.setOnClickListener {
                    if (mPushData != null) {
                        openNews(mPushData!!)
                    } else {
                        finish()
                    }
                }
            }
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        listener = object : SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            }

            // Each accelerometer event is tested; on the first one that counts as a shake or tilt
            // the news opens and the listener is removed, so later events from the same motion
            // don't open it again.
            override fun onSensorChanged(event: SensorEvent) {
                val r = SensorHelper.isShakeOrTilt(event)
                if (r) {
                    openNews(mPushData!!)
                    unregisterShake()
                }
            }
        }
        val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // On a device without an accelerometer nothing is registered and sensorRegistered stays
        // false, so onPause, onResume and unregisterShake do nothing and only the buttons open the
        // news.
        if (accelerometer != null) {
            sensorManager?.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_UI)
            sensorRegistered = true
        }
        if (mPushData != null && mPushData!!.showDisablePermissionTip) {
            tipsLayout.visibility = View.VISIBLE
            btnDontSnoozeTip.setOnClickListener {
                openNews(mPushData!!)
                updateDialogSwitch(true)
            }
            // Hides the card and stops shake detection so that a shake can't open the news while
            // the confirm dialog is up; stay on saves the setting as on, restores both and records
            // in sensorRegistered whether registerListener succeeded, while snooze anyway saves it
            // as off and closes.
            btnTurnOnMobile.setOnClickListener {
                cardView.visibility = View.GONE
                unregisterShake()
                showSnoozeDialog(
                    btnDontSnoozeTip.context,
                    onStayOn = {
                        updateDialogSwitch(true)
                        sensorRegistered = sensorManager?.registerListener(
                            listener,
                            accelerometer,
                            SensorManager.SENSOR_DELAY_UI
                        ) == true
                        cardView.visibility = View.VISIBLE
                    },
                    onSnoozeAnyway = { updateDialogSwitch(false); finish() }
                )
            }
        } else {
            tipsLayout.visibility = View.GONE
        }
    }

    fun showSnoozeDialog(
        context: Context,
        onStayOn: () -> Unit,
        onSnoozeAnyway: (() -> Unit)? = null
    ) {
        // A translucent full-screen dialog with no dimming, sized to its content.
        val dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_push_snooze_confirm, null, false)
        dialog.setContentView(view)
        dialog.window?.let {
            it.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.setDimAmount(0f)
            it.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
        // Tapping outside or pressing back cancels, which closes the whole activity rather than
        // only the dialog and runs neither callback.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.setOnCancelListener { finish() } // when click on outside or press back
        val btnStayOn = view.findViewById<MaterialButton>(R.id.btn_stay_on)
        val btnDontSnooze = view.findViewById<TextView>(R.id.btn_dont_snooze)
        // Dismissing rather than cancelling skips the cancel listener's finish, leaving the
        // callback to decide whether the activity stays open.
        btnStayOn.setOnClickListener {
            dialog.dismiss()
            onStayOn.invoke()
        }
        // Only when a snooze callback is given is the second button turned grey, made clickable
        // and wired; without one it keeps the state the layout gives it.
        if (onSnoozeAnyway != null) {
            btnDontSnooze.setTextColor(Color.parseColor("#666666"))
            btnDontSnooze.isClickable = true
            btnDontSnooze.setOnClickListener {
                dialog.dismiss()
                onSnoozeAnyway.invoke()
            }
        }
        dialog.show()
    }

    /**
     * The flag guard means repeated calls, such as from the shake listener and then onDestroy,
     * unregister only once.
     */
    private fun unregisterShake() {
        if (sensorRegistered) {
            sensorManager?.unregisterListener(listener)
            sensorRegistered = false
        }
    }

    private fun updateDialogSwitch(isDialogSwitch: Boolean) {
        viewModel.updateDialogPushSetting(isDialogSwitch)
    }

    override fun getCurrentLayout() = R.layout.dialog_push_shake_to_open
}
