/*
 * Composable content lambda that either lets the composer skip or calls f1_2.a with a
 * FinishActivityAction for the activity and ColorSwatches.colorsIcon.
 */
package com.renteto.android.compo

import android.app.Activity
import b1.f1_2
import app.colors.ColorSwatches
import i1.m_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class UiDesignContentLambda(private val activity: Activity) : Lambda<Unit>(2), Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        // Skips recomposition when the inputs are unchanged.
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.H()
        } else {
            // Each run builds a new FinishActivityAction; invoking it finishes this activity.
            f1_2.a(FinishActivityAction(activity), null, false, null, ColorSwatches.colorsIcon, composer, 24576, 14)
        }
    }
}
