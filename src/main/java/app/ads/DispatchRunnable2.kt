package app.ads

import android.view.inputmethod.InputMethodManager
import com.appsflyer.internal.AFd1bSDK
import com.inmobi.media.y5_2
import com.instabug.library.internal.storage.cache.db.InstabugDBInsertionListener
import com.mobilefuse.sdk.AdmCacheMonitor
import com.renteto.feature.newslist.cardWidgets.VideoMiniDramaCardView
import com.renteto.feature.video.stream.StreamPlayerView

class DispatchRunnable2(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            // Type 0 reports the banner timeout to the AdManager as an ad error with an empty
            // message.
            0 -> (target as AdManager).onAdError("pid_timemout_banner", "")
            1 -> y5_2.x(target as y5_2)
            2 -> com.instabug.apm.screenloading.manager.b_2.e(target as com.instabug.apm.screenloading.manager.b_2)
            3 -> AFd1bSDK.c(target as AFd1bSDK)
            4 -> com.instabug.apm.appflow.manager.b_2.i(target as com.instabug.apm.appflow.manager.b_2)
            5 -> com.instabug.library.user.e_2.k(target as InstabugDBInsertionListener)
            6 -> AdmCacheMonitor.c(target as AdmCacheMonitor)
            7 -> (target as VideoMiniDramaCardView).hidePreview()
            8 -> (target as StreamPlayerView).showFollowPopupOnShare()
            else -> {
                (target as l2.J_2).run {
                    n = null
                    // another text editor holds the focus: drop the queued commands
                    if (!a.isFocused) {
                        val focusedView = a.rootView.findFocus()
                        if (focusedView != null && focusedView.onCheckIsTextEditor()) {
                            m.g()
                            return
                        }
                    }

                    var restartInput: Boolean? = null
                    var showKeyboard: Boolean? = null
                    val commands = m.b
                    val count = m.d
                    // Commands are replayed in order; the last start or stop decides both restart
                    // and keyboard state.
                    for (index in 0 until count) {
                        val kind = commands[index] as l2.J_2.a_2
                        when (kind) {
                            l2.J_2.a_2.StartInput -> {
                                restartInput = true
                                showKeyboard = true
                            }
                            l2.J_2.a_2.StopInput -> {
                                restartInput = false
                                showKeyboard = false
                            }
                            // A show or hide after a StopInput is ignored, so a stopped input
                            // never shows the keyboard.
                            l2.J_2.a_2.ShowKeyboard, l2.J_2.a_2.HideKeyboard -> if (restartInput != false) {
                                showKeyboard = kind == l2.J_2.a_2.ShowKeyboard
                            }
                        }
                    }
                    // The queue is cleared before the input method is called, so commands are not
                    // applied twice.
                    m.g()

                    val imeManager = b_4
                    // A restart for StartInput happens before the keyboard is shown; for StopInput
                    // it happens after the keyboard is handled.
                    if (restartInput == true) {
                        ((imeManager.b as Rg.m_2<*>).value as InputMethodManager).restartInput(imeManager.a)
                    }
                    val show = showKeyboard
                    if (show != null) {
                        if (show) imeManager.c.a.b() else imeManager.c.a.a()
                    }
                    if (restartInput == false) {
                        ((imeManager.b as Rg.m_2<*>).value as InputMethodManager).restartInput(imeManager.a)
                    }
                }
            }
        }
    }
}
