/*
 * Wraps a FragmentActivity so that a delegate can use its context, fragment manager, window, views
 * and content layout as if it were the activity. It also routes the system back action to an
 * overridable onBackPressed, which finishes the activity by default.
 */
package com.almevia.android.ads.internal.rendering.fullscreen

import android.content.Context
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.activity.OnBackPressedCallback

internal abstract class BaseActivityDelegate(val activity: FragmentActivity) : ActivityDelegate {

    val context = activity as Context
    val applicationContext: Context = activity.applicationContext
    val supportFragmentManager: FragmentManager = activity.supportFragmentManager
    val window: Window = activity.window

    init {
        // The callback is enabled from the start and tied to the activity's lifecycle, so each
        // back press calls onBackPressed, which subclasses can override.
        activity.onBackPressedDispatcher.addCallback(
            activity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )
    }

    open fun <T : View> findViewById(id: Int): T {
        return activity.findViewById(id)
    }

    fun setContentView(layoutResID: Int) {
        activity.setContentView(layoutResID)
    }

    fun finish() {
        activity.finish()
    }

    open fun onBackPressed() {
        activity.finish()
    }
}
