package app.ui.wrappers

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.text.selection.TextFieldSelectionManager
import app.text.selection.isHandleInVisibleBounds
import app.text.selection.visibleBounds

/** Listens to layout changes, determines when the layout is valid, and updates the selection information.
 * 레이아웃의 변경 사항을 수신하고, 레이아웃이 유효한지 판별하며, 선택 정보를 업데이트합니다.*/
class SelectionStateUpdater(
    val state: TextFieldState,
    val enabled: Boolean,
    val focusManager: WindowInfo,
    val editorState: TextFieldSelectionManager,
    val textValue: TextFieldValue,
    val offsetMapping: OffsetMapping
) : (LayoutCoordinates) -> Unit {
/**
 * Runs on every layout change of the field, so everything below is recomputed from the latest
 * coordinates.
 */
override fun invoke(coords: LayoutCoordinates) {
        // Push the updated layout coordinates to the current state.
        state.layoutCoordinates = coords
        // Keeps the layout holder's inner coordinates in step with coords, because the input
        // session update below reads them back from the holder.
        state.layoutResult?.innerCoordinates = coords

        // When enabled is false, the selection manager isn't used, so this isn't needed.
        if (enabled) {
            if (state.interactionMode == InteractionMode.Selection) {
                // Show or hide the floating toolbar when in selection mode
                if (state.showFloatingToolbar.value && focusManager.isWindowFocused) {
                    editorState.showSelectionToolbar()
                } else {
                    editorState.hideSelectionToolbar()
                }

                // Update which handles are visible.
                state.showSelectionHandleStart.value = isHandleInVisibleBounds(editorState, true)
                state.showSelectionHandleEnd.value = isHandleInVisibleBounds(editorState, false)
                // In selection mode the cursor handle shows only when the selection is collapsed,
                // whatever its visible bounds.
                state.showCursorHandle.value = textValue.selection.collapsed
            } else if (state.interactionMode == InteractionMode.Cursor) {
                state.showCursorHandle.value = isHandleInVisibleBounds(editorState, true)
            }

            // Runs for every interaction mode while enabled, not only for Selection and Cursor.
            SelectionHelper.update(state, textValue, offsetMapping)

            // Report the new layout to the input session while it is still the current one.
            val transform = state.layoutResult
            if (transform != null) {
                val session = state.inputSession
                if (session != null && state.hasFocus) {
                    val layoutResult = transform.innerCoordinates
                    // Detached coordinates are skipped, so no bounds are measured against a layout
                    // that has left the tree.
                    if (layoutResult != null && layoutResult.isAttached) {
                        val cursorRect = transform.decorationCoordinates
                        if (cursorRect != null) {
                            val endOffset = RootTransform(layoutResult)
                            val startHandleCenter = visibleBounds(layoutResult)
                            val endHandleCenter = layoutResult.localBoundingBoxOf(cursorRect, false)

                            // A session that has since been replaced as the service's current one
                            // gets no layout update.
                            if (session.textInputService.currentInputSession.get() == session) {
                                session.platformTextInputService.updateTextLayoutResult(
                                    textValue,
                                    offsetMapping,
                                    transform.textLayoutResult,
                                    endOffset,
                                    startHandleCenter,
                                    endHandleCenter
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
