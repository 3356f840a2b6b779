/*
 * Zero-argument callback that finishes the activity it was built with when it is invoked.
 */
package com.renteto.android.compo

import android.app.Activity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FinishActivityAction(private val activity: Activity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
