package app.dispatch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import app.callbacks.Callback2
import app.caption.AnnotationSpan
import app.caption.Caption
import app.caption.EmphasisSpan
import app.caption.MarkerSpan
import app.caption.SpanBundle
import codec.CodecInfo
import app.codec.CodecUtil
import app.data.DataListener
import util.EventListener2
import playback.PlaybackEngine
import app.refresh.RefreshTarget
import app.settings.Settings2
import feed.adapter.BaseViewHolder
import com.renteto.api.BaseAPI
import com.renteto.api.NetworkEventListener
import com.renteto.feature.content.weather.WeatherDetailActivity
import com.renteto.feature.guide.v1.OnboardingPushPermissionVH
import com.renteto.feature.home.local.vh.WeatherVH
import com.renteto.feature.newsdetail.related.vh.RelatedShowAllCommentsItemVH
import com.renteto.feature.newslist.cardWidgets.topicdiscovery.TopicDiscoveryCardVH
import com.renteto.feature.settings.SettingAdapter
import okhttp3.Call
import okhttp3.EventListener
import java.util.Locale
import java.util.Objects

/**
 * One class carrying several callback interfaces; kind picks the behaviour for accept and for the
 * view-holder factory, while the other overrides ignore it.
 */
class MultiCallback(private val kind: Int) :
    DataListener, Settings2.Listener, EventListener2,
    CodecUtil.ScoreProvider, com.instabug.library.internal.a_2, Callback2,
    BaseViewHolder.Factory2, EventListener.Factory {
    override fun accept(item: Any) {
        when (kind) {
            4 -> (item as RefreshTarget).refresh()
            8 -> WeatherDetailActivity.handleWeatherResult(item as BaseAPI)
            else -> SettingAdapter.chooseLanguage(item as Locale)
        }
    }

    override fun invoke(p1: Any?) {
        (p1 as PlaybackEngine.RenderListener).onRenderedFirstFrame()
    }

    override fun getScore(codecInfo: Any?): Int =
        if ((codecInfo as CodecInfo).name.startsWith("OMX.google")) 1 else 0

    /**
     * Rebuilds a Caption from a Bundle; every key that is absent leaves the builder's default in
     * place.
     */
    override fun apply(p1: Any?): Any? =
        (p1 as Bundle).run {
            val builder = Caption.Builder()
            getCharSequence(Caption.KEY_TEXT)?.let { charSequence ->
                builder.text = charSequence
                // Spans are read only when text is present; without spans the plain text is used
                // as it is.
                getParcelableArrayList<Bundle>(Caption.KEY_SPANS)?.let { spans ->
                    val spannable: Spannable = SpannableString.valueOf(charSequence)
                    spans.forEach { bundle ->
                        val start: Int = bundle.getInt(SpanBundle.KEY_START)
                        val end: Int = bundle.getInt(SpanBundle.KEY_END)
                        val flags: Int = bundle.getInt(SpanBundle.KEY_FLAGS)
                        // A missing type reads as -1, which matches no branch, so that span is
                        // dropped.
                        val spanType: Int = bundle.getInt(SpanBundle.KEY_TYPE, -1)
                        val spanData: Bundle? = bundle.getBundle(SpanBundle.KEY_DATA)
                        // Unknown span types are skipped
                        when (spanType) {
                            // Types 1 and 2 require a data bundle; a missing one throws a
                            // NullPointerException.
                            1 -> spannable.setSpan(
                                AnnotationSpan(
                                    Objects.requireNonNull(spanData!!.getString(AnnotationSpan.KEY_TEXT)),
                                    spanData.getInt(AnnotationSpan.KEY_POSITION),
                                ),
                                start,
                                end,
                                flags,
                            )

                            2 -> spannable.setSpan(
                                EmphasisSpan(
                                    spanData!!.getInt(EmphasisSpan.KEY_MARK_SHAPE),
                                    spanData.getInt(EmphasisSpan.KEY_MARK_FILL),
                                    spanData.getInt(EmphasisSpan.KEY_POSITION),
                                ),
                                start,
                                end,
                                flags,
                            )

                            3 -> spannable.setSpan(MarkerSpan(), start, end, flags)
                        }
                    }
                    builder.text = spannable
                }
            }
            builder.apply {
                ((getSerializable(Caption.KEY_ALIGNMENT)) as Layout.Alignment?)?.let {
                    alignment = it
                }
                ((getSerializable(Caption.KEY_SECONDARY_ALIGNMENT)) as Layout.Alignment?)?.let {
                    secondaryAlignment = it
                }
                (getParcelable<Bitmap>(Caption.KEY_BITMAP))?.let {
                    bitmap = it
                } ?: (getByteArray(Caption.KEY_BITMAP_BYTES)
                    ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                    ?.let { bitmap = it })
                // Line value and line type are set only as a pair; if either key is missing, both
                // are left at their defaults.
                if (containsKey(Caption.KEY_LINE) && containsKey(Caption.KEY_LINE_TYPE)) {
                    lineValue = getFloat(Caption.KEY_LINE)
                    lineType = getInt(Caption.KEY_LINE_TYPE)
                }
                if (containsKey(Caption.KEY_LINE_ANCHOR)) {
                    lineAnchor = getInt(Caption.KEY_LINE_ANCHOR)
                }
                if (containsKey(Caption.KEY_POSITION)) {
                    position = getFloat(Caption.KEY_POSITION)
                }
                if (containsKey(Caption.KEY_POSITION_ANCHOR)) {
                    positionAnchor = getInt(Caption.KEY_POSITION_ANCHOR)
                }
                // Text size and its type are likewise set only when both keys are present.
                if (containsKey(Caption.KEY_TEXT_SIZE) && containsKey(Caption.KEY_TEXT_SIZE_TYPE)) {
                    textSize = getFloat(Caption.KEY_TEXT_SIZE)
                    textSizeType = getInt(Caption.KEY_TEXT_SIZE_TYPE)
                }
                if (containsKey(Caption.KEY_WIDTH)) {
                    width = getFloat(Caption.KEY_WIDTH)
                }
                if (containsKey(Caption.KEY_HEIGHT)) {
                    height = getFloat(Caption.KEY_HEIGHT)
                }
                if (containsKey(Caption.KEY_WINDOW_COLOR)) {
                    windowColorSet = true
                    windowColor = getInt(Caption.KEY_WINDOW_COLOR)
                }
                // This check runs after the colour is read, so a colour without a true
                // KEY_WINDOW_COLOR_SET flag ends with windowColorSet false.
                if (!getBoolean(Caption.KEY_WINDOW_COLOR_SET, false)) {
                    windowColorSet = false
                }
                if (containsKey(Caption.KEY_VERTICAL_TYPE)) {
                    verticalType = getInt(Caption.KEY_VERTICAL_TYPE)
                }
                if (containsKey(Caption.KEY_SHEAR)) {
                    shear = getFloat(Caption.KEY_SHEAR)
                }
            }.build()
        }

    override fun invoke(): Any = com.instabug.library.screenshot.instacapture.d_2.a_2.b()
    override fun create(call: Call): EventListener = NetworkEventListener()
    /**
     * Kind 9, 10 and 11 pick their own holders; every other kind yields the comments holder.
     */
    override fun create(view: View): BaseViewHolder = when (kind) {
        9 -> OnboardingPushPermissionVH.newFourStepsHolder(view)
        10 -> WeatherVH.createViewHolder(view)
        11 -> TopicDiscoveryCardVH.createViewHolder(view)
        else -> RelatedShowAllCommentsItemVH(view)
    }
}
