/*
 * A bottom-sheet dialog that collects a star rating and then shows one of two paths: a text
 * feedback form for ratings below five, or a rating step for five stars. onViewCreated calls
 * initLayout after inflation to find the views and attach listeners. Those listeners share
 * currentRating, which the feedback submission logs. Each exit logs an analytics event. Close and
 * skip log a dismissal with their reason, a system cancel logs "onCancel", and the rating button
 * calls AppRatingManager after closing.
 */
package com.renteto.feature.home.rating

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import com.renteto.R
import app.common.ui.ToastUtils

class RatingDialogFragment : BottomSheetDialogFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var ivClose: ImageView
    private lateinit var tvDescription: TextView
    private lateinit var btnFeedback: TextView
    private lateinit var btnRating: TextView
    private lateinit var btnSkipNow: TextView
    private lateinit var btnSkipNow2: TextView
    private lateinit var rbRating: RatingBar
    private lateinit var vFeedback: View
    private lateinit var vRating: View
    private lateinit var vStar: View
    private lateinit var vDescription: View
    private lateinit var etText: EditText

    /**
     * Stays -1 until the rating bar reports a value.
     */
    private var currentRating = -1f
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.rating_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as? View)?.setBackgroundColor(resources.getColor(android.R.color.transparent))
        initLayout(view)
        EventRouter.logEventWithDefaults(TrackingEvent2.FEEDBACK_DIALOG_SHOW, null, 4)
    }

    fun initLayout(root: View) {
        tvTitle = root.findViewById(R.id.tv_header_title)
        ivClose = root.findViewById(R.id.iv_close)
        tvDescription = root.findViewById(R.id.tv_description)
        // The button ids do not match their roles: btn_1 is feedback, btn_3 is rating, btn_4 skips
        // rating and btn_2 skips feedback.
        btnFeedback = root.findViewById(R.id.btn_1)
        btnRating = root.findViewById(R.id.btn_3)
        btnSkipNow = root.findViewById(R.id.btn_4)
        btnSkipNow2 = root.findViewById(R.id.btn_2)
        rbRating = root.findViewById(R.id.rb_rating)
        vFeedback = root.findViewById(R.id.vg_feedback_container)
        vRating = root.findViewById(R.id.vg_rating_container)
        vStar = root.findViewById(R.id.vg_star)
        vDescription = root.findViewById(R.id.vg_description)
        etText = root.findViewById(R.id.et_message)

        // The description hides on the first change and is never shown again. Ratings are floats,
        // so 4.5 opens the feedback form and only 5.0 opens the rating step.
        rbRating.setOnRatingBarChangeListener { _, rating, _ ->
            currentRating = rating
            vDescription.visibility = View.GONE
            if (rating < 5) {
                vFeedback.visibility = View.VISIBLE
                vRating.visibility = View.GONE
                tvTitle.setText(resources.getString(R.string.rating_dialog_feedback_title))
            } else {
                vFeedback.visibility = View.GONE
                vRating.visibility = View.VISIBLE
                tvTitle.setText(resources.getString(R.string.rating_dialog_title))
                EventRouter.logEventWithDefaults(TrackingEvent2.FEEDBACK_RATING_SUGGESTED, null, 4)
            }
        }

        ivClose.setOnClickListener { feedbackDismiss("CLOSE") }

        btnSkipNow.setOnClickListener { feedbackDismiss("SKIP RATING") }

        btnSkipNow2.setOnClickListener { feedbackDismiss("SKIP FEEDBACK") }

        // Logs the submission and closes the sheet. It then builds AppRatingManager with the
        // current activity and calls request.
        btnRating.setOnClickListener {
            EventRouter.logEventWithDefaults(TrackingEvent2.FEEDBACK_RATING_SUBMITTED, null, 4)
            dismiss()
            AppRatingManager(activity).request()
        }

        btnFeedback.setOnClickListener {
            // A null text becomes an empty string, so the feedback_text property is always added
            // next to the rating.
            val text = etText.text?.toString() ?: ""
            val params = JsonObject()
            params.addProperty("feedback_text", text)
            params.addProperty("rating", currentRating)
            EventRouter.logEventWithDefaults(TrackingEvent2.FEEDBACK_TEXT_SUBMITTED, params, 4)
            dismiss()
            ToastUtils.showToast(Toast.LENGTH_LONG, getString(R.string.feedback_thanks))
        }
    }

    /**
     * Runs when the dialog is cancelled, such as by back press or an outside tap. dismiss() from
     * the buttons does not route through here, so those exits are not logged twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        val params = JsonObject()
        params.addProperty("reason", "onCancel")
        EventRouter.logEventWithDefaults(TrackingEvent2.FEEDBACK_DISMISSED, params, 4)
    }

    private fun feedbackDismiss(reason: String) {
        val params = JsonObject()
        params.addProperty("reason", reason)
        EventRouter.logEventWithDefaults(TrackingEvent2.FEEDBACK_DISMISSED, params, 4)
        dismiss()
    }

    companion object {
        const val TAG = "RatingDialogFragment"

        @JvmStatic
        fun newInstance(): RatingDialogFragment {
            return RatingDialogFragment()
        }
    }
}
