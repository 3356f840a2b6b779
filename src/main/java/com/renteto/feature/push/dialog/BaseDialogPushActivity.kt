/*
 * Shows a push notification as a full-screen dialog activity that can appear over the lock screen
 * and turn the screen on. onCreate copies the intent extras into fields. If push data is present,
 * it may ring and vibrate, lets the subclass render the card, wires the background tap, cancels
 * the system notification on Android 10+, reports the show and listens for a removal event;
 * otherwise it finishes. Opening the news, opening settings, close, back and the home key each
 * report a tracking event before navigating or finishing. The home key is caught by a receiver
 * that is registered in onResume and unregistered in onPause.
 */
package com.renteto.feature.push.dialog

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.core.app.TaskStackBuilder

import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.PushData
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.push.NotificationHelper
import com.renteto.feature.push.PushUtil
import com.renteto.feature.push.trackevent.PushTrackHelper
import com.renteto.feature.settings.DialogPushSettingActivity
import com.renteto.feature.settings.notification.ManagePushActivity
import com.renteto.infra.ui.AppOpenAdActivity


import kotlinx.coroutines.Dispatchers

import app.work3.MainThreadHandler
import app.callback.EventBus
import app.source.SourcePage

/**
 * Subclasses supply the layout and renderCard. The layout needs a view with id
 * dialog_push_outside, because handleBackgroundClick looks it up and attaches a listener to it.
 */
abstract class BaseDialogPushActivity : AppOpenAdActivity() {
    /**
     * Set on the first ACTION_DOWN on the background, so the background click is reported at most
     * once per activity instance.
     */
    private var hasLogClickDialogBackground = false
    /**
     * Read from the "need_sound_and_vibrate" extra; ringIfNeed plays sound and vibration only when
     * this is true.
     */
    var needSoundAndVibrate = false
    var logPushLaunch: String? = null

    //ringtone related
    var ringtone: Ringtone? = null
    /**
     * Both are held so onDestroy can stop playback and vibration.
     */
    var vibrator: Vibrator? = null

    var mPushId: String? = null
    var mPushSrc: String? = null
    var mNewsData: News? = null
    var mStyle = 0
    var mPushData: PushData? = null
    var mPushReason: String? = null
    var mTitle: String? = null
    /**
     * Starts at -1 and is sent as the style in the setting and background-click reports, while the
     * close reports use pushData.dialogStyle.
     */
    var mDStyle: Int = -1

    /**
     * The receiver additionally requires the broadcast's "reason" extra to equal "homekey", so
     * other system-dialog closes are ignored.
     */
    private val filterHome = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
    private val mHomeKeyReceiver: HomekeyReceiver = HomekeyReceiver()

    abstract fun getCurrentLayout(): Int
    /**
     * The default version dereferences mPushData, so it depends on onCreate having found push
     * data.
     */
    open fun openNews() {
        openNews(mPushData!!)
    }

    /**
     * Marks the splash as shown and records the click time before launching, then prefers the
     * intent from PushUtil.getLaunchIntent.
     */
    fun openNews(pushData: PushData) {
        ParticleApplication.getApplication().splashShown = true
        val timeStamp = System.currentTimeMillis()

        GlobalDataCache.getInstance().clickFeedNewsTime = timeStamp
        val dialogStyle = pushData.dialogStyle
        PushTrackHelper.reportClickDialogDoc(pushData, pushData.rid, dialogStyle)
        val actionSource = SourcePage.PUSH_DIALOG
        var launchIntent = PushUtil.getLaunchIntent(this, pushData, actionSource)
        // Fallback when PushUtil returns no intent: open NewsDetailActivity directly, carrying the
        // push fields read in onCreate.
        if (launchIntent == null) {
            launchIntent = Intent(this, NewsDetailActivity::class.java)
            launchIntent.putExtra("source_type", 10)
            launchIntent.putExtra("pushId", mPushId)
            launchIntent.putExtra("title", pushData.title ?: "")
            launchIntent.putExtra("actionBarTitle", ParticleApplication.getApplication().getString(R.string.app_name))
            launchIntent.putExtra("pushSrc", mPushSrc)
            launchIntent.putExtra("reason", mPushReason)
            launchIntent.putExtra("push_launch", logPushLaunch)
            launchIntent.putExtra("push_data_json", pushData.payloadJsonStr)
            launchIntent.putExtra("action_source", actionSource)
        }
        // Style and flags are applied to whichever intent was chosen.
        launchIntent.putExtra("style", mStyle)
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        PushUtil.startNewsDetailFromDialogPush(this, launchIntent, pushData)
    }

