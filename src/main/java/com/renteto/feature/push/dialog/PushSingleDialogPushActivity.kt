/*
 * Shows a push as a single card whose vertical position comes from the push style, and can offer a
 * switch that turns these dialog pushes on or off. renderCard fills the title, description, image
 * and buttons, then setupDialogSwitch wires the switch. Turning the switch on saves the setting
 * and opens the link. Turning it off hides the card and asks for confirmation in an AlertDialog
 * built by showDialog. The setting is written through PushSettingViewModel, and closing that
 * dialog in any way finishes the activity.
 */
package com.renteto.feature.push.dialog

import android.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.renteto.R
import com.renteto.data.PushData
import com.renteto.feature.videocreator.R as VideoCreatorR
import com.renteto.infra.image.NBImageView
import app.work3.DisplayUtils

class PushSingleDialogPushActivity : BaseDialogPushActivity() {

    private val viewModel: PushSettingViewModel by viewModels()
    /**
     * The dialog that showDialog is currently showing; its button handlers and the width change
     * reach it through this field.
     */
    private var dialog: AlertDialog? = null
    /**
     * Kept after renderCard so the disable switch can hide the card before the confirmation dialog
     * appears.
     */
    private var containerView: View? = null

    override fun getCurrentLayout(): Int = R.layout.activity_push_single_dialog

    override fun renderCard(data: PushData?) {
        containerView = findViewById(R.id.container)
        val params = containerView?.layoutParams as FrameLayout.LayoutParams
        // Position the card according to the push style
        val disablePermissionPushStyle = data?.disablePermissionPushStyle
        // The single styles map to Gravity TOP, CENTER_VERTICAL and BOTTOM; any other value keeps
        // the layout's own gravity.
        if (disablePermissionPushStyle != null) {
            when (disablePermissionPushStyle) {
                PushData.DisablePermissionPushStyle.SINGLE_TOP -> params.gravity = Gravity.TOP
                PushData.DisablePermissionPushStyle.SINGLE_CENTER -> params.gravity = Gravity.CENTER_VERTICAL
                PushData.DisablePermissionPushStyle.SINGLE_BOTTOM -> params.gravity = Gravity.BOTTOM
                else -> {}
            }
        }
        // Assigning the params back applies the gravity change to the laid-out container.
        containerView?.layoutParams = params
        findViewById<TextView>(R.id.title).text = data?.title
        val description = findViewById<TextView>(R.id.description)
        // A null or empty subtitle falls back to the default heads-up string.
        if (data?.subtitle.isNullOrEmpty()) {
            description.text = getText(R.string.push_headsup_noti)
        } else {
            description.text = data?.subtitle
        }
        findViewById<NBImageView>(R.id.image).loadImage(3, data?.image)
        findViewById<View>(R.id.primary_btn).setOnClickListener { openLink() }
        findViewById<View>(R.id.primary_ssth).setOnClickListener { closePage() }
        setupDialogSwitch(data)
    }

    private fun setupDialogSwitch(data: PushData?) {
        // With null data nothing is touched, so the switch views keep whatever visibility the
        // layout gives them.
        if (data != null) {
            val desc = findViewById<View>(R.id.card_switch_desc)
            val primaryBtn2 = findViewById<TextView>(R.id.primary_btn2)
            val enableSwitch = findViewById<View>(R.id.enable_switch)
            val disableSwitch = findViewById<View>(R.id.disable_switch)
            val disLayout = findViewById<View>(R.id.card_dialog_switch)
            if (!data.showDisablePermissionTip) {
                desc.visibility = View.GONE
                disLayout.visibility = View.GONE
            } else {
                desc.visibility = View.VISIBLE
                disLayout.visibility = View.VISIBLE
                primaryBtn2.text = getString(R.string.disable_app_permission_dialog)
                // The setting is saved before openLink runs.
                enableSwitch.setOnClickListener {
                    updateDialogSwitch(true)
                    openLink()
                }
                // Hiding the card leaves only the confirmation dialog. Because its dismiss
                // finishes the activity, either button ends the page, and only the first one also
                // saves the setting as off.
                disableSwitch.setOnClickListener {
                    containerView?.visibility = View.GONE
                    // The title and the description share the dialog's text; the first button,
                    // which turns the setting off, gets the button string, and the second keeps
                    // its layout label.
                    showDialog(
                        getString(R.string.disable_app_permission_dialog_title) + "\n" +
                            getString(R.string.disable_app_permission_dialog_desc),
                        getString(R.string.disable_app_permission_dialog_btn),
                        null,
                        View.OnClickListener { updateDialogSwitch(false) },
                        View.OnClickListener { }
                    )
                }
            }
        }
    }

    private fun showDialog(
        desc: String = "",
        firstBtnTxt: String? = null,
        secondBtnTxt: String? = null,
        firstBtnClickListener: View.OnClickListener? = null,
        secondBtnClickListener: View.OnClickListener? = null,
    ) {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val customView = inflater.inflate(R.layout.push_style_disable_permission_cancel_dialog, null)
        val descriptionView = customView.findViewById<View>(VideoCreatorR.id.desc) as TextView
        descriptionView.text = desc
        val firstBtn = customView.findViewById<Button>(VideoCreatorR.id.first_btn)
        // A null or empty text keeps the button label from the layout.
        if (firstBtnTxt?.isNotEmpty() == true) {
            firstBtn.text = firstBtnTxt
        }
        // The custom view is set on the created dialog rather than on the builder, which
        // AlertDialog allows until show() is called.
        dialog = builder.create()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_card_with_radius)
        dialog?.setView(customView)
        // Each button runs its listener first and then dismisses, and the dismiss in turn triggers
        // the finish set below.
        firstBtn.setOnClickListener {
            firstBtnClickListener?.onClick(it)
            dialog?.dismiss()
        }
        val secondBtn = customView.findViewById<Button>(VideoCreatorR.id.second_btn)
        // A layout without the second button just yields a one-button dialog.
        if (secondBtn != null) {
            if (secondBtnTxt?.isNotEmpty() == true) {
                secondBtn.text = secondBtnTxt
            }
            secondBtn.setOnClickListener {
                secondBtnClickListener?.onClick(it)
                dialog?.dismiss()
            }
        }
        // Dismissing the dialog also closes this activity
        dialog?.setOnDismissListener { finish() }
        dialog?.show()
        // The width is set after show(). For example, on a 1080-pixel-wide screen where dpToPx(64)
        // gives 192, the dialog is 888 pixels wide, leaving a margin on each side.
        val dialogWindow = dialog?.window
        val lp = dialogWindow?.attributes
        if (lp != null) {
            lp.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(64)
        }
        dialogWindow?.attributes = lp
    }

    private fun updateDialogSwitch(enable: Boolean) {
        viewModel.updateDialogPushSetting(enable)
    }
}
