/*
 * Bottom-sheet dialog for reporting an ad. onViewCreated looks up three sections: content with the
 * report button, success with undo and close buttons, and feedback with title, message and a label
 * area. It then fills the label area with one label per entry of reasons, wired through
 * CallbackAdapter. updateState switches which sections are visible. The view fields stay null
 * until onViewCreated sets them and are read with ?.
 */
package ad.feedback

import app.ads.AdsHiddenReason
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R
import com.renteto.feature.ads.AdsFeedbackWrapLabelLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

// Ids of the sections that updateState can show.
private const val STATE_CHOICE = R.id.state_choice

private const val STATE_SUCCESS = R.id.state_success

class ReportDialog : BottomSheetDialogFragment() {

	var contentView: View? = null
	var reportButton: View? = null
	var successView: View? = null
	var undoButton: View? = null
	var closeButton: View? = null
	var feedbackView: View? = null
	var titleView: TextView? = null
	var messageView: TextView? = null
	var labelContainer: ViewGroup? = null
	@JvmField
	var reportCallback: ButtonClickHandler? = null
	@JvmField
	var feedbackCallback: ((AdsHiddenReason) -> Any?)? = null

	/**
	 * The order listed here is the order handed to the label layout by setItems.
	 */
	val reasons = listOf(
            AdsHiddenReason.SCAM,
            AdsHiddenReason.IRRELEVANT,
            AdsHiddenReason.REPETITIVE,
            AdsHiddenReason.INAPPROPRIATE,
            AdsHiddenReason.OTHER_FEEDBACK
	)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.dialog_ad_feedback, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(view.parent as? View)?.setBackgroundColor(resources.getColor(android.R.color.transparent))

		contentView = view.findViewById(R.id.contentView)
		reportButton = contentView?.findViewById(R.id.tvReport)

		successView = view.findViewById(R.id.successView)
		undoButton = successView?.findViewById(R.id.tvUndo)
		undoButton?.setOnClickListener(ActionClickListener(this, 0))
		// The undo button gets its listener but starts hidden.
		undoButton?.setVisibility(View.GONE)
		closeButton = successView?.findViewById(R.id.ivClose)
		closeButton?.setOnClickListener(PopupClickListener(this, 0))

		feedbackView = view.findViewById(R.id.feedbackView)
		titleView = feedbackView?.findViewById(R.id.tvTitle)
		messageView = feedbackView?.findViewById(R.id.tvMessage)
		labelContainer = feedbackView?.findViewById(R.id.layoutLabels)
		// Emptied first so the container holds only the label layout added below.
		labelContainer?.removeAllViews()
		labelContainer?.let { container ->
			val labelsLayout = AdsFeedbackWrapLabelLayout(context)
			labelsLayout.setListener(CallbackAdapter(this, 0))
			labelsLayout.setItems(reasons)
			container.addView(labelsLayout)
		}

		// The dialog opens on the success section, with the content and feedback sections hidden.
		updateState(STATE_SUCCESS, null, null)
	}

	fun updateState(state: Int, title: String?, message: String?) {
		// State ids other than these two leave visibility untouched; title and message are applied
		// only in the choice state, where a null clears the text.
		if (state == STATE_SUCCESS) {
			contentView?.setVisibility(View.GONE)
			successView?.setVisibility(View.VISIBLE)
			feedbackView?.setVisibility(View.GONE)
		} else if (state == STATE_CHOICE) {
            contentView?.setVisibility(View.VISIBLE)
            reportButton?.setOnClickListener(FeedbackClickListener(this, 0))
            successView?.setVisibility(View.GONE)
            feedbackView?.setVisibility(View.VISIBLE)
			titleView?.setText(title)
			messageView?.setText(message)
		}
	}
}
