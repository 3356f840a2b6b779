package ad.feedback

import app.ads.AdsHiddenReason
import com.renteto.feature.ads.AdsFeedbackWrapLabelLayoutListener

/**
 * The report dialog's label listener: a picked label goes to the dialog's feedback callback and
 * closes the dialog. (The other listener forms merged into this class, a colour curve, a future
 * holder, a Prebid browser event and Instabug calls, were library lambdas no caller here builds.)
 */
class CallbackAdapter(
	val target: Any,
	val type: Int
) : AdsFeedbackWrapLabelLayoutListener {

	override fun onClickLabel(label: AdsHiddenReason) {
		val dialog = target as ReportDialog
		dialog.feedbackCallback?.invoke(label)
		dialog.dismiss()
	}
}
