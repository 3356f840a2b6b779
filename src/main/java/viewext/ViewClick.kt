package viewext

import android.view.View

/**
 * Sets [onClick] as the view's click listener; the tapped view is passed typed as the receiver.
 */
fun <T : View> T.bindClick(onClick: (T) -> Unit) {
    setOnClickListener { onClick(this) }
}
