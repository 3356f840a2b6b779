package com.renteto.android.compo.viewgroup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wrapping rows of labels: each row starts below the row above it. */
@RunWith(RobolectricTestRunner::class)
class FlowLayoutTest {

    /** Items of the given width and height, as the label layouts build theirs. */
    private class Boxes(context: Context) : FlowLayout<IntArray>(context) {
        val gapY get() = marginY

        override fun getItemView(entity: IntArray, parent: ViewGroup): View =
            View(context).apply { minimumWidth = entity[0]; minimumHeight = entity[1] }
    }

    @Test
    fun aRowStartsBelowTheTallestItemOfTheRowAbove() {
        val layout = Boxes(RuntimeEnvironment.getApplication())
        // Two items in the first row, the second of them tall; the wide third one opens a row.
        layout.setItems(listOf(intArrayOf(100, 20), intArrayOf(100, 120), intArrayOf(250, 20)))
        val tall = layout.getChildAt(1)
        val next = layout.getChildAt(2)
        for (gravity in listOf(Gravity.NO_GRAVITY, Gravity.CENTER)) {
            layout.setGravity(gravity)
            layout.requestLayout()
            layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            layout.layout(0, 0, 300, layout.measuredHeight)
            assertEquals(tall.bottom + layout.gapY, next.top)
            assertEquals(next.bottom, layout.measuredHeight)
        }
    }
}
