/*
 * Packs many one-argument lambdas into one Function1 class, with kind selecting which body runs
 * and receiver holding the captured object. Kinds 0 to 8 each cast receiver and the argument to
 * their own types, and any other kind falls through to the semantics branch. Side-effect branches
 * return Unit, kind 3 returns a ResultBox, kind 4 returns a Boolean, and kinds 6 to 8 return
 * whatever their handler returns.
 */
package ui.layout

import android.content.Context
import com.renteto.feature.content.weather2.SpecialWarningsBottomFragment
import com.renteto.feature.content.weather2.bean.WeatherDetail
import com.renteto.feature.profile.v1.SavedListFragment
import com.renteto.feature.videocreator.article.ShortPostCreationFragment
import editing.EditorState
import androidx.compose.ui.focus.FocusState
import geometry.PositionEvent
import models.IconSpec
import nodes.NodeInvalidation
import nodes.NodeLookup
import placement.PlacedCoordinates
import resources.ResourceLoader
import results.ResultBox
import runtime.MutableValue
import semantics.Properties
import semantics.PropertyReceiver
import textfield.FieldController
import toggles.ToggleNode

class DispatchFunction1(val receiver: Any, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {

            0 -> {
                androidx.compose.ui.layout.t_2.a_2.x(p1 as androidx.compose.ui.layout.t_2.a_2, receiver as androidx.compose.ui.layout.t_2, 0, 0)
                Unit
            }

            1 -> {
                (receiver as EditorState).cursor.update((p1 as PositionEvent).position)
                Unit
            }

            2 -> {
                (receiver as MutableValue<Any?>).value = p1 as PlacedCoordinates
                Unit
            }

            3 -> {
                val context = p1 as Context
                // Loads the icon's resource through the given context and wraps the result in a
                // ResultBox.
                ResultBox.wrap(ResourceLoader.load(context, (receiver as IconSpec).resourceId))
            }

            4 -> {
                val node: ToggleNode = receiver as ToggleNode
                val it: Boolean = p1 as Boolean
                val serializableMessage = node.pending
                // With nothing pending the toggle is refused and false is returned; otherwise the
                // flag is set, the node is remeasured, relaid out and invalidated in that order,
                // and true is returned.
                if (serializableMessage == null) {
                    false
                } else {
                    serializableMessage.enabled = it
                    NodeLookup.requireNode(node).remeasure()
                    NodeLookup.requireNode(node).relayout()
                    NodeInvalidation.invalidate(node)
                    true
                }
            }

            5 -> {
                val newValue = p1 as FocusState
                // Computed before focused is overwritten, so onFocusLost runs only on a
                // transition: focused true and new hasFocus false calls it, and focused then
                // becomes false. Writing focused first would stop it from ever firing.
                val currIsVisible = !newValue.hasFocus && (receiver as FieldController).focused.value as Boolean
                if (currIsVisible) (receiver as FieldController).onFocusLost()
                (receiver as FieldController).focused.value = newValue.hasFocus
                Unit
            }

            6 -> SpecialWarningsBottomFragment.handleWeatherDetail(receiver as SpecialWarningsBottomFragment, p1 as WeatherDetail?)
            7 -> SavedListFragment.handleSavedList(receiver as SavedListFragment, p1 as List<*>?)
            8 -> ShortPostCreationFragment.handlePostText(receiver as ShortPostCreationFragment, p1 as String?)
            else -> {
                val sb = p1 as PropertyReceiver
                // The receiver string is written as a description into the property receiver,
                // followed by a role assignment.
                Properties.describe(receiver as String, sb)
                Properties.assignRole(sb, 5)
                Unit
            }

        }
}
