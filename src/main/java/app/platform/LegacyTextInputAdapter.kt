/*
 * Connects text-field state to the platform input method through a session holder that exists only
 * while an attach coroutine is running. startInput and startInputWithCallback launch that
 * coroutine on the node's scope and keep its Job, and stopInput cancels the Job and clears any
 * buffered handwriting request. onStateChanged copies the new state into the holder and its
 * listeners. It then does one of three things: reports only a selection change, restarts input, or
 * resends extracted text and selection to each connected listener. updateTextState stages layout
 * values under the holder's pending lock, and notifyInputChanged emits into a lazily created
 * handwriting flow that the attach coroutine collects.
 */
package app.platform

import android.graphics.Rect
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class LegacyTextInputAdapter : TextInputServiceAdapter() {
    private var job: Job? = null
    
    /**
     * Set by the attach coroutine and cleared when attaching ends; the state, layout and rect
     * methods return early while it is null.
     */
    var session: TextFieldStateHolder? = null
    
    /**
     * Created on first use by getHandwritingFlow, and only while StylusHandwritingFlags.enabled is
     * true.
     */
    private var handwritingFlow: MutableSharedFlow<Unit>? = null

    override fun startInput() {
        val node = this.node ?: return
        
        val runner = PlatformInputAttachCoroutine(null, this, node)
        // The UNDISPATCHED start runs attachOnNode on the calling thread until its first
        // suspension; when attachEnabled is false, job becomes null and this call starts no
        // session.
        job = if (node.attachEnabled) {
            node.scope().launch(start = CoroutineStart.UNDISPATCHED) {
                node.attachOnNode(node, runner)
            }
        } else null
    }

    override fun stopInput() {
        job?.cancel()
        job = null
        // With replay 1, a request emitted before stopping would otherwise be delivered to the
        // next collector.
        getHandwritingFlow()?.resetReplayCache()
    }

    override fun onStateChanged(oldState: NavState?, newState: NavState) {
        val holder: TextFieldStateHolder = session ?: return
        // Must be computed before navState is overwritten, because it compares against the
        // holder's previous state rather than oldState.
        val needsSelectionUpdate = !(holder.navState.selection == newState.selection &&
            holder.navState.composition == newState.composition)
        holder.navState = newState
        
        for (i in holder.listeners.indices) {
            val listener = holder.listeners[i].get() as TextFieldStateListener?
            listener?.navState = newState
        }
        
        // Staged values from updateTextState are discarded under the same lock that guards their
        // staging.
        holder.pending.let {
            synchronized(it.lock) {
                it.navState = null
                it.config = null
                it.layoutState = null
                it.startHandle = null
                it.endHandle = null
            }
        }
        
        // Example: old text "ab" with new text "abc" restarts input; the same text with the
        // selection moved from 1 to 2 takes the final branch; identical states only report a
        // selection that differs from the holder's previous one.
        if (oldState == newState) {
            if (needsSelectionUpdate) {
                val updater = holder.updater
                // A missing composition is reported as -1 for both of its bounds.
                updater.updateSelection2(
                    startOf(newState.selection),
                    endOf(newState.selection),
                    holder.navState.composition?.let { startOf(it) } ?: -1,
                    holder.navState.composition?.let { endOf(it) } ?: -1
                )
            }
        } else if (oldState != null && (oldState.text.text != newState.text.text || (oldState.selection == newState.selection && oldState.composition != newState.composition))) {
            // Restarting makes the input method read the whole state again rather than receiving
            // incremental updates.
            holder.updater.getInputMethodManager().restartInput(holder.updater.view)
        } else {
            for (i in holder.listeners.indices) {
                val listener = holder.listeners[i].get() as TextFieldStateListener? ?: continue
                val currentState = holder.navState
                val updater = holder.updater
                if (listener.connected) {
                    listener.navState = currentState
                    // Only listeners flagged as extracted receive extracted text, each under its
                    // own token.
                    if (listener.extracted) {
                        val token = listener.extractedToken
                        val extractedText = currentState.toExtractedText()
                        updater.getInputMethodManager().updateExtractedText(updater.view, token, extractedText)
                    }
                    updater.updateSelection2(
                        startOf(currentState.selection),
                        endOf(currentState.selection),
                        currentState.composition?.let { startOf(it) } ?: -1,
                        currentState.composition?.let { endOf(it) } ?: -1
                    )
                }
            }
        }
    }

    override fun startInputWithCallback(
        initialState: NavState,
        imeOptions: TextFieldSemantics,
        onInputReceived: MappedLambda,
        onFocusRequested: DispatchFunction1
    ) {
        val callback = TextFieldStateUpdater(initialState, this, imeOptions, onInputReceived, onFocusRequested)
        val node = this.node ?: return
        
        val runner = PlatformInputAttachCoroutine(callback, this, node)
        job = if (node.attachEnabled) {
            node.scope().launch(start = CoroutineStart.UNDISPATCHED) {
                node.attachOnNode(node, runner)
            }
        } else null
    }

    override fun updateTextState(
        navState: NavState,
        semantics: TextFieldConfig,
        layoutState: TextLayoutResultState,
        layoutInfo: TextFieldLayoutInfo,
        startHandle: CursorHandle,
        endHandle: CursorHandle
    ) {
        val holder: TextFieldStateHolder = session ?: return
        val pending = holder.pending
        synchronized(pending.lock) {
            pending.navState = navState
            pending.config = semantics
            pending.layoutState = layoutState
            pending.startHandle = startHandle
            pending.endHandle = endHandle
            // Values are flushed only when the pending state is dirty or pending; otherwise they
            // stay staged until a later call.
            if (pending.isDirty || pending.isPending) {
                pending.flush()
            }
        }
    }

    override fun notifyFocusedRect(rect: CursorHandle) {
        val holder = session ?: return
        // Each float edge is rounded to the nearest int; for example, 10.5 becomes 11.
        holder.focusRect = Rect(
            rect.left.roundToInt(),
            rect.top.roundToInt(),
            rect.right.roundToInt(),
            rect.bottom.roundToInt()
        )
        
        // A scroll is requested only when no listeners are registered, and a copy is passed so
        // holder.focusRect itself is never handed to the view.
        if (holder.listeners.isEmpty()) {
            val focusRect = holder.focusRect
            if (focusRect != null) {
                val copy = Rect(focusRect)
                holder.view.requestRectangleOnScreen(copy)
            }
        }
    }

    override fun notifyInputChanged() {
        // tryEmit never suspends; when handwriting is disabled the flow is null and nothing is
        // emitted.
        getHandwritingFlow()?.tryEmit(Unit)
    }

    /**
     * Replay 1 means a request emitted before the collector starts is still delivered once the
     * collector subscribes.
     */
    fun getHandwritingFlow(): MutableSharedFlow<Unit>? {
        val existing = handwritingFlow
        if (existing != null) return existing
        if (!StylusHandwritingFlags.enabled) return null
        
        val flow = MutableSharedFlow<Unit>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_LATEST
        )
        handwritingFlow = flow
        return flow
    }
}
