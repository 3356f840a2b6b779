package app.ui.wrappers

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The suggestion layout renders in a Compose host: it takes the full space and stacks its children at the top-left. */
@RunWith(RobolectricTestRunner::class)
class SuggestionMeasurePolicyTest {
    @Test
    fun takesTheFullSpaceAndStacksChildren() {
        var layoutSize = IntSize.Zero
        val childPositions = mutableListOf<Offset>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Box(Modifier.size(100.dp, 40.dp)) {
                Layout(
                    modifier = Modifier.onGloballyPositioned { layoutSize = it.size },
                    content = {
                        Box(Modifier.size(10.dp).onGloballyPositioned { childPositions += it.positionInParent() })
                        Box(Modifier.size(20.dp).onGloballyPositioned { childPositions += it.positionInParent() })
                    },
                    measurePolicy = SuggestionMeasurePolicy
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val density = androidx.compose.ui.unit.Density(
            org.robolectric.RuntimeEnvironment.getApplication()).density
        val full = IntSize((100 * density).toInt(), (40 * density).toInt())
        assertEquals(full, layoutSize)
        assertEquals(listOf(Offset.Zero, Offset.Zero), childPositions)
    }
}
