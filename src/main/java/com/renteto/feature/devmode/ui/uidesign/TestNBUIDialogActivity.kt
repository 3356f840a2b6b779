/*
 * Demonstrates three alert dialog setups, each opened by its own button: one with two buttons, one
 * with a single button, and one with an image header and one button. Each dialog button goes to a
 * companion handler that shows a snackbar naming the button, then dismisses the dialog through the
 * interface it was given. A new builder is made on every click, so each tap shows a fresh dialog.
 */
package com.renteto.feature.devmode.ui.uidesign

import com.renteto.R
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.renteto.android.compo.viewgroup.framelayout.NBUIButton2
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.infra.ui.BaseToolbarActivity
import app.ui.dialog.CustomAlertDialog

class TestNBUIDialogActivity : BaseToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nbui_dialog)
        setupActionBar()

        // Ids and handlers are paired here and not by name: btn_no_cancel opens the single-button
        // dialog.
        findViewById<NBUIButton2>(R.id.btn_normal).setOnClickListener(::openBasicDialog)
        findViewById<NBUIButton2>(R.id.btn_no_cancel).setOnClickListener(::openGreatDialog)
        findViewById<NBUIButton2>(R.id.btn_image).setOnClickListener(::openImageDialog)
    }

    private fun openBasicDialog(btn: View) {
        // The lambdas pass the listener's dialog and index on to the companion handlers, which use
        // only the dialog.
        val builder = CustomAlertDialog.Builder(this)
            .setTitle("NBUIDialog")
            .setMessage("This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.")
            .setPositiveButton("Yes") { di, i -> onYesClicked(di, i) }
            .setNegativeButton("No") { di, i -> onNoClicked(di, i) }

        // create() builds the dialog from the builder's settings and show() displays it at once;
        // no reference is kept, so it is reached only through the DialogInterface the handlers
        // receive.
        builder.create().show()
    }

    /**
     * Only a positive button is set, so Great is the one button in this dialog.
     */
    private fun openGreatDialog(btn: View) {
        val builder = CustomAlertDialog.Builder(this)
            .setTitle("NBUIDialog")
            .setMessage("This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.")
            .setPositiveButton("Great") { di, i -> onGreatClicked(di, i) }

        builder.create().show()
    }

    private fun openImageDialog(btn: View) {
        // CENTER_CROP scales the image evenly until it fills its view and crops whatever
        // overflows.
        val builder = CustomAlertDialog.Builder(this)
            .setImageUrl("https://tx-free-imgs.acfun.cn/o_1e7l4sulab6j168q11vk48rgm40.jpeg?imageslim")
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setTitle("NBUIDialog With Image")
            .setMessage("This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.This is NBUIDialog.")
            .setPositiveButton("Yes") { di, i -> onImageYesClicked(di, i) }

        builder.create().show()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TestNBUIDialogActivity::class.java))
        }

        /**
         * The interface is nullable, so a null one skips dismissal and only the snackbar shows.
         */
        private fun onYesClicked(di: DialogInterface?, i: Int) {
            SnackbarHelper.show("Click Yes")
            di?.dismiss()
        }

        private fun onNoClicked(di: DialogInterface?, i: Int) {
            SnackbarHelper.show("Click No")
            di?.dismiss()
        }

        private fun onGreatClicked(di: DialogInterface?, i: Int) {
            SnackbarHelper.show("Click Great")
            di?.dismiss()
        }

        /**
         * Same effect as onYesClicked, but bound only to the image dialog's button.
         */
        private fun onImageYesClicked(di: DialogInterface?, i: Int) {
            SnackbarHelper.show("Click Yes")
            di?.dismiss()
        }

    }
}
