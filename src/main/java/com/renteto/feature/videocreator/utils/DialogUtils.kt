/*
 * Builds and shows custom AlertDialogs from layout resources, filling text and click handlers into
 * views found by fixed ids. Every button click runs the caller's listener and then dismisses the
 * dialog. One AtomicReference tracks the last dialog shown, and while its window is still
 * attached, every show call returns without showing anything. showOneBtnDialogNew is
 * showTwoBtnDialogNew with no second text or listener.
 */
package com.renteto.feature.videocreator.utils

import androidx.core.content.ContextCompat

import app.work3.DisplayUtils

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes

import com.renteto.feature.videocreator.VideoCreatorR

import java.util.concurrent.atomic.AtomicReference

object DialogUtils {

    /**
     * Holds the dialog currently shown by this object; while its window is still attached every
     * show call here returns without showing anything.
     */
    private val currentDialog = AtomicReference<AlertDialog?>()

    /**
     * The decor view's parent is non-null only while the dialog is attached to the window; a null
     * reference, a never-shown dialog or a dismissed one all give false.
     */
    private fun isDialogShowing(): Boolean =
        currentDialog.get()?.window?.peekDecorView()?.parent != null

    @JvmStatic
    fun showTwoBtnDialogNew(context: Context,
                            @LayoutRes res : Int = VideoCreatorR.layout.dialog_with_two_btns,
                            title: String = "",
                            desc: String = "",
                            firstBtnTxt: String? = null,
                            secondBtnTxt: String? = null,
                            @ColorRes firstBtnColor : Int = VideoCreatorR.color.video_creator_nb_text_primary,
                            firstBtnClickListener: View.OnClickListener? = null,
                            secondBtnClickListener: View.OnClickListener? = null
    ) {
        // Only one dialog is shown at a time
        if (isDialogShowing()) return
        var builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        // Inflating with a null root drops the layout's root layout params; the window width is
        // set after show instead.
        val view = inflater.inflate(res, null)

        val titleTv = view.findViewById<TextView>(VideoCreatorR.ViewIdRes.title)
        // An empty title hides the title view, while desc is always set, even when empty; a null
        // or empty firstBtnTxt keeps the layout's own button text.
        if (!TextUtils.isEmpty(title)) {
            titleTv.text = title
            titleTv.visibility = View.VISIBLE
        } else {
            titleTv.visibility = View.GONE
        }

        val descTv = view.findViewById<TextView>(VideoCreatorR.ViewIdRes.desc)
        descTv.text = desc

        val firstBtn = view.findViewById<Button>(VideoCreatorR.ViewIdRes.first_btn)
        firstBtn.setTextColor(ContextCompat.getColor(context, firstBtnColor))
        if (!TextUtils.isEmpty(firstBtnTxt)) {
            firstBtn.text = firstBtnTxt
        }
        val dialog = builder.create()
        // With a transparent window background, only the inflated layout's own background is
        // visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // setView still works after create because the dialog has not been shown yet.
        dialog.setView(view)
        firstBtn.setOnClickListener { v: View? ->
            firstBtnClickListener?.onClick(v)
            dialog.dismiss()
        }

        val secondBtn = view.findViewById<Button>(VideoCreatorR.ViewIdRes.second_btn)
        // For a layout without second_btn, secondBtnTxt and secondBtnClickListener are ignored.
        if (secondBtn != null) {
            if (!TextUtils.isEmpty(secondBtnTxt)) {
                secondBtn.text = secondBtnTxt
            }
            secondBtn.setOnClickListener { v: View? ->
                secondBtnClickListener?.onClick(v)
                dialog.dismiss()
            }
        }
        dialog.show()
        // Width is applied after show, as screen width minus dpToPx(64); for example, a 1080-pixel
        // screen where dpToPx(64) returns 192 gets an 888-pixel dialog.
        val x = dialog.window?.attributes
        x?.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(64)
        dialog.window?.attributes = x
        // Recorded only after show; the dismiss listener clears the reference so the next call can
        // show a dialog.
        currentDialog.set(dialog)
        dialog.setOnDismissListener { currentDialog.set(null) }
    }

    fun showOneBtnDialogNew(context: Context,
                            @LayoutRes res: Int = VideoCreatorR.layout.dialog_with_one_btn,
                            title: String = "",
                            desc: String = "",
                            firstBtnTxt: String? = null,
                            @ColorRes firstBtnColor: Int = VideoCreatorR.color.video_creator_nb_text_primary,
                            firstBtnClickListener: View.OnClickListener? = null) {
        // Passes null for the second button's text and listener, so a second_btn in the chosen
        // layout keeps its own text and only dismisses.
        showTwoBtnDialogNew(context, res, title, desc, firstBtnTxt, null,
            firstBtnColor,
            firstBtnClickListener, null)
    }

    /**
     * Uses left_btn/right_btn ids and has no title, color, transparent background or width change,
     * but shares the same one-dialog guard.
     */
    fun showTwoBtnDialog(context: Context,
                         res: Int = VideoCreatorR.layout.dialog_two_buttons,
                         desc: String = "",
                         leftAction: String? = null,
                         rightAction: String? = null,
                         leftClickListener: View.OnClickListener? = null,
                         rightClickListener: View.OnClickListener? = null) {
        if (isDialogShowing()) return
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(res, null)
        val descTv = view.findViewById<TextView>(VideoCreatorR.ViewIdRes.desc)
        descTv.text = desc
        val leftBtn = view.findViewById<Button>(VideoCreatorR.ViewIdRes.left_btn)
        if (!TextUtils.isEmpty(leftAction)) {
            leftBtn.text = leftAction
        }
        val dialog = builder.create()
        dialog.setView(view)
        leftBtn.setOnClickListener { v: View? ->
            leftClickListener?.onClick(v)
            dialog.dismiss()
        }
        val rightBtn = view.findViewById<Button>(VideoCreatorR.ViewIdRes.right_btn)
        if (!TextUtils.isEmpty(rightAction)) {
            rightBtn.text = rightAction
        }
        rightBtn.setOnClickListener { v: View? ->
            rightClickListener?.onClick(v)
            dialog.dismiss()
        }
        dialog.show()
        // Tracked the same way as in showTwoBtnDialogNew, so either function blocks the other
        // while a dialog is attached.
        currentDialog.set(dialog)
        dialog.setOnDismissListener { currentDialog.set(null) }
    }

}
