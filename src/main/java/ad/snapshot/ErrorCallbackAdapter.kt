package ad.snapshot

import app.ads.AdResult
import android.app.Activity
import com.renteto.data.card.NativeAdCard
import com.renteto.feature.content.weather2.bean.WeatherDailyDetail
import com.renteto.feature.content.weather2.compose.setupWeatherTimeline
import com.renteto.feature.videocreator.prompthub.VideoPromptHubViewModel
import layoutscope.ImageListScope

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
                    fallbackView = activity.findViewById(android.R.id.content),
                    adCard = captureView as NativeAdCard,
                    result = extra as AdResult
                )
                return Unit
            }

            1 -> {
                val detail = extra as WeatherDailyDetail
                // The scope may be null, and it is passed through unchanged.
                val scope = value as ImageListScope?
                return setupWeatherTimeline(
                    captureView as List<*>,
                    detail,
                    scope
                )
            }

            else -> {
                // extra must be a no-argument callback, captureView a VideoPromptHubViewModel and
                // value an Exception.
                val onError = extra as () -> Unit
                val error = value as Exception
                return VideoPromptHubViewModel.onPromptHubError(
                    captureView as VideoPromptHubViewModel,
                    onError,
                    error
                )
            }
        }
    }
}
