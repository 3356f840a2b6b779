/*
 * Works as a three-argument function that resolves a FontSpec to a Typeface and spans it over
 * start to end of the given Spannable.
 */
package text.font

import android.graphics.Typeface
import android.text.Spannable
import kotlin.jvm.functions.Function3
import app.text.FontSpec
import com.renteto.feature.widgets.CustomTypefaceSpan
import fonts.FontResult
import androidx.compose.ui.text.font.FontStyle
import loading.FontCacheEntry
import loading.FontLoaderHolder

class FontSpanApplier(
    private val spannable: Spannable,
    private val loaderHolder: FontLoaderHolder
) : Function3<FontSpec, Int, Int, Unit> {
    override fun invoke(spec: FontSpec, start: Int, end: Int) {
        val loader = loaderHolder.loader
        // A missing style, weight or width falls back to FontStyle.Normal, 0 and 65535
        // respectively.
        val result = loader.resolver.forRequest(
            spec.fontFamily,
            spec.fontStyle ?: FontStyle.Normal,
            spec.fontWeight?.value ?: 0,
            spec.fontWidth?.value ?: 65535
        )
        // Results other than fixed ones are chained onto the loader's cache.
        val typeface = if (result !is FontResult.Fixed) {
            // The new entry wraps this result together with the previous cache head, then becomes
            // loader.cache. Entries thus chain newest first.
            FontCacheEntry(result, loader.cache).also { loader.cache = it }.value as Typeface
        } else {
            result.value as Typeface
        }
        // With exclusive bounds, text inserted exactly at start or end is not covered by the span.
        spannable.setSpan(
            CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
