/*
 * A clickable text span that, when tapped, starts targetActivity and passes the span's url in the
 * "url" Intent extra.
 */
package app.util

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

class ActivityLinkSpan(
    private val targetActivity: Class<*>,
    private val url: String
) : ClickableSpan() {
    override fun onClick(v: View) {
        // The safe call skips the launch when the view's context is null.
        v.context?.let { context ->
            Intent(context, targetActivity).apply {
                putExtra("url", url)
            }.also { intent ->
                context.startActivity(intent)
            }
        }
    }
}
