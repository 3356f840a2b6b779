package ad.snapshot

import app.ads.AdResult
import android.app.Activity
import com.renteto.data.card.NativeAdCard

/**
 * What captureView and extra hold depends on kind. Only kind 0 passes a NativeAdCard.
 */
class ErrorCallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val captureView: Any?,
    @JvmField val extra: Any?
) :
    Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> // Activity
            {
                val activity = value as Activity
                // The activity's content root stands in as the view for the impression report.
                NativeAdReporter.reportImpressionWithView(
                    activity.findViewById(android.R.id.content),
                    captureView as NativeAdCard,
                    extra as AdResult
                )
                return Unit
            }

            // Kinds 1 (the weather timeline) and 2 (the prompt hub's error) are built by no
            // caller: their screens run their own lambdas.
            else -> return Unit
        }
    }
}
