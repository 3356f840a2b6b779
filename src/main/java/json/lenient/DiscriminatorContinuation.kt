/*
 * Keeps the suspended state of HistoryItemClickListener.process: its fields carry values across
 * suspension points. invokeSuspend records the resumed result and calls process again with this
 * same continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package json.lenient

import subscriptions.Subscription
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the standard library, hence the suppression above.
class DiscriminatorContinuation(
    val owner: HistoryItemClickListener,
    completion: BaseContinuationImpl?,
) : ContinuationImpl(completion) {
    var collector: Subscription? = null

    var source: HistoryItemClickListener? = null

    var seen: LinkedHashMap<Any, Any>? = null

    var key: String? = null

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit keeps the lower bits as the state number, so label 1 becomes
        // Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        return HistoryItemClickListener.process(owner, null, this)
    }
}
