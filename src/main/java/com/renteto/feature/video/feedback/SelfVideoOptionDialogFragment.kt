/*
 * Shows a bottom sheet of actions for one video. newInstance stores the News in the arguments, and
 * onViewCreated reads it back and adds rows to action_list through addActionItem. Share hands the
 * News to NewsHelper and closes the sheet; delete replaces the sheet with a two-button confirm
 * dialog whose delete button calls VideoStreamUtils.deleteVideo.
 */
package com.renteto.feature.video.feedback

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.content.weather.NewsHelper
import com.renteto.feature.settings.DialogBuilder
import com.renteto.feature.video.stream.VideoStreamUtils
import com.renteto.feature.videocreator.VideoStatus

class SelfVideoOptionDialogFragment : BottomSheetDialogFragment() {

    private lateinit var actionList: ViewGroup
    /**
     * Reassigned on each delete tap, and its button lambdas read it, so deleteVideo only runs
     * after showDeleteConfirmDialog has set it.
     */
    private lateinit var deleteDialog: AlertDialog
    private lateinit var newsHelper: NewsHelper
    private var news: News? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132083248)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window can be null here, in which case both calls are skipped; 0.5 dims what lies
        // behind the sheet by half.
        dialog?.window?.setBackgroundDrawableResource(2131099929)
        dialog?.window?.setDimAmount(0.5f)
        return inflater.inflate(R.layout.video_self_option_item_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        news = arguments?.getSerializable("news") as News?
        actionList = view.findViewById(R.id.action_list)
        newsHelper = NewsHelper(requireActivity(), null, null)

        // Share is hidden only for the unviewed and rejected audit states; with no News the null
        // status differs from both ordinals, so share is shown.
        if (news?.auditStatus != VideoStatus.STATUS_UNVIEWED.ordinal
            && news?.auditStatus != VideoStatus.STATUS_REJECTED.ordinal
        ) {
            addActionItem(
                ActionItem(
                    iconRes = R.drawable.ic_share_black,
                    textRes = R.string.share,
                    tintColorRes = null,
                    onClickListener = ::onShareClicked
                ),
                actionList
            )
        }

        // Delete is always added, below share when share is present, and it is the only row given
        // a tint.
        addActionItem(
            ActionItem(
                iconRes = R.drawable.ic_delete_gray_huge,
                textRes = R.string.delete,
                tintColorRes = R.color.textAuxLight,
                onClickListener = ::showDeleteConfirmDialog
            ),
            actionList
        )
    }

    private fun addActionItem(item: ActionItem, parent: ViewGroup) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.video_self_option_item,
            parent,
            false
        )
        // A null tintColorRes keeps the layout's own icon and text colours; otherwise the one
        // colour is applied to both.
        val tint = item.tintColorRes?.let { resources.getColor(it, null) }
        (view.findViewById(R.id.icon) as ImageView).apply {
            setImageResource(item.iconRes)
            tint?.let { imageTintList = ColorStateList.valueOf(it)  }
        }
        (view.findViewById(R.id.text) as TextView).apply {
            setText(item.textRes)
            tint?.let { setTextColor(it) }
        }
        view.setOnClickListener(item.onClickListener)
        parent.addView(view)
    }

    private fun showDeleteConfirmDialog(view: View) {
        deleteDialog = DialogBuilder.buildTwoBtnDialog(
            context,
            R.layout.dlg_settings_logout,
            getString(R.string.video_delete_dialog_title),
            getString(R.string.video_delete_dialog_content),
            getString(R.string.cancel),
            getString(R.string.delete),
            { deleteDialog.dismiss() },
            { deleteVideo() })
        // The confirm dialog is shown before the sheet closes, and its buttons act through this
        // fragment's deleteDialog and news.
        deleteDialog.show()
        dismiss()
    }

    private fun onShareClicked(view: View) {
        news?.let { newsHelper.onShare(it) }
        dismiss()
    }

    private fun deleteVideo() {
        // Deletes only when a News is present; the confirm dialog closes either way.
        news?.let { VideoStreamUtils.deleteVideo(it) }
        deleteDialog.dismiss()
    }

    /**
     * One row: the listener is set on the whole row and receives that row view, which both
     * handlers ignore.
     */
    class ActionItem(
        val iconRes: Int,

        val textRes: Int,

        val tintColorRes: Int?,

        val onClickListener: View.OnClickListener
    )

    companion object {
        const val TAG = "SELF_VIDEO_OPTION_DIALOG"

        /**
         * Stores the News under the same "news" key that onViewCreated reads, which requires News
         * to be Serializable.
         */
        fun newInstance(news: News) = SelfVideoOptionDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("news", news)
            }
        }
    }
}
