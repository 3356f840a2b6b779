/*
 * Opens the ad feedback dialog on click: finds the FragmentActivity behind the view's context,
 * builds an AdFeedbackHelper2 for the ad and card, and shows that helper's report dialog.
 */
package ad.feedback

import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.renteto.data.card.NativeAdCard

class AdFeedbackClickListener(
	val ad: Any,
	val adCard: NativeAdCard
) : View.OnClickListener {

	override fun onClick(v: View?){
		if (v == null) {
			return
		}
		// Walk up the context wrappers to the hosting activity.
		var context = v.context
		var activity: FragmentActivity? = null
		// Stops at the first FragmentActivity; reaching a context that is not a ContextWrapper
		// leaves activity null, so the click is ignored.
		while (context is ContextWrapper) {
			if (context is FragmentActivity) {
				activity = context
				break
			}
			context = context.baseContext
		}
		if (activity != null) {
			val contentView = activity.findViewById<View>(android.R.id.content)!!
			val helper = AdFeedbackHelper2(
				contentView,
				adCard,
				ad,
					SwitchFunction0(activity, 0)
			)
			helper.showReportDialog(activity.supportFragmentManager)
		}
	}
}
