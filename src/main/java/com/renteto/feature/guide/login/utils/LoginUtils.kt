/*
 * Manages the signed-in session: it logs in again in the background, clears every piece of account
 * state at sign-out, and asks the top UI to show the login screen. loginInBackGround picks
 * LoginApi or ThirdPartyLoginApi from the stored account type and dispatches it with the shared
 * mListener. When the call finishes, the listener clears the flag and acts on the result.
 * AppState.isLoggingIn is the shared guard: it is set under a lock on the application instance and
 * cleared by the listener or by early returns. clearAccountData ends by signing out of One Tap on
 * the current activity.
 */
package com.renteto.feature.guide.login.utils

import app.analytics3.TrackingEvent2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.push.AppState
import com.google.android.gms.auth.api.identity.Identity
import com.renteto.ParticleApplication
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.account.LoginApi
import com.renteto.api.account.ThirdPartyLoginApi
import com.renteto.api.push.PushBindGcmTokenApi
import com.renteto.common.service.ParticleInitService
import com.renteto.data.GlobalDataCache
import com.renteto.data.channel.ChannelCacheManager
import com.renteto.infra.ui.AppSessionTracker
import app.logging.TaskScheduler
import app.callback.EventBus
import app.common.ui.AccountDataCleaner
import app.common.ui.ProcessUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import app.util.EncryptionKeyManager
import app.util.PreferenceStore
import app.util.SpUtils
import app.util.getString
import app.util.putBoolean
import events.EventLogger
import signin.OneTapSignIn
import signin.OneTapSignInRequest
import app.work3.MainThreadHandler
import melritro.ChannelSyncManager
import melritro.ReadingHistoryManager

object LoginUtils {
    /**
     * Completion handler shared by every login request dispatched from loginInBackGround.
     */
    private val mListener: BaseAPIListener = object : BaseAPIListener {
        override fun onAllFinish(baseAPI: BaseAPI) {
            // The guard is cleared first, whatever the outcome, so the next background login is
            // not blocked.
            AppState.isLoggingIn = false
            if (baseAPI is LoginApi) {
                if (baseAPI.isSuccessful) {
                    // A call marked successful can still carry an error code: 31 drops the stored
                    // cookie and authorization and asks for login, while 0 runs the login cleanup.
                    val errorCode = baseAPI.apiResult.errorCode
                    if (errorCode == 31) {
                        GlobalDataCache.getInstance().cookie = null
                        GlobalDataCache.getInstance().authorization = null
                        showLoginUI()
                    }
                    if (errorCode == 0) {
                        AccountDataCleaner.cleanup(AccountDataCleaner.RefreshType.LOGIN)
                    }
                }
            } else if (baseAPI is ThirdPartyLoginApi) {
                // On success a non-null account replaces the active one, and a null result changes
                // nothing; on failure the user is sent to login.
                if (baseAPI.isSuccessful) {
                    val result = baseAPI.accountResult
                    if (result != null) {
                        GlobalDataCache.getInstance().activeAccount = result
                    }
                } else {
                    showLoginUI()
                }
            }
        }
    }

    @JvmStatic
    fun clearAccountData() {

        // The push token is unbound on the server with enable 0 and reason "log_out"; a null or
        // empty token skips this step.
        val gcmToken = getString("push_token_gcm", null)
        if (!TextUtils.isEmpty(gcmToken)) {
            PushBindGcmTokenApi(null, gcmToken)
                .apply {
                    setEnable(0)
                    setReason("log_out")
                }
                .dispatch()
        }

        GlobalDataCache.getInstance().clearOldAccountAndReset()
        AppState.isSignedOut = true

        PreferenceStore.putBoolean("skipped_login_signoff", true)

        val appPrefs = SpUtils.getInstanceWithAppContext("hipu")
        // The "hipu" store is wiped and its two timestamps are then written back as 0, not left
        // absent.
        appPrefs.clearAll()
        appPrefs.putLong(0L, "last_login")
        appPrefs.putLong(0L, "last_popular_news")

        BaseAPI.cancelAllTasks()

        EncryptionKeyManager.clearKey()

        putBoolean("newUser", false)

        TaskScheduler.scheduleTask(null, TrackingEvent2.EVENT_USER_SIGNOFF.eventName, false)

        ChannelSyncManager.getInstance().reset()
        GlobalDataCache.getInstance().clearNewsList()

        SpUtils.getInstanceWithAppContext("sync_record_file")
            .putLong(0L, "sync_last_time_stamp_1")

        ReadingHistoryManager.getInstance().clear()

        AccountDataCleaner.cleanupAll()

        ChannelCacheManager.getInstance().clearVisitChannelList()
        GlobalDataCache.getInstance().resetBestNewsListAndSave()

        // currentActivity may be null, in which case oneTapLogout does nothing.
        oneTapLogout(AppSessionTracker.InstanceHolder.instance.currentActivity)
    }

