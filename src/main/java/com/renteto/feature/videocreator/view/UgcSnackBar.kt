/*
 * A snackbar that uses its own base layout and is built only through make. make finds a parent for
 * the anchor view, inflates the given layout into it and passes the inflated view as both content
 * and content callback. It returns null when no parent is found.
 */
package com.renteto.feature.videocreator.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renteto.android.compo.viewgroup.framelayout.snackbar.CustomSnackBar
import com.renteto.android.compo.viewgroup.framelayout.snackbar.CustomSnackBarContentView
import com.renteto.feature.videocreator.R

class UgcSnackBar(
        parent: ViewGroup, content: View, contentViewCallback: com.google.android.material.snackbar.ContentViewCallback)
    : CustomSnackBar(parent, content, contentViewCallback) {
    override fun getSnackBarBaseLayoutResId(): Int {
        return R.layout.ugc_layout_base_snack_bar
    }

    companion object {
        fun make(viewId: Int, view: View, duration: Int): UgcSnackBar? {
            val parent = findSuitableParent(view)
            return if (null == parent) {
                null
            } else {
                // The layout's root view must be a CustomSnackBarContentView, or this cast throws.
                val customView = LayoutInflater.from(parent.context).inflate(viewId, parent, false) as CustomSnackBarContentView
                val bar = UgcSnackBar(parent, customView, customView)
                bar.setDuration(duration)
                bar
            }
        }
    }
}
