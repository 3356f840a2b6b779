/*
 * Makes a bottom sheet dialog's collapsed height equal to its content's height when it is shown.
 */
package app.navigation

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Listener to expand BottomSheet view to the size of the content.
 */
class BottomSheetExpander : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // Any dialog other than a BottomSheetDialog throws ClassCastException here.
        val dialogInterface = di as BottomSheetDialog
        val bottomSheet = dialogInterface.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val coordinator = bottomSheet.parent as CoordinatorLayout

        val behavior = BottomSheetBehavior.from<View>(bottomSheet)
        // Setting the peek height to the sheet's current height lets the collapsed state show all
        // of its content.
        behavior.peekHeight = bottomSheet.height

        coordinator.parent.requestLayout()
    }
}
