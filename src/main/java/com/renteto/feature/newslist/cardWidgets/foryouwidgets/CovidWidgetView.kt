/*
 * Shows a compact card of case and death counts from a CovidCard. Each count is abbreviated, and a
 * rise or fall tag is chosen by the sign of the matching trend field. A null card hides the whole
 * view. Clicking asks the optional listener to open a fixed channel and logs a widget-click
 * analytics event. The binding is built in onFinishInflate and must exist before setData runs.
 */
package com.renteto.feature.newslist.cardWidgets.foryouwidgets

import com.renteto.R
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.ui.binding.CovidCardBinding
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.google.gson.JsonObject
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.card.CovidCard
import com.renteto.feature.newslist.listeners.OnNewsActionListener

class CovidWidgetView : LinearLayout {

    /**
     * Set only once onFinishInflate finds all five children.
     */
    private lateinit var binding: CovidCardBinding

    /**
     * Optional; when null, a click still logs the analytics event.
     */
    var listener: OnNewsActionListener? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * The sign picks the tag: positive gives the rise drawable, negative gives the fall drawable,
     * and zero gives null, which clears the end drawable.
     */
    private fun getDrawable(num: Int) = when {
        num > 0 -> ContextCompat.getDrawable(context, R.drawable.for_you_covid_rise_tag)
        num < 0 -> ContextCompat.getDrawable(context, R.drawable.for_you_covid_fall_tag)
        else -> null
    }

    /**
     * Integer division truncates, so 1,999,999 becomes "1M", 15,999 becomes "15K" and 999 stays
     * "999". Negative values always fall through to the plain form.
     */
    private fun numToStr(num: Int) = when {
        num >= 1000000 -> "%dM".format(num / 1000000)
        num >= 1000 -> "%dK".format(num / 1000)
        else -> "%d".format(num)
    }

    /**
     * Five children are required in a fixed order, and only the third is kept in the binding.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // every child view is required; report the first missing one by its resource name
        var missingId = 2131362577
        if ((ViewBindings.findChildViewById<View>(this, 2131362577) as NBUIFontTextView?) != null) {
            missingId = 2131362578
            if ((ViewBindings.findChildViewById<View>(this, 2131362578) as NBUIFontTextView?) != null) {
                missingId = 2131362579
                val titleText = ViewBindings.findChildViewById<View>(this, 2131362579) as NBUIFontTextView?
                if (titleText != null) {
                    missingId = 2131362580
                    if ((ViewBindings.findChildViewById<View>(this, 2131362580) as NBUIFontTextView?) != null) {
                        missingId = 2131362581
                        if ((ViewBindings.findChildViewById<View>(this, 2131362581) as NBUIFontTextView?) != null) {
                            binding = CovidCardBinding(this, titleText)
                            return
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setData(card: CovidCard?) {
        // Reading the lateinit property here throws if setData is called before inflation.
        val binding = this.binding
        if (card == null) {
            // Returns before the click listener is touched, so a listener set by an earlier call
            // stays attached.
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }

        var textStr: String = numToStr(card.newCaseNum)
        binding.titleText.apply {
            text = textStr
            // setCompoundDrawablesWithIntrinsicBounds places the tag on the right side.
            setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(card.newCasesRise), null)
        }

        textStr = numToStr(card.deathNum)
        binding.titleText.apply {
            text = textStr
            setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(card.deathsRise), null)
        }

        // Each call installs a new listener that replaces the previous one.
        setOnClickListener {
            handleClick(this, it)
        }
    }

    private companion object {
        @JvmStatic
        fun handleClick(view: CovidWidgetView, v: View?) {
            val listener = view.listener
            // With no listener, the channel step is skipped and only the event below is logged.
            listener?.goToChannel("k42059", null, false)

            // The payload {"card":"covid"} tells this widget apart from the weather widget, which
            // logs the same event type with "weather".
            val j = JsonObject()
            j.addProperty("card", "covid")
            EventRouter.logEventWithDefaults(TrackingEvent2.FOR_YOU_WIDGET_CLICK, j, 4)
        }
    }
}
