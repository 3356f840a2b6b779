/*
 * Shows a bottom sheet of actions for one news item, in either history or saved-list mode, and
 * reports save and remove choices through an ItemClickListener. The companion show puts the item
 * and the mode into arguments and attaches the listener. Android then runs onCreate (theme),
 * onCreateDialog (stores the dialog), onCreateView (builds the binding), onViewCreated (reads
 * arguments, wires clicks) and onStart (expands the sheet). Each later step relies on a lateinit
 * field set by an earlier one, and every action dismisses the sheet after doing its work.
 */
package com.renteto.feature.profile.v1

import app.ui.binding.LayoutLinearGroupBinding
import app.source.SourcePage
import app.misc.ArticleSaveManager
import app.misc.OnSavedListener
import events.EventLogger

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.News
import com.renteto.feature.share.ShareAppActivity
import com.renteto.feature.share.v2.ClipboardShareHelper
import com.renteto.infra.ui.ThemeManager

import androidx.core.content.ContextCompat

class SaveHistoryFeedbackBottomFragment : BottomSheetDialogFragment() { 
    /**
     * Set in onCreateDialog and read in onStart; reading it before then throws the lateinit
     * uninitialized error.
     */
    private lateinit var dialog: BottomSheetDialog
    private var isHistory = false
    private lateinit var news: News
    private lateinit var bindingBottom: LayoutLinearGroupBinding
    /**
     * Assigned directly by show rather than through arguments, so a fragment re-created by the
     * system has no listener and the ?. calls do nothing.
     */
    private var listener: ItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, so the night or day
        // transparent bottom style is chosen here.
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.TransBottomAlertStyle)
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.TransBottomAlertStyleDay)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; keeping it
        // lets setFullScreen reach its behavior.
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout_ attributes are not applied from a
        // container; the root must stay a FrameLayout for the cast further down.
        val view = inflater.inflate(R.layout.layout_linear_group, null, false)
        // Required by the layout, although the binding does not keep it
        val imageId = R.id.image_view
        view.findViewById<ImageView>(imageId) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(imageId))
        )
        // Each lookup throws with the resource name if the id is missing, so a layout edit that
        // drops one fails at inflation. The binding field names do not match the ids, e.g.
        // leftLayout holds bottom_bar_container.
        val bindId = R.id.bottom_bar_container
        val leftLayout = view.findViewById<LinearLayout>(bindId) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(bindId))
        )
        val bindId1 = R.id.bottom_bar_comment
        val centerLayout = view.findViewById<LinearLayout>(bindId1) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(bindId1))
        )
        val bindId2 = R.id.bottom_bar_deep_link
        val rightLayout = view.findViewById<LinearLayout>(bindId2)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(bindId2))
            )
        val bindId3 = R.id.bottom_bar_icon
        val iconView = view.findViewById<AppCompatImageView>(bindId3) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(bindId3))
        )
        val bindId4 = R.id.bottom_bar_text
        val labelText = view.findViewById<NBUIFontTextView>(bindId4) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(bindId4))
        )
        val bindId5 = R.id.bottom_bar_left
        val bottomLayout = view.findViewById<LinearLayout>(bindId5) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(bindId5))
        )
        val bindId6 = R.id.bottom_bar_right
        val contentLayout = view.findViewById<LinearLayout>(bindId6) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(bindId6))
        )
        val rootView = view as FrameLayout
        this.bindingBottom = LayoutLinearGroupBinding(
            rootView,
            leftLayout,
            centerLayout,
            rightLayout,
            iconView,
            labelText,
            bottomLayout,
            contentLayout
        )
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Expanding here, after the dialog and its view exist, keeps the sheet from opening in the
        // collapsed peek state.
        setFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bindingBottom = this.bindingBottom
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        // isHistory falls back to false, but a missing news argument makes the cast throw, so the
        // fragment must be created through show.
        isHistory = arguments?.getBoolean("is_history") ?: false
        news = arguments?.getSerializable("news") as News

        // History mode hides contentLayout and shows the remove action in centerLayout; otherwise
        // the remove action stays hidden and gets no click listener.
        if (isHistory) {
            bindingBottom.contentLayout.visibility = View.GONE
            bindingBottom.centerLayout.visibility = View.VISIBLE
            bindingBottom.centerLayout.setOnClickListener { onRemoveButtonClicked(it) }
        } else {
            bindingBottom.centerLayout.visibility = View.GONE
        }
        updateSaveBtn()
        // Click routing: rightLayout toggles save, bottomLayout opens the share screen, leftLayout
        // copies the link.
        val saveListener = View.OnClickListener { onSaveButtonClicked(it) }
        bindingBottom.rightLayout.setOnClickListener(saveListener)
        val shareListener = View.OnClickListener { onShareButtonClicked(it) }
        bindingBottom.bottomLayout.setOnClickListener(shareListener)
        val copyLinkListener = View.OnClickListener { onCopyLinkClicked(it) }
        bindingBottom.leftLayout.setOnClickListener(copyLinkListener)
    }

    private fun setFullScreen() {
        val bottomSheetDialog = dialog
        val from = bottomSheetDialog.behavior
        from.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Reflects the saved state once, at view creation; no refresh is needed after a toggle because
     * saving dismisses the sheet.
     */
    private fun updateSaveBtn() {
        val bindingBottom = this.bindingBottom
        val isSaved = ArticleSaveManager.isSaved(news.docid)
        val f = bindingBottom.labelText
        val e = bindingBottom.iconView
        if (isSaved) {
            e.setImageResource(R.drawable.ic_system_bookmark_filled)
            e.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.uic_purple_5
                )
            )
            f.setText(R.string.sf_feedback_unsave)
        } else {
            e.setImageResource(R.drawable.ic_system_bookmark)
            e.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.uic_text_primary
                )
            )
            f.setText(R.string.sf_feedback_save)
        }
    }

    private fun onSaveButtonClicked(view: View) {
        val c = (if (isHistory) {
            SourcePage.ME_HISTORY
        } else {
            SourcePage.ME_FAVORITE
        }).displayName
        val activity = requireActivity()
        // The mode picks both the source-page name and the position value given to toggleSave: 14
        // from history, 9 from favorites.
        val position = if (isHistory) 14 else 9
        ArticleSaveManager.toggleSave(
            news,
            activity,
            null,
            position,
            news.viewType,
            null,
            c,
            object : OnSavedListener {
                override fun onSaved(docId: String, news: News?) {
                    listener?.onSaveClick(true)
                }
            }
        )
        // The listener gets false right away and true later only if toggleSave calls onSaved, so
        // one click can reach it twice.
        listener?.onSaveClick(false)
        dismiss()
    }

    private fun onCopyLinkClicked(view: View?) {
        val news = news
        val data = news.shareData
        // Writes the page label and action name onto the news item's share data before
        // ClipboardShareHelper receives it.
        data.sourcePage = if (isHistory) "History Page" else "Saved Page"
        data.actionButton = "shareButton"
        val helper = ClipboardShareHelper(activity, data)
        helper.share()
        dismiss()
    }

    private fun onRemoveButtonClicked(view: View?) {
        // Only reachable in history mode, since centerLayout gets this listener only there; the
        // caller performs the actual removal.
        listener?.onRemoveClick(news)
        dismiss()
    }

    private fun onShareButtonClicked(view: View?) {
        val intent = Intent(activity, ShareAppActivity::class.java)
        val news = news
        val data = news.shareData
        val sourcePage = if (isHistory) "History Page" else "Saved Page"
        data.sourcePage = sourcePage
        data.actionButton = "shareButton"
        intent.putExtra("shareData", data)
        intent.putExtra("sourcePage", if (isHistory) "History Page" else "Saved Page")
        intent.putExtra("mask_color", "#5b000000")
        // Logs the share event, then launches from the host activity with request code 109, so any
        // result goes to the activity's onActivityResult and not to this fragment, which is
        // dismissed anyway.
        EventLogger.logShareButton(sourcePage, news.docid, data.tag, data)
        requireActivity().startActivityForResult(intent, 109)
        // Fades the share screen in, with no exit animation for the current screen.
        requireActivity().overridePendingTransition(R.anim.alpha_in, 0)
        dismiss()
    }

    companion object {
        const val TAG = "SaveHistoryFeedbackBottomFragment"
        fun show(
            isHistory: Boolean,
            news: News,
            fragmentManager: FragmentManager,
            listener: ItemClickListener
        ) {
            val fragment = SaveHistoryFeedbackBottomFragment()
            val bundle = Bundle()
            bundle.putSerializable("news", news)
            bundle.putBoolean("is_history", isHistory)
            // The listener is set on the instance before show, so it is present before any click
            // can happen.
            fragment.listener = listener
            fragment.setArguments(bundle)
            fragment.show(fragmentManager, "ProfileFeedbackBottomFragment")
        }
    }
}
