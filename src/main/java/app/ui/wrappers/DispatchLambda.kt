/*
 * Acts as a one-argument function whose body is picked by kind: kind 0 opens a text input session
 * for a focused field, kind 1 fills a post's hashtag list, and any other kind registers search
 * destinations. The four untyped slots are cast per branch, so callers must fill them in the order
 * that branch reads them.
 */
package app.ui.wrappers

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import app.activity.ResultLauncher
import app.navigation.NavigationController
import app.navigation.NavigationGraphBuilder
import app.ui.element.ElementScope
import com.renteto.feature.community.post.CommunityPostFragment
import com.renteto.feature.nia.ui.NiaViewModel
import com.renteto.feature.search.magic.registerDestinations
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel
import kotlin.jvm.internal.Ref

/** Function that dispatches to one of three lambda bodies by [kind]. */
class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val state = first as TextFieldState
            // Without focus no session is started, but a dispose result is still returned below.
            if (state.hasFocus) {
                // Opens a new input session; edit commands are applied and forwarded to the session.
                val sessionRef = Ref.ObjectRef<TextInputSession?>()
                // The handler reads sessionRef each time edits arrive rather than now, so it can
                // reach a session that is created only after startInput.
                @Suppress("UNCHECKED_CAST")
                val editCommandHandler = MappedLambda(
                    state.processor,
                    state.onValueChange,
                    sessionRef,
                    0,
                ) as (Any?) -> Unit
                val inputService = second as TextInputService
                val platformService = inputService.platformTextInputService
                platformService.startInput(
                    third as TextFieldValue,
                    fourth as ImeOptions,
                    editCommandHandler,
                    state.onImeActionPerformed
                )
                // The session is made the service's current one, which the layout updater checks
                // before it reports a new layout to the platform.
                val session = TextInputSession(inputService, platformService)
                inputService.currentInputSession.set(session)
                // Until this assignment, edits passed to the handler update the value but skip the
                // session, because the reference still holds null.
                sessionRef.element = session
                state.inputSession = session
            }
            InputDisposeResult()
        }

        1 -> {
            val composed = p1 as ElementScope
            CommunityPostFragment.populateHashtagList(first as List<String>, second as CommunityPostFragment, third as MutableState<*>, fourth as MutableState<*>, composed)
        }

        else -> {
            // Any kind other than 0 or 1 lands here, and p1 must be the graph builder.
            val niaViewModel = fourth as NiaViewModel
            registerDestinations(
                first as MagicSearchViewModel,
                second as NavigationController,
                third as ResultLauncher,
                niaViewModel,
                p1 as NavigationGraphBuilder
            )
        }
    }
}
