package app.ui.dialog

import android.content.DialogInterface
import android.view.View
import com.renteto.data.News
import com.renteto.feature.home.local.LocalTopStoryListAdapter

/**
 * Click listener that dispatches on an action code, with the same casting rules as
 * CardClickListener. The codes here map to different handlers than there.
 */
class ViewClickListener(
    private val action: Int,
    private val target: Any,
    private val argument: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // CustomAlertDialog builds kind 0 and LocalTopStoryListAdapter kind 2; the other kinds were
        // lambdas of screens that set their own listeners.
        when (action) {
            0 -> {
                val builder = target as CustomAlertDialog.Builder
                val dialog = argument as CustomAlertDialog
                // Throws if negativeListener is null. CustomAlertDialog.Builder.create only
                // attaches this listener when one is set.
                builder.negativeListener!!.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }
            else -> {
                val adapter = target as LocalTopStoryListAdapter
                val news = argument as News
                LocalTopStoryListAdapter.onNewsClick(adapter, news, view)
            }
        }
    }
}
