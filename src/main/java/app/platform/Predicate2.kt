/*
 * Dispatches one argument to behaviour chosen by predicateType. Type 0 marks input as started and
 * text as changed, pushes the new text into the controller, and returns true. Type 1 checks the
 * string against every candidate. Types 2 to 5 forward the argument to other handlers. Any other
 * value builds a DataResult from the mapper's source.
 */
package app.platform

import com.google.android.gms.auth.api.identity.SavePasswordResult
import com.mobilefuse.sdk.mraid.MraidAdRenderer
import com.renteto.feature.content.weather2.compose.bindLocalChannel
import com.renteto.feature.guide.login.FirebaseEmailPasswordAccountLogin
import com.renteto.feature.profile.UnifiedProfileViewModel
import com.renteto.feature.profile.v1.GetHistoryResult

class Predicate2(
    private val predicate: Any?,
    private val predicateType: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (predicateType) {
        0 -> {
            val text = (p1 as AnnotatedText).text
            val propertyState = (predicate as TextFieldController).state
            // Both flags are set before updateTextState runs.
            propertyState.inputStarted.setValue(true)
            predicate.state.textChanged.setValue(true)
            TextFieldController.updateTextState(predicate.state, text, predicate.editor, predicate.callback)
            true
        }
        1 -> {
            val text = p1 as String
            val candidates = predicate as Array<String>
            // any stops at the first match and returns false for an empty candidate array.
            candidates.any { kotlin.text.s_2.q(text, it, false) }
        }
        2 -> MraidAdRenderer.c(predicate as MraidAdRenderer, p1 as Boolean)
        3 -> bindLocalChannel(predicate as List<WeatherListItem>, p1 as ImageListScope)
        4 -> FirebaseEmailPasswordAccountLogin.onSavePasswordResult(
            predicate as FirebaseEmailPasswordAccountLogin,
            p1 as SavePasswordResult
        )
        5 -> UnifiedProfileViewModel.onHistoryResultUpdated(predicate as UnifiedProfileViewModel, p1 as GetHistoryResult)
        else -> DataResult((predicate as RequestMapper).source.get(null), null, null)
    }
}
