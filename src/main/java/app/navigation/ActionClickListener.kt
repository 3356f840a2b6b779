package app.navigation

import android.app.Dialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renteto.common.web.WebFragment
import com.renteto.common.web.WebHeader
import com.renteto.feature.newslist.cardWidgets.HotTrendingNewsCardView
import com.renteto.feature.push.dialog.DialogPushShakeToOpenActivity
import com.renteto.feature.upgrade.AppUpgradeDialogFragment
import kotlin.jvm.functions.Function0

/**
 * The type decides the action and how the target and payload are cast. 0 is web back, 1 the third
 * trending item, 2 dismiss with snooze, and any other value upgrade "later". A target or payload
 * of the wrong type throws ClassCastException.
 */
class ActionClickListener(val type: Int,
        val target: Any, val payload: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (target as WebFragment).run {
                    // Once there is no history left, the back button in the header is hidden.
                    if (webView.canGoBack())
                        webView.goBack()
                    else {
                        (payload as WebHeader).backBtn.visibility = View.GONE
                    }
                }
            }
            1 -> HotTrendingNewsCardView.onThirdItemClick(target as HotTrendingNewsCardView, payload as List<*>, view)
            2 -> DialogPushShakeToOpenActivity.dismissAndInvokeSnoozeAnyway(target as Dialog, payload as Function0<*>, view)
            else -> AppUpgradeDialogFragment.onLaterClick(target as AppUpgradeDialogFragment, payload as BottomSheetDialog, view)
        }
    }
}
