package app.startup

import analytics.AnalyticsManager
import analytics.EventUploader
import app.player.ControlsLayoutManager
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidComposeView
import com.appsflyer.internal.AFe1vSDK
import com.google.firebase.messaging.H_2
import com.inmobi.media.y1_2
import com.instabug.apm.handler.networklog.b_2
import com.instabug.library.frustratingexperience.FrustratingExperienceEvent
import com.renteto.feature.newslist.NewsListFragment
import com.renteto.feature.newslist.dataSource.NewsBaseDataSource
import com.renteto.feature.video.AbsPlayerView
import com.renteto.feature.widgets.dialog.ProgressDialogHelper
import app.util.SpUtils
import app.analytics3.DeviceIdManager
import app.util.DeviceIdCallback
import pelrimex.PelriMexManager
import pelrimex.ABDeviceIdListener
import pelrimex.GetABWithDeviceIdApi
import java.util.UUID

/**
 * kind selects which action runs on payload; a payload of the wrong type throws
 * ClassCastException.
 */
class StartupRunnable(val payload: Any, val kind: Int) : Runnable {
    override fun run() {
        var z2 = false
        when (this.kind) {
            0 -> {
                ProgressDialogHelper.dismissDialog(payload as ProgressDialogHelper)
            }

            1 -> {
                val payload = payload as y1_2
                y1_2.e(payload)
            }
            2 -> {
                val payload = payload as ControlsLayoutManager
                val statusBarView = payload.compactView
                if (statusBarView != null) {
                    // The compact view is shown only in compact mode; INVISIBLE keeps its layout
                    // space.
                    statusBarView.visibility =
                        if (payload.compactMode) android.view.View.VISIBLE else android.view.View.INVISIBLE
                }
                val progressBar = payload.timeBar

                if (progressBar != null) {
                    val dimensionPixelSize =
                        payload.controlView.resources.getDimensionPixelSize(2131165437)
                    val layoutParams = progressBar.layoutParams as ViewGroup.MarginLayoutParams?
                    if (layoutParams != null) {
                        // In compact mode the time bar sits flush at the bottom; otherwise it gets
                        // the dimension resource as margin.
                        layoutParams.bottomMargin =
                            if (payload.compactMode) 0 else dimensionPixelSize
                        progressBar.layoutParams = layoutParams
                    }
                    if (progressBar is androidx.media3.ui.DefaultTimeBar) {
                        val defaultTimeBar =
                            progressBar as androidx.media3.ui.DefaultTimeBar
                        val isBlockElement = payload.compactMode
                        val bounds: Rect = defaultTimeBar.b
                        // Each branch cancels a running progress animation before setting H and G,
                        // so the animator cannot overwrite the new values.
                        if (isBlockElement) {
                            val progressAnimator: ValueAnimator = defaultTimeBar.F_3
                            if (progressAnimator.isStarted) {
                                progressAnimator.cancel()
                            }
                            defaultTimeBar.H = true
                            defaultTimeBar.G = 0.0f
                            defaultTimeBar.invalidate(bounds)
                        } else {
                            val playerState = payload.state
                            // State 3 is left untouched; state 1 sets G to 0 and any other state
                            // sets G to 1.
                            if (playerState == 1) {
                                val progressAnimator: ValueAnimator = defaultTimeBar.F_3
                                if (progressAnimator.isStarted) {
                                    progressAnimator.cancel()
                                }
                                defaultTimeBar.H = false
                                defaultTimeBar.G = 0.0f
                                defaultTimeBar.invalidate(bounds)
                            } else if (playerState != 3) {
                                val progressAnimator: ValueAnimator = defaultTimeBar.F_3
                                if (progressAnimator.isStarted) {
                                    progressAnimator.cancel()
                                }
                                defaultTimeBar.H = false
                                defaultTimeBar.G = 1.0f
                                defaultTimeBar.invalidate(bounds)
                            }
                        }
                    }
                }


                for (hiddenView in payload.hideableViews) {
                    // Outside compact mode every hideable view is shown; in compact mode only
                    // those ControlsLayoutManager marks as hidden become invisible.
                    hiddenView.visibility =
                        if (!payload.compactMode || !ControlsLayoutManager.isHiddenInCompactMode(hiddenView)) View.VISIBLE else View.INVISIBLE
                }
            }
            3 -> {
                val payload = payload as AndroidComposeView
                payload.D0 = false
                // v0 must be set here, or the !! throws NullPointerException.
                val sendHoverExit: MotionEvent = payload.v0!!
                // Action 10 is ACTION_HOVER_EXIT; any other pending event is an illegal state.
                if (sendHoverExit.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                payload.K(sendHoverExit)
            }

            4 -> {
                b_2.a(payload as b_2)
            }
          5 -> {
                (payload as AFe1vSDK).values()
            }
            6 -> {
                val payload = payload as H_2
                // Holding the lock on payload.d keeps the set from changing while it is written
                // out.
                synchronized(payload.d) {
                    val editor = payload.a.edit()
                    val key = payload.b
                    val builder = StringBuilder()
                    for (s in payload.d) {
                        // Each entry is followed by payload.c, so the stored string ends with the
                        // separator; an empty set stores "".
                        builder.append(s)
                        builder.append(payload.c)
                    }
                    // commit() writes synchronously, blocking this thread until the preference is
                    // saved.
                    editor.putString(key, builder.toString()).commit()
                }
            }

            7 -> {
                com.renteto.feature.newslist.NewsListFragment.onEmptyTipRefresh(payload as NewsListFragment)
            }

            8 -> {
                com.renteto.feature.newslist.dataSource.NewsBaseDataSource.notifyFetchCompleteAndStop(
                    payload as NewsBaseDataSource
                )
            }
            9 -> {
                com.renteto.feature.video.AbsPlayerView.runDelayedUpdate(payload as AbsPlayerView)
            }
            10 -> {
                com.pubmatic.sdk.common.utility.POBSharedPreferenceUtil.b(payload as Context)
            }

            11 -> {
                com.instabug.bug.proactivereporting.b_2.f(payload as FrustratingExperienceEvent.Detected)
            }
            else -> {
                val spUtils = payload as SpUtils
                DeviceIdManager.refreshAdId()
                // An empty or known-invalid ad id is replaced by a random UUID, so cachedAdId is
                // never empty and the !! below cannot fail.
                DeviceIdManager.cachedAdId =
                    if (TextUtils.isEmpty(DeviceIdManager.adId) || DeviceIdManager.invalidAdIds.contains(
                            DeviceIdManager.adId
                        )
                    ) UUID.randomUUID()
                        .toString() else DeviceIdManager.adId
                spUtils.putString(
                    "uuid",
                    DeviceIdManager.cachedAdId
                )
                // The same id is used for the A/B request, the analytics instance and the live
                // data update.
                val requestId = DeviceIdManager.cachedAdId!!

                val deviceIdCallback =
                    DeviceIdCallback()
                PelriMexManager

                GetABWithDeviceIdApi(
                    requestId,
                    ABDeviceIdListener(deviceIdCallback)
                ).dispatch()
                // Install time is stored in seconds, not milliseconds.
                val currentTimeMillis = System.currentTimeMillis() / 1000
                val spUtils2: SpUtils =
                    SpUtils.getInstanceWithAppContext("app_setting_file")
                spUtils2.putLong(currentTimeMillis, "install_time")
                AnalyticsManager.getInstance(
                    DeviceIdManager.cachedAdId
                ).viewHolderFactory = app.factory.ViewHolderFactory(10)
                val hashMap = HashMap<String, Any?>()
                // Read back from storage after the write, defaulting to 0 if nothing was stored.
                hashMap["install_time"] =
                    SpUtils.getInstanceWithAppContext("app_setting_file")
                        .getLong(0L, "install_time")
                val backupAccount: com.renteto.feature.guide.login.account.ParticleAccount? =
                    com.renteto.data.GlobalDataCache.getInstance().backupAccount
                // A saved account counts only when its userId is positive.
                if (backupAccount != null && backupAccount.userId > 0) {
                    z2 = true
                }
                hashMap["nb_saved_account"] = z2
                // Without a saved device id, both fields still get values, so every event carries
                // the same keys.
                if (backupAccount != null && !TextUtils.isEmpty(backupAccount.deviceId)) {
                    hashMap["last_device_id"] = backupAccount.deviceId
                    // True only when the saved account's device id equals the id chosen above.
                    hashMap["is_same_device"] = TextUtils.equals(
                        backupAccount.deviceId,
                        DeviceIdManager.cachedAdId
                    )
                } else {
                    hashMap["last_device_id"] = ""
                    hashMap["is_same_device"] = false
                }
                EventUploader.trackMap(hashMap, true)
                // Setting this flag after the event is tracked tells later startup code to request
                // the last-activity timestamp.
                spUtils.putBoolean(
                    "need_request_last_act_ts",
                    true
                )
                DeviceIdManager.reportDeviceIds()
                // Observers of adIdLiveData receive the id only after it has been stored and
                // reported.
                DeviceIdManager.adIdLiveData.i(DeviceIdManager.cachedAdId)
            }
        }
    }
}