    @JvmStatic
    fun loginInBackGround() {
        val now: Long
        // Locking on the application instance makes the check and set of isLoggingIn one step for
        // every caller in this process.
        synchronized(ParticleApplication.instance) {
            // Allow at most one background login every five minutes
            val lastLoginBackgroundTime = PreferenceStore.getLong(0L, "last_login_background_time")
            now = System.currentTimeMillis()
            // The 300000 ms (five-minute) window only matters while the flag is still set. With
            // last = 1,000,000 and now = 1,200,000 the gap of 200,000 keeps a set flag blocking,
            // while at now = 1,400,000 the gap of 400,000 clears it as stale.
            if (now - lastLoginBackgroundTime > 300000L) {
                AppState.isLoggingIn = false
            }
            if (AppState.isLoggingIn) {
                return
            } else {
                PreferenceStore.putLong(now, "last_login_background_time")
                AppState.isLoggingIn = true
            }
        }
        val account = GlobalDataCache.getInstance().activeAccount
        val type = account.accountType
        // Types 0 and 1 log in by user name, type 2 by third-party token, and any other type goes
        // to the login screen.
        if (type == 0 || type == 1) {

            val name = account.username
            // No request will be sent, so the guard is released here because no listener call will
            // do it.
            if (name == null) {
                AppState.isLoggingIn = false
                return
            }
            // Stored credits are preferred over the guest-name login below.
            if (account.credits != null) {
                LoginApi(mListener).apply {
                    setCredits(account.username, account.credits)
                    dispatch()
                }

            } else if (name.startsWith("HG_") || account.username.startsWith("hg_")) {
                // Generated guest accounts log in with their user name as password
                LoginApi(mListener).apply {
                    setLoginInfo(account.username, account.username)
                    dispatch()
                }

            } else {
                showLoginUI()
            }
        } else if (type == 2) {

            if (!TextUtils.isEmpty(account.thirdPartyToken) &&
                !TextUtils.isEmpty(account.thirdPartyUid)
            ) {
                // Default expiry of 2,592,000, the number of seconds in thirty days; it is kept if
                // converting thirdPartyExpire throws.
                var expire = 60 * 60 * 24 * 30L
                try {
                    expire = account.thirdPartyExpire.toLong()
                } catch (ex: Exception) {}
                ThirdPartyLoginApi(mListener).apply {
                    setParam(
                        account.thirdPartyUid, account.thirdPartyToken,
                        expire, account.thirdPartyType, false,
                        account.thirdPartyExtraInfo
                    )
                    dispatch()
                }

            } else {
                showLoginUI()
            }
        } else {
            showLoginUI()
        }
    }

    @JvmStatic
    fun oneTapLogout(activity: Activity?) {
        if (activity != null) {
            // The sign-out is posted to the main thread, so it runs after this call returns.
            MainThreadHandler.post {
                try {
                    val signEntryPointRequest = OneTapSignInRequest()
                    // signOut is called with an explicit Continuation, and failures delivered to
                    // resumeWith are only reported.
                    OneTapSignIn(activity).signOut(signEntryPointRequest, object : Continuation<Unit> {
                        override val context = EmptyCoroutineContext
                        override fun resumeWith(result: Result<Unit>) {
                            val exception = result.exceptionOrNull()
                            if (exception != null) {
                                EventLogger.reportError(exception)
                            }
                        }
                    })
                } catch (e: Exception) {
                    EventLogger.reportError(e)
                    // If building or starting the One Tap sign-out throws synchronously, the
                    // Identity sign-in client signs out instead.
                    Identity.getSignInClient(activity).signOut()
                }
            }
        }
    }

    @JvmStatic
    fun showLoginUI() {
        EventBus.post("login_again", "com.renteto.show_in_top_ui")
    }

    @JvmStatic
    fun createGuestAccount(context: Context) {
        // Outside the main process nothing is started.
        val isMainProcess = ProcessUtils.isMainProcess
        if (!isMainProcess) {
            return
        }
        val intent = Intent(context, ParticleInitService::class.java).apply {
            putExtra("service_type", 40)
            putExtra("create_now", true)
        }
        try {
            // startService can throw, for example when the app is not allowed to start a service;
            // the error is swallowed and no guest account is requested.
            context.startService(intent)
        } catch (e: Exception) {
        }
    }
}
