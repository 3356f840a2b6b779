/*
 * Shows the report flow as a bottom-sheet dialog that opens fully expanded at 90% of the screen
 * height and hosts a three-page ViewPager2 carousel. newInstance stores the article, source and
 * push id in the arguments and attaches the listener as a plain field. onCreateDialog sizes and
 * expands the sheet once it is shown. onViewCreated builds the carousel adapter and puts the pager
 * into the fragment-scoped UserFeedbackViewModel, which every carousel page also uses through its
 * parent fragment.
 */
package com.renteto.feature.newslist.dislike.fragment

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.newslist.dislike.UserFeedbackViewModel
import com.renteto.feature.newslist.dislike.listener.DislikeDialogListener

class ReportBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to this fragment; each carousel page asks for the same instance through
     * requireParentFragment, so the sheet and its pages share menu state and the submission
     * result.
     */
    private val userFeedbackViewModel: UserFeedbackViewModel by viewModels()
    // The article, source and push id travel in the arguments (newInstance), so a sheet the
    // system re-creates still reports them.
    val news get() = arguments?.getSerializable("news") as News?
    private lateinit var viewPager2: ViewPager2
    private lateinit var adapter: ReportCarouselAdapter
    /**
     * Kept only as a field, not in the arguments; after a successful submit the pages reach it
     * through parentFragment to remove the reported article.
     */
    var dislikeDialogListener: DislikeDialogListener? = null
    val source get() = arguments?.getString("source")
    val pushId get() = arguments?.getString("pushId")
    override fun getTheme(): Int = R.style.Theme_Gravity_BottomSheet

    companion object {
        @JvmStatic
        fun newInstance(
            news: News,
            dislikeDialogListener: DislikeDialogListener,
            source: String?,
            pushId: String?
        ) = ReportBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putSerializable("news", news)
                putString("source", source)
                putString("pushId", pushId)
            }
            this.dislikeDialogListener = dislikeDialogListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizing runs in the show listener, when the design_bottom_sheet container can be looked
        // up on the dialog and its layout params replaced.
        dialog.setOnShowListener { dialogInterface ->
            (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { view ->
                    val behavior = BottomSheetBehavior.from(view)
                    // The sheet takes 90% of the screen height
                    val layoutParams = view.layoutParams
                    // Based on the system display metrics: a 2000 px tall screen gives an 1800 px
                    // sheet.
                    layoutParams.height = (Resources.getSystem().displayMetrics.heightPixels * 0.90).toInt()
                    view.layoutParams = layoutParams
                    // With the sheet expanded, collapsing skipped and a peek height of 0, a
                    // downward drag hides the sheet instead of stopping at a collapsed height.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                    behavior.isHideable = true
                    behavior.peekHeight = 0
                }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom_sheet_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager2 = view.findViewById(R.id.bottom_sheet_carousel)
        // Pages get source and pushId directly; the news item is read back from this fragment's
        // arguments when the user submits.
        adapter = ReportCarouselAdapter(this, source, pushId)
        viewPager2.adapter = adapter
        // Stores the pager in the shared view model's viewPager2 holder, so code with that view
        // model can reach the pager.
        userFeedbackViewModel.viewPager2.apply { value = viewPager2 }
    }
}
