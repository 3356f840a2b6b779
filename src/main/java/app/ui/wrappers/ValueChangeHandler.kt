/*
 * Calls onChange with the incoming TextFieldValue only when it differs from the previous one, so
 * repeating the same value triggers nothing.
 */
package app.ui.wrappers

import androidx.compose.ui.text.input.TextFieldValue
import com.renteto.feature.community.post.PostScopeLoader

/** Side-effecting value-change handler. */
class ValueChangeHandler(
    val previous: TextFieldValue,
    val onChange: PostScopeLoader,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        val current = p1 as TextFieldValue
        if (previous != current) {
            onChange.invoke(current)
        }
        return Unit
    }
}