    fun closePage() {
        PushTrackHelper.reportCloseMultiDialog(mPushData, "close btn", mPushData!!.dialogStyle, 0)
        finish()
    }

    override fun isDarkSysBar(): Boolean {
        return true
    }

    /**
     * Above Android 9 this opens ManagePushActivity directly. On Android 9 and below, it builds a
     * task whose back stack holds NewsDetailActivity's parents under DialogPushSettingActivity.
     * Neither branch finishes the dialog.
     */
    fun openSetting() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            ParticleApplication.getApplication().splashShown = true
            PushTrackHelper.reportClickDialogSetting(mPushData, mDStyle)
            val launchIntent = Intent(this, ManagePushActivity::class.java)
            launchIntent.putExtra("from", "multiDialog")
            startActivity(launchIntent)
        } else {
            ParticleApplication.getApplication().splashShown = true
            PushTrackHelper.reportClickDialogSetting(mPushData, mDStyle)
            val dialogPushSettingIntent = Intent(this, DialogPushSettingActivity::class.java)
            dialogPushSettingIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val stackBuilder = TaskStackBuilder.create(baseContext)
            stackBuilder.addParentStack(NewsDetailActivity::class.java)
            stackBuilder.addNextIntent(dialogPushSettingIntent)
            stackBuilder.startActivities()
        }

    }

    override fun onBackPressed() {
        PushTrackHelper.reportCloseMultiDialog(mPushData, "back", mPushData!!.dialogStyle, 0)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the dialog show above the keyguard and wake the screen when it arrives.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )

        // Without extras every field stays null, so mPushData is null and the activity finishes
        // below.
        intent.extras?.apply {
            mPushId = getString(("pushId"))
            mPushSrc = getString("pushSrc")
            mPushReason = getString("reason")
            mStyle = getInt("style")
            mPushData = PushData.fromIntent(intent, this@BaseDialogPushActivity.javaClass.simpleName)
            logPushLaunch = getString("push_launch")
            needSoundAndVibrate = getBoolean("need_sound_and_vibrate")
            mNewsData = getSerializable("news") as News?
        }
        // The layout must be set before renderCard and handleBackgroundClick, which look up its
        // views.
        setContentView(getCurrentLayout())

        val mPush = mPushData
        if (mPush != null) {
            ringIfNeed(mPush)
            renderCard(mPush)
            handleBackgroundClick()
            cancelSystemNotificationAboveAndroid9()
            PushTrackHelper.reportShowDialogPush(mPush)
            //close this dialog when a removal event matches its notify id
            EventBus.launchSubscription("com.renteto.remove_dialog_push", { event ->
                val it = event as String?
                if (mPushId != null && !TextUtils.isEmpty(it) && it!!.contains(PushData.parseNotifyId(mPushId!!).toString(), false)) {
                    finish()
                }
            }, false, Dispatchers.Main)
        } else {
            // There is nothing to render without push data.
            finish()
        }
    }

    abstract fun renderCard(pushData: PushData?)

    /**
     * Runs only above Android 9. A missing "notifyId" extra reads as 0, and in that case nothing
     * is cancelled.
     */
    private fun cancelSystemNotificationAboveAndroid9() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val id = intent.getIntExtra("notifyId", 0)
            if (id != 0) {
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager?)?.cancel(id)
            }
        }
    }

    //点击空白处, 也可以打开push
    @SuppressLint("ClickableViewAccessibility")
    private fun handleBackgroundClick() {
        val root = findViewById<View>(R.id.dialog_push_outside)
        root.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN && !hasLogClickDialogBackground) {
                // Reports the tap height as a tenth bucket of the view height; for example, a
                // height of 2000 and rawY of 1500 give 7.
                val height = v.height
                val y = event.rawY
                hasLogClickDialogBackground = true
                PushTrackHelper.reportClickDialogBackground(
                    mPushData,
                    mDStyle,
                    (y * 10 / height).toInt()
                )
            }
            // This runs for every touch event the view receives, not only ACTION_DOWN. "close"
            // finishes, "none" does nothing, "enter_news" opens the news, and any other value does
            // nothing. The elvis branch runs only when mPushData is null, and openLink then
            // finishes.
            mPushData?.apply {
                if ("close".equals(this.dialogBackClick)) {
                    finish()
                } else if ("none".equals(mPushData!!.dialogBackClick)) {
                    return@setOnTouchListener false
                } else if ("enter_news".equals(mPushData!!.dialogBackClick)) {
                    openLink()
                }
            } ?: openLink()
            false
        }
    }

    /**
     * Silent pushes skip sound only when the reason is "annoucement" or contains
     * "news_break_flash"; other silent pushes still ring if needSoundAndVibrate is set.
     */
    private fun ringIfNeed(pushData: PushData?) {
        if (pushData != null && pushData.dialogPushSilent) {
            var reason: String? = pushData.reason
            if ("annoucement".equals(reason)) {
                return
            }
            reason = pushData.reason
            if (reason != null && reason.contains("news_break_flash", false)) {
                return
            }
        }

        if (needSoundAndVibrate) {
            // Delays 500 ms and skips if the activity is already finishing or destroyed, so a
            // dialog closed quickly stays silent.
            MainThreadHandler.postDelayed(500, Runnable {
                if (isFinishing || isDestroyed) return@Runnable
                try {
                    val notificationUri =
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    ringtone = RingtoneManager.getRingtone(
                        applicationContext,
                        notificationUri
                    )
                    if (ringtone != null) {
                        ringtone!!.play()
                    }
                    vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator?
                    if (vibrator != null) {
                        // A repeat index of -1 plays the vibration pattern once.
                        vibrator!!.vibrate(NotificationHelper.VIBRATE_PATTERN, -1)
                    }
                } catch (e: Exception) {
                }
            })
        }
    }

    override fun onDestroy() {
        // Stops playback and vibration that outlive the dialog; the delayed task skips starting
        // them if the activity is already finishing or destroyed.
        if (ringtone != null) {
            if (ringtone!!.isPlaying) ringtone!!.stop()
        }
        if (vibrator != null) {
            vibrator!!.cancel()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        try {
            // unregisterReceiver throws if the receiver is not registered, so the exception is
            // caught.
            unregisterReceiver(mHomeKeyReceiver)
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and paired with the unregister in onPause, so the home key is
        // only tracked while the dialog is in the foreground.
        registerReceiver(mHomeKeyReceiver, filterHome, RECEIVER_EXPORTED)
    }

    /**
     * Opens the news when push data exists; otherwise it just finishes.
     */
    open fun openLink() {
        mPushData?.apply {
            openNews()
        } ?: finish()
    }

    fun onHomePressed() {
        PushTrackHelper.reportCloseMultiDialog(mPushData, "home", mPushData!!.dialogStyle, 0)
        finish()
    }

    /**
     * An inner class so it can call onHomePressed, which reports "home" and finishes this
     * activity.
     */
    inner class HomekeyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                val reason = intent.getStringExtra("reason")
                if (reason != null) {
                    if (reason == "homekey") {
                        onHomePressed()
                    }
                }
            }
        }

    }
}
