/*
 * Handles three callbacks by kind: clipping drawing to the outline of a text range, converting a
 * size to pixels and storing it in state as a packed value, and forwarding a follower-count click
 * to the profile header. The clip is set only when the annotator's text still matches the text the
 * current layout was built from, so a stale layout yields no clip.
 */
package app.ui.wrappers

import android.view.View
import app.graphics.DrawingContext
import app.graphics.PathBuilder
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import app.text.LayoutResult
import androidx.compose.ui.unit.Density
import app.unit.OffsetVector
import app.unit.PackedOffsetValue
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment
import kotlin.math.min

class ProfileFunction(val kind: Int, val owner: Any?, val value1: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?) = when (kind) {
        0 ->  {
            val drawScope = p1 as DrawingContext
            val annotator = owner as TextAnnotator
            val inputText = annotator.text
            val layoutResult = annotator.layoutState.value as LayoutResult?
            var path: PathBuilder? = null
            if (inputText == layoutResult?.input?.text) {
                val layoutResult2 = annotator.layoutState.value as LayoutResult?
                if (layoutResult2 != null) {
                    val range = TextAnnotator.clampRange(value1 as AnnotatedString.Range<*>, layoutResult2)
                    if (range != null) {
                        val layoutPaths = layoutResult2.pathForRange(range.start, range.end)
                        val startBox = layoutResult2.boxAt(range.start)
                        val endChannelBox = layoutResult2.boxAt(range.end - 1)
                        // A range within one line is shifted by its leftmost box edge, while a
                        // range spanning lines keeps x at 0. The y value is always the top of the
                        // first box.
                        val offset = if (layoutResult2.paragraphs.lineIndex(range.start) == layoutResult2.paragraphs.lineIndex(range.end - 1)) {
                            min(endChannelBox.left, startBox.left)
                        } else 0f
                        // XOR with the two sign bits negates both packed floats, so the path moves
                        // by (-x, -top). For example, x 12 and top 30 move it by (-12, -30),
                        // toward the origin.
                        val finalOffset = ((offset.toRawBits().toLong() shl 32) or
                                (startBox.top.toRawBits().toLong() and 0xFFFFFFFFL)) xor 0x8000000080000000uL.toLong()
                        layoutPaths.translate(finalOffset)
                        path = layoutPaths
                    }
                }
            }
            val callbackWrapper = if (path != null) OffsetCallbackWrapper(path) else null
            if (callbackWrapper != null) {
                drawScope.applyClip(callbackWrapper)
                drawScope.setClipEnabled(true)
            }
            Unit
        }

        1 -> {
            val vector = p1 as OffsetVector
            val width = OffsetVector.widthOf(vector.packed)
            val density = owner as Density
            // Width goes in the high 32 bits and height in the low 32, masked so that a negative
            // height cannot spill into the width half.
            val packed = (density.toPixels(width).toLong() shl 32) or
                    (density.toPixels(OffsetVector.heightOf(vector.packed)).toLong() and 0xFFFFFFFFL)
            (value1 as MutableState).value = PackedOffsetValue(packed)
            Unit
        }
        else -> UnifiedProfileHeaderFragment.onFollowerCountClicked(owner as SocialProfile, value1 as UnifiedProfileHeaderFragment, p1 as View)
    }
}
