/*
 * A function reference of arity one bound to an AdFeedbackHelper2 receiver; invoking it passes the
 * reason to showInstabugReport and returns Unit.
 */
package ad.feedback

import app.ads.AdsHiddenReason
import kotlin.jvm.internal.FunctionReferenceImpl

class ButtonClickHandler(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (AdsHiddenReason) -> Any? {

	override fun invoke(reason: AdsHiddenReason): Any? {
		(this.receiver as AdFeedbackHelper2).showInstabugReport(reason)
		return Unit
	}
}
