/*
 * Undo action for the un-save snackbar built in ArticleSaveManager. It re-runs toggleSave with the
 * arguments captured when the snackbar was shown. It then passes the item's docId to the listener,
 * whatever toggleSave returned.
 */
package app.misc

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.renteto.data.News

class SaveFeedbackClickListener(
    private val news: News,
    private val activity: FragmentActivity,
    private val channelId: String?,
    private val position: Int,
    private val viewType: News.ViewType?,
    private val fromPageName: String?,
    private val serverLogMeta: String?,
    private val savedListener: OnSavedListener
) : View.OnClickListener {

    override fun onClick(v: View) {
        ArticleSaveManager.toggleSave(
            news,
            activity,
            channelId,
            position,
            viewType,
            fromPageName,
            serverLogMeta,
            savedListener
        )

        val docId: String = news.docId
        savedListener.onSaved(docId, news)
    }
}
