/*
 * Shows toasts from any thread. showToast wraps the text and duration in a TaskRunnable and runs
 * it at once on the main thread, or posts it there otherwise. showCustomToast builds a long toast
 * from the success-tip layout with a selected icon and the message.
 */
package app.common.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.work3.MainThreadHandler
import com.renteto.ParticleApplication
import com.renteto.R

object ToastUtils {

    @JvmStatic
    fun showToast(duration: Int, text: String) {
        val task = TaskRunnable(text, duration, 0)
        if (MainThreadHandler.isMainThread()) {
            task.run()
        } else {
            MainThreadHandler.runOnMainThread(task)
        }
    }

    @JvmStatic
    fun showToastResource(id: Int, duration: Int, keepResource: Boolean) {
        // A failed text lookup is swallowed, so no toast is shown.
        try {
            showToast(duration, ParticleApplication.instance.baseContext.getText(id).toString())
        } catch (e: Exception) {
        }

    }

    @JvmStatic
    fun showCustomToast(msg: String?) {
        val context = ParticleApplication.instance.baseContext
        val layout: View = LayoutInflater.from(context).inflate(R.layout.layout_success_tip, null)
        layout.findViewById<ImageView>(R.id.iv_type_icon).setImageResource(R.drawable.ic_common_selected)
        layout.findViewById<TextView>(R.id.tv_tip_intro).text = msg
        val toast = Toast(context)
        // The toast sits at the bottom and spans the screen width, with no offset.
        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.duration = Toast.LENGTH_LONG
        toast.view = layout
        toast.show()
    }
}
