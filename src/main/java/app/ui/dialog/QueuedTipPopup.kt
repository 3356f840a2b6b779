/*
 * Shows bubble tips attached to a view one at a time, using a queue and a showing flag in the
 * companion that every instance shares. enqueueOrShow builds the popup and drops it if its config
 * key is already stored in SpUtils. Otherwise it shows the popup at once when no tip is showing
 * and the activity is resumed; if not, it may queue the popup and watch the activity's lifecycle.
 * show stores the key so the tip won't appear again, and dismiss clears the flag and shows the
 * next queued tip that can still show. onCreate fills the text, styles the bubble and schedules
 * the timed dismiss.
 */
package app.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util.SpUtils
import androidx.appcompat.app.AppCompatActivity
import com.renteto.R
import com.renteto.android.compo.dialog.xpopup.core.BasePopupView
import com.renteto.android.compo.dialog.xpopup.core.BubbleAttachPopupView
import androidx.core.content.ContextCompat
import popup.PopupPosition
import app.ui.popup.PopupDefaults.DefaultConfigHolder
import display.DensityUtil
import java.util.LinkedList

@SuppressLint("ViewConstructor")
class QueuedTipPopup(val duration: Long, val message: String, context: Context) :
    BubbleAttachPopupView(context) {
    var fileName: String? = null
    var configKey: String? = null
    /**
     * Makes a popup's dismiss hand over to the next tip at most once, even if dismiss runs again.
     */
    private var advanced = false

    companion object TipPopupHelper {
        /**
         * True from a tip's show until its first dismiss; while true, new tips either wait in the
         * queue or are dropped.
         */
        private var showing = false
        private val queue = LinkedList<QueuedTipPopup>()

        init {
            LinkedHashMap<String, Any>()
        }

        /**
         * False when the host activity is finishing or destroyed, or when the tip was shown
         * before; a popup with no activity found is not blocked by the first check.
         */
        private fun canShow(popup: QueuedTipPopup): Boolean {
            val act = BasePopupView.findActivity(popup.context)
            if (act != null && (act.isFinishing || act.isDestroyed)) return false
            return !wasShown(popup)
        }

        private fun wasShown(popup: QueuedTipPopup): Boolean {
            // A tip without a config key is never counted as shown, so showTip tips are never
            // suppressed; a null file name falls back to "settings".
            val key = popup.configKey ?: return false
            return SpUtils.getInstanceWithAppContext(popup.fileName ?: "settings").getBoolean(key, false)
        }

        /**
         * Only AppCompatActivity hosts are watched; other queued tips wait for dismiss to poll
         * them. The observer removes itself on destroy or on the resume that takes the tip out of
         * the queue, so each watch can show its tip only once.
         */
        private fun watch(popup: QueuedTipPopup) {
            val act = BasePopupView.findActivity(popup.context) as? AppCompatActivity ?: return
            act.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        queue.remove(popup)
                        source.lifecycle.removeObserver(this)
                    } else if (event == Lifecycle.Event.ON_RESUME && !showing && queue.remove(popup)) {
                        source.lifecycle.removeObserver(this)
                        if (canShow(popup)) {
                            showing = true
                            popup.show()
                        }
                    }
                }
            })
        }

        /**
         * Base config for every tip: attached to view, no shadow background, no focus request,
         * destroyed on dismiss, and offsetY of 20 dp.
         */
        fun createBuilder(context: Context, view: View?): DefaultConfigHolder {
            val builder = DefaultConfigHolder()
            val config = builder.config
            config.isDestroyOnDismiss = true
            config.atView = view
            config.hasShadowBg = false
            config.offsetY = DensityUtil.dp(20f, context)
            config.isRequestFocus = false
            return builder
        }

        fun showInternal(
            context: Context,
            view: View?,
            duration: Long,
            message: String,
            defaultPosition: PopupPosition?,
            configKey: String?,
            fileName: String?,
            strategy: QueuePolicy = QueuePolicy.DISCARD
        ) {
            val builder = createBuilder(context, view)
            val config = builder.config
            // showInternal adds a zero x offset, the caller's position and dismissal on outside
            // touch to the base config.
            config.offsetX = 0
            config.popupPosition = defaultPosition
            config.isDismissOnTouchOutside = true
            enqueueOrShow(context, duration, message, builder, configKey, fileName, strategy)
        }

        fun enqueueOrShow(
            context: Context,
            duration: Long,
            message: String,
            builder: DefaultConfigHolder,
            configKey: String?,
            fileName: String?,
            strategy: QueuePolicy?
        ) {
            val popup = QueuedTipPopup(duration, message, context)
            popup.setArrowOffset(0)
            popup.fileName = fileName
            popup.configKey = configKey
            popup.popupInfo = builder.config
            // A tip whose config key is already stored has been shown before
            if (wasShown(popup)) {
                return
            }
            if (showing) {
                // Only QueuePolicy.DISCARD keeps the tip for later; any other policy, including
                // null, drops the tip while another one shows.
                if (strategy == QueuePolicy.DISCARD) {
                    queue.add(popup)
                    watch(popup)
                }
                return
            }
            val act = BasePopupView.findActivity(context)
            // A host that is not an AppCompatActivity, including no activity found, counts as
            // ready at once.
            val ready = act !is AppCompatActivity || act.lifecycle.currentState == Lifecycle.State.RESUMED
            if (ready) {
                showing = true
                popup.show()
            } else if (strategy == QueuePolicy.DISCARD) {
                queue.add(popup)
                watch(popup)
            }
        }

        fun showTip(
            context: Context,
            view: View?,
            message: String,
            defaultPosition: PopupPosition?
        ) {
            // 5000 ms timeout, no config key so the tip is never suppressed or stored, and the
            // settings file.
            showInternal(
                context, view, 5000L, message,
                defaultPosition, null, "settings", QueuePolicy.DISCARD
            )
        }
    }

    override fun show(): BasePopupView {
        // Stores the key before showing, so a later enqueueOrShow with the same key and file
        // returns early.
        configKey?.let {
            val fileName = fileName ?: "settings"
            SpUtils.getInstanceWithAppContext(fileName).putBoolean(it, true)
        }
        return super.show()
    }

    override fun dismiss() {
        super.dismiss()
        // Both flags are needed: showing is shared by all tips, and advanced stops a repeated
        // dismiss on this popup, such as the timed one after a manual one, from showing a second
        // tip.
        if (showing && !advanced) {
            advanced = true
            showing = false
            // Show the next waiting tip, if any
            while (!queue.isEmpty()) {
                // A queued tip is skipped if its stored key is set or its activity has finished.
                val next = queue.poll() ?: break
                // A skipped tip is dropped from the queue; its observer stays until resume or
                // destroy, where queue.remove then returns false.
                if (!canShow(next)) continue
                showing = true
                next.show()
                break
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.queued_tip_popup
    }

    override fun onCreate() {
        super.onCreate()
        if (!TextUtils.isEmpty(message)) {
            val tvText = findViewById<TextView>(R.id.tv_text)
            tvText.text = message
        }
        // A zero or negative duration keeps the tip until an outside touch or a dismiss in code;
        // showTip's 5000 dismisses it after five seconds.
        if (duration > 0) {
            rootView.postDelayed({ dismiss() }, duration)
        }
        val strokeColor = ContextCompat.getColor(context, 2131101056)
        setBubbleBgColor(strokeColor)
        setArrowWidth(DensityUtil.dp(15.33f, context))
        setArrowHeight(DensityUtil.dp(8f, context))
        setArrowRadius(DensityUtil.dp(1f, context))
        setBubbleRadius(DensityUtil.dp(8f, context))
    }
}
