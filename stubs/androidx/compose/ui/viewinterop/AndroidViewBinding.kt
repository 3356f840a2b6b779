// Stand-in for androidx.compose.ui:ui-viewbinding (not served): AndroidViewBinding shows a
// ViewBinding's root in Compose through AndroidView and runs update, onReset and onRelease on the
// binding.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    onReset: (T.() -> Unit)? = null,
    onRelease: T.() -> Unit = {},
    update: T.() -> Unit = {},
) {
    AndroidView(
        factory = { context ->
            val binding = factory(LayoutInflater.from(context), FrameLayout(context), false)
            binding.root.setTag(BINDING_TAG, binding)
            binding.root
        },
        modifier = modifier,
        onReset = onReset?.let { reset -> { view: View -> view.binding<T>()?.reset() } },
        onRelease = { view -> view.binding<T>()?.onRelease() },
        update = { view -> view.binding<T>()?.update() },
    )
}

private val BINDING_TAG = "androidx.compose.ui.viewinterop.AndroidViewBinding".hashCode() or 0x7e000000

@Suppress("UNCHECKED_CAST")
private fun <T : ViewBinding> View.binding(): T? = getTag(BINDING_TAG) as? T
