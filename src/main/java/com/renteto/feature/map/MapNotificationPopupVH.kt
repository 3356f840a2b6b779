/*
 * Shows a popup over the host activity's window where the user picks one of three radius options
 * (1, 3 or 5) and then either confirms or dismisses. show stores a callback and a starting radius,
 * binds the click handlers, highlights the matching option and adds the root view to the decor
 * view. Tapping an option only changes the shared radius field and the highlight. hide passes the
 * current radius and whether the user confirmed to the callback, then removes the view.
 */
package com.renteto.feature.map

import com.renteto.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.renteto.feature.push.NotificationSettings
import com.renteto.infra.ui.AppOpenAdActivity
import app.ui.binding.ActionRowBinding

class MapNotificationPopupVH(val activity: AppOpenAdActivity) {

    /**
     * Inflated once per instance and reused, so every show and hide adds and removes the same root
     * view.
     */
    private val notifyBinding = ActionRowBinding.inflate(LayoutInflater.from(activity))

    /**
     * Selected radius: set by show and by option taps, and read by hide when it reports to the
     * callback.
     */
    private var radius = 3
    /**
     * Not cleared by hide, so a later hide without a new show still reports to the last callback.
     */
    private var clickListener: ((Int, Boolean) -> Unit)? = null

    /**
     * True only between a successful addView and removeView. It stays false if the decor view is
     * not a ViewGroup.
     */
    var isShow = false

    private fun bindView(radius: Int) {
        // Swallows clicks on the popup body so they don't reach the dismissing root
        notifyBinding.bodyLayout.setOnClickListener { }
        // Taps on the root outside the body, or on the icon, dismiss with isDone false.
        notifyBinding.rootLayout.setOnClickListener { hide(false) }
        notifyBinding.iconView.setOnClickListener { hide(false) }
        // Confirming calls hide(true) first, so the callback runs before the permission request,
        // which gets the activity's simple class name.
        notifyBinding.titleText.setOnClickListener {
            hide(true)
            NotificationSettings.requestNotificationPermission(activity, activity.javaClass.simpleName)
        }

        updateMilesViews(radius)

        // Example: tapping detailText sets radius 3, and a following title tap reports (3, true).
        notifyBinding.subtitleText.setOnClickListener {
            this.radius = 1
            updateMilesViews(1)
        }
        notifyBinding.detailText.setOnClickListener {
            this.radius = 3
            updateMilesViews(3)
        }
        notifyBinding.footerText.setOnClickListener {
            this.radius = 5
            updateMilesViews(5)
        }
    }

    private fun updateMilesViews(radius: Int) {
        // Exactly one option gets the rounded background and dark text, and the other two are
        // cleared to gray. Any other radius matches no branch, so the views keep their previous
        // look.
        when (radius) {
            1 -> {
                notifyBinding.subtitleText.setBackgroundResource(R.drawable.shape_round_circle_color_2)
                notifyBinding.subtitleText.setTextColor(ContextCompat.getColor(activity, R.color.content_placeholder_dark))
                notifyBinding.detailText.background = null
                notifyBinding.detailText.setTextColor(ContextCompat.getColor(activity, R.color.gray_300))
                notifyBinding.footerText.background = null
                notifyBinding.footerText.setTextColor(ContextCompat.getColor(activity, R.color.gray_300))
            }
            3 -> {
                notifyBinding.subtitleText.background = null
                notifyBinding.subtitleText.setTextColor(ContextCompat.getColor(activity, R.color.gray_300))
                notifyBinding.detailText.setBackgroundResource(R.drawable.shape_round_circle_color_2)
                notifyBinding.detailText.setTextColor(ContextCompat.getColor(activity, R.color.content_placeholder_dark))
                notifyBinding.footerText.background = null
                notifyBinding.footerText.setTextColor(ContextCompat.getColor(activity, R.color.gray_300))
            }
            5 -> {
                notifyBinding.subtitleText.background = null
                notifyBinding.subtitleText.setTextColor(ContextCompat.getColor(activity, R.color.gray_300))
                notifyBinding.detailText.background = null
                notifyBinding.detailText.setTextColor(ContextCompat.getColor(activity, R.color.gray_300))
                notifyBinding.footerText.setBackgroundResource(R.drawable.shape_round_circle_color_2)
                notifyBinding.footerText.setTextColor(ContextCompat.getColor(activity, R.color.content_placeholder_dark))
            }
        }
    }

    /**
     * The popup's radius field is reset from the argument, so hide reports the passed radius
     * unless the user taps another option.
     */
    fun show(radius: Int, clickListener: (radius: Int, enableNotify: Boolean) -> Unit) {
        this.clickListener = clickListener
        this.radius = radius
        (activity.window.decorView as? ViewGroup)?.let {
            bindView(radius)
            it.addView(notifyBinding.rootLayout)
            isShow = true
        }

    }

    /**
     * The callback runs before the view is removed, and it runs even if the popup was never added.
     */
    fun hide(isDone: Boolean) {
        clickListener?.invoke(radius, isDone)
        (activity.window.decorView as? ViewGroup)?.let {
            it.removeView(notifyBinding.rootLayout)
            isShow = false
        }
    }

}
