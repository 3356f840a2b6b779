/*
 * Lets a web view play full-screen video and handles its browser callbacks. onShowCustomView saves
 * the activity's orientation and UI flags, then lays the video over the decor view in landscape.
 * onHideCustomView reverses this and restores the scroll position. JavaScript dialogs become
 * toasts, new windows open in NBWebActivity, file picks go through a system chooser, and progress
 * is forwarded to ActionDispatcher.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import app.common.ui.ToastUtils
import com.renteto.common.web.NBWebActivity
import com.renteto.feature.widgets.NBWebView
import java.util.UUID
import kotlin.jvm.internal.Ref
import app.callbacks.ActionDispatcher
import app.callbacks.Callback2
import androidx.core.content.ContextCompat

class WebChromeHandler(private val context: Context?,
                       val webView: NBWebView?) : WebChromeClient() {

    private var customView: View? = null
    private var customViewContainer: FrameLayout? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var originalOrientation: Int = 0
    private var originalUiVisibility: Int = 0
    private var defaultVideoPoster: Bitmap? = null

    /**
     * The chooser started in onShowFileChooser returns its result under this code;
     * filePathCallback keeps the callback for that result.
     */
    val requestCode = 201
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    var progress: Callback2<Int>? = null
    val allowDialogs = true

    override fun getDefaultVideoPoster(): Bitmap? {
        // A 10 by 10 bitmap is made once and reused as the poster for every video.
        if (defaultVideoPoster == null) defaultVideoPoster = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        return defaultVideoPoster
    }

    override fun onConsoleMessage(message: ConsoleMessage): Boolean {
        return super.onConsoleMessage(message)
    }

    /**
     * The key ties the new NBWebActivity to this resultMsg through the static pendingMessages map;
     * returning true tells WebView that a window is being created.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val newWebViewContext = view.context
        val key = UUID.randomUUID().toString()
        NBWebActivity.pendingMessages[key] = resultMsg
        val intent = Intent(newWebViewContext, NBWebActivity::class.java)
        intent.putExtra("message", key)
        newWebViewContext.startActivity(intent)
        return true
    }

    override fun onHideCustomView() {
        if (customView != null) {
            // The view is torn down only while the activity is alive; otherwise the saved state is
            // left as it was.
            if (context is Activity && !(context.isFinishing || context.isDestroyed)) {
                val container = customViewContainer
                if (container != null) {
                    (container.parent as? ViewGroup)?.removeView(customViewContainer)
                    container.removeAllViews()
                }
                context.window.decorView.systemUiVisibility = originalUiVisibility
                context.requestedOrientation = originalOrientation

                customViewContainer = null
                customView = null
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
            }
        }

        webView?.run {
            // The current scrollY is captured now and reapplied 500 ms later by ActionRunnable
            // type 0, after the layout has changed from leaving full screen.
            this.postDelayed(ActionRunnable(0, this@WebChromeHandler, Ref.IntRef().apply { element = this@run.scrollY }), 500)
        }

        customViewCallback?.onCustomViewHidden()
    }

    /**
     * The message is shown as a long toast and confirmed at once; returning true keeps WebView
     * from showing its own dialog.
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        if (!allowDialogs)
            return false
        ToastUtils.showToast(Toast.LENGTH_LONG, message)
        result.confirm()
        return true
    }

    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        if (!allowDialogs)
            return false
        ToastUtils.showToast(Toast.LENGTH_LONG, message)
        result.confirm()
        return true
    }

    /**
     * The prompt is confirmed without a value of its own, so the page's default is not passed
     * back.
     */
    override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
        if (!allowDialogs)
            return false
        ToastUtils.showToast(Toast.LENGTH_LONG, message)
        result.confirm()
        return true
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // progress may be null; it is passed as it stands.
        ActionDispatcher.dispatchProgress(newProgress, progress)
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback?) {
        // Showing a second custom view while one is up hides the current one and does not show the
        // new one; the new one's callback is told it is hidden.
        if (customView != null) {
            onHideCustomView()
            callback?.onCustomViewHidden()
            return
        }

        // Without a live activity, the new view is refused at once by telling its callback it is
        // hidden.
        if (context is Activity && !(context.isFinishing || context.isDestroyed)) {
            // The UI flags and orientation are saved before anything changes, so that
            // onHideCustomView can restore them.
            originalUiVisibility = context.window.decorView.systemUiVisibility
            originalOrientation = context.requestedOrientation
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            customView = view
            customViewCallback = callback

            val decorView = context.window.decorView as FrameLayout
            customViewContainer = FrameLayout(context).apply {
                setBackgroundColor(ContextCompat.getColor(context, 2131101104))
                addView(customView, layoutParams)
            }

            // The container fills the decor view, so it covers the activity's content.
            decorView.addView(customViewContainer, layoutParams)
            decorView.requestLayout()
            // These flags hide the status and navigation bars and keep them hidden until
            // onHideCustomView restores the saved value.
            context.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE)
        } else {
            callback?.onCustomViewHidden()
        }
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                   fileChooserParams: FileChooserParams?): Boolean {
        // The chooser accepts any openable file type; with no live activity the default
        // WebChromeClient behaviour is used instead.
        if (context is Activity && !(context.isFinishing || context.isDestroyed)) {
            this.filePathCallback = filePathCallback
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "*/*"
            context.startActivityForResult(Intent.createChooser(i, "File Chooser"), requestCode)
            return true
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

}
