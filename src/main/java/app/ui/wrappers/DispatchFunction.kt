/*
 * Applies one of several callbacks, chosen by kind, to the owner given at construction. The
 * callbacks cover an editor reacting to a navigation update, a store's exception handler, a text
 * field taking substitute text, a selection controller tracking new layout coordinates, and three
 * fragment handlers. Each branch casts the owner and the argument to the types it needs, so a kind
 * paired with the wrong owner fails with a ClassCastException.
 */
package app.ui.wrappers

import android.os.Process
import app.datastore.StoreException
import geometry.OffsetHolder
import androidx.compose.ui.layout.LayoutCoordinates
import app.node.LayoutInvalidator
import app.node.TextRecomposer
import app.prefs.MutablePreferences
import app.selection.SelectionController
import app.store.StoreOwner
import androidx.compose.ui.text.AnnotatedString
import textmodel.TimeValue
import app.text.field.LegacyDiffInstaller
import app.text.field.TextFieldState
import app.text.input.NavState
import com.renteto.feature.community.post.CommunityPostFragment
import com.renteto.feature.videocreator.location.AddLocationFragment
import com.renteto.feature.videocreator.record.RecordFragment

class DispatchFunction(val owner: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?) = when (kind) {
        0 -> {
            val navState = p1 as NavState
            val selectionRange = navState.content
            val editorState = owner as EditorState
            val oldValue = editorState.currentText
            // Only a real text change ends the current interaction. A pending skip is consumed in
            // place of clearing the highlight, so the highlight survives that one change.
            if (selectionRange.text != oldValue?.text) {
                editorState.interactionMode.value = InteractionMode.None
                if (editorState.pendingSkip.value as Boolean) {
                    editorState.pendingSkip.value = false
                } else {
                    editorState.highlightActive.value = false
                }
            }
            // Both ranges are reset before onValueChange runs, so the callback already sees them
            // at zero. The scope is invalidated last so that it redraws with the new value.
            editorState.updatePrimaryRange(TimeValue.zero)
            editorState.updateSecondaryRange(TimeValue.zero)
            editorState.onValueChange.invoke(navState)
            editorState.scope.invalidate()
            Unit
        }

        1 -> {
            p1 as StoreException
            // Evaluated for their side effects only; the results are unused.
            StoreOwner::class.simpleName
            (owner as StoreOwner).name
            Process.myPid()
            // Whatever the exception, this new MutablePreferences(true, 1) is the result of the
            // branch.
            MutablePreferences(true, 1)
        }

        2 -> {
            val newText = (p1 as AnnotatedString).text
            val textFieldState = owner as TextFieldState
            val existingSnapshot = textFieldState.snapshot
            if (existingSnapshot != null) {
                // Equal text leaves the snapshot and its cache untouched, but the invalidations
                // below still run.
                if (newText != existingSnapshot.substituteText) {
                    existingSnapshot.substituteText = newText
                    existingSnapshot.layoutCache?.let {
                        it.text = newText
                        it.style = textFieldState.style
                        it.fontResolver = textFieldState.fontResolver
                        it.overflow = textFieldState.overflow
                        it.softWrap = textFieldState.softWrap
                        it.maxLines = textFieldState.maxLines
                        it.minLines = textFieldState.minLines
                        // Shifts the earlier flags up two bits and sets bit 1, so flags of 1
                        // become 6.
                        it.changeFlags = it.changeFlags shl 2 or 2L
                        it.markDirty()
                    }
                }
            } else {
                // The first substitution keeps the field's original text beside the new one. It
                // builds a layout cache from the field's current parameters, sized with the node's
                // density.
                val newSnapshot = TextFieldState.TextFieldSnapshot(textFieldState.original, newText)
                val layoutCache = LegacyDiffInstaller(
                    newText, textFieldState.style, textFieldState.fontResolver,
                    textFieldState.overflow, textFieldState.softWrap, textFieldState.maxLines, textFieldState.minLines
                )
                layoutCache.applyDensity(textFieldState.requireNode().density)
                newSnapshot.layoutCache = layoutCache
                textFieldState.snapshot = newSnapshot
            }
            TextRecomposer.requireLayoutNode(textFieldState).invalidateMeasurements()
            TextRecomposer.requireLayoutNode(textFieldState).requestRelayout()
            LayoutInvalidator.invalidateDraw(textFieldState)
            true
        }

        3 -> {
            val coordinates = p1 as LayoutCoordinates?
            val controller = owner as SelectionController
            controller.coordinates = coordinates
            // Handles and toolbar are recomputed only while a selection is active. localToRoot(0L)
            // maps the local origin to root coordinates, and null coordinates clear rootOffset.
            if (controller.isActive.value as Boolean && controller.currentSelection() != null) {
                val newOp = coordinates?.let {
                    val packedOffset = it.localToRoot(0L)
                    OffsetHolder(packedOffset)
                }
                if (controller.rootOffset != newOp) {
                    controller.rootOffset = newOp
                    controller.updateHandles()
                    controller.updateToolbar()
                }
            }
            Unit
        }

        4 -> CommunityPostFragment.applyText(owner as (String) -> Unit, p1 as String)
        5 -> AddLocationFragment.onSelectedLocationsChanged(owner as AddLocationFragment, p1 as List<*>)
        else -> RecordFragment.onCameraReady(owner as RecordFragment, p1 as Boolean)
    }
}
