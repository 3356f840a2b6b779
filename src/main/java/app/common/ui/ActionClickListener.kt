package app.common.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.Message
import com.renteto.data.card.DramaSelectionCard
import com.renteto.feature.home.tab.inbox.message.vh.MessageCommentBanVH
import com.renteto.feature.newslist.vh.DramaSelectionCardVH
import com.renteto.feature.push.dialog.PushSingleDialogPushActivity
import com.renteto.feature.settings.notification.ManagePushActivity

/**
 * Click action listener for dispatched tasks
 */
class ActionClickListener(val action: Int, val targetInstance: Any, val invokeInstance: Any): View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            // Action 0 forwards the text view's context into a DispatchFunction, the same pattern
            // as DispatchClickListener action 0.
            0 -> (targetInstance as DispatchFunction).invoke((invokeInstance as NBUIFontTextView).context)
            // Unlike the other branches, the Context here is invokeInstance and the data object is
            // targetInstance.
            1 -> MessageCommentBanVH.openProfile(invokeInstance as Context, targetInstance as Message, view)
            2 -> DramaSelectionCardVH.onOpenMoreClick(targetInstance as DramaSelectionCardVH, invokeInstance as DramaSelectionCard, view)
            3 -> PushSingleDialogPushActivity.handleFirstButtonClick(targetInstance as View.OnClickListener, invokeInstance as PushSingleDialogPushActivity, view)
            else -> ManagePushActivity.onNoDisturbTimeClicked(targetInstance as ManagePushActivity, invokeInstance as TextView, view)
        }
    }
}
