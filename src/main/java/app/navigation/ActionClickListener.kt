package app.navigation

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renteto.feature.upgrade.AppUpgradeDialogFragment

/**
 * The type decides the action and how the target and payload are cast. Type 3, upgrade "later"
 * (built by AppUpgradeDialogFragment), is the one type built; the others (0 web back with a
 * WebHeader, 1 the third trending item, 2 dismiss with snooze) call members no class of the tree
 * has. A target or payload of the wrong type throws ClassCastException.
 */
class ActionClickListener(val type: Int,
        val target: Any, val payload: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            3 -> AppUpgradeDialogFragment.onLaterClick(target as AppUpgradeDialogFragment, payload as BottomSheetDialog, view)
        }
    }
}
