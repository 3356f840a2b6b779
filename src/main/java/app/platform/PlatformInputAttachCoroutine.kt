/*
 * Runs the attach phase of an input session. It builds a TextFieldStateHolder for the session view
 * and can start a handwriting collector. It then hands the holder to the callback, publishes it as
 * the adapter's session, and suspends in attachHolder. The work runs inside coroutineScope, so
 * child coroutines are cancelled together with the attach. However attachHolder ends, the
 * adapter's session is cleared.
 */
package app.platform

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

class PlatformInputAttachCoroutine(
    private val callback: TextFieldStateUpdater?,
    private val adapter: LegacyTextInputAdapter,
    private val node: TextInputModifierNode
) {
    /**
     * Declared to return Nothing, so attach ends only by throwing, for example through
     * cancellation.
     */
    suspend fun attach(view: TextInputSession): Nothing = coroutineScope {
        AttachInputCoroutine(view, callback, adapter, node).run(this)
    }

    private class AttachInputCoroutine(
        private val session: TextInputSession,
        private val callback: TextFieldStateUpdater?,
        private val adapter: LegacyTextInputAdapter,
        private val node: TextInputModifierNode
    ) {
        suspend fun run(scope: CoroutineScope): Nothing {
            val updater = InputMethodSelectionUpdater(session.view)
            val holder = TextFieldStateHolder(
                view = session.view,
                localToScreen = LocalToScreenReference(node),
                updater = updater
            )
            // Launched as a child of the attach scope, so the collector stops when the attach
            // ends.
            if (StylusHandwritingFlags.enabled) {
                scope.launch { StylusHandwritingCollectCoroutine(adapter, updater).run() }
            }
            // The callback receives the holder before the adapter publishes it as its session.
            callback?.invoke(holder)
            adapter.session = holder
            try {
                session.attachHolder(holder)
            } finally {
                // The session only stays active while the holder is attached.
                adapter.session = null
            }
        }

        private class LocalToScreenReference(
            private val node: TextInputModifierNode
        ) : Function1<MatrixHolder, Unit> {
            override operator fun invoke(holder: MatrixHolder) {
                // The transform is applied only when the coordinates are attached; otherwise
                // holder.values is left unchanged.
                val coordinates = node.layoutCoordinatesState.value?.takeIf { it.isAttached }
                coordinates?.transformToScreen(holder.values)
            }
        }

        private class StylusHandwritingCollectCoroutine(
            private val adapter: LegacyTextInputAdapter,
            private val updater: InputMethodSelectionUpdater
        ) {
            suspend fun run() {
                // The coroutine waits for readiness before reading the flow, and returns without
                // collecting when no handwriting flow is available.
                StylusHandwritingEvents.getInstance(coroutineContext).awaitReady {}
                val flow = adapter.getHandwritingFlow() ?: return
                flow.collect(StylusHandwritingCollector(updater))
            }

            private class StylusHandwritingCollector(
                private val updater: InputMethodSelectionUpdater
            ) : FlowCollector<Unit> {
                override suspend fun emit(value: Unit) {
                    // On SDK levels below 34, each emission is consumed without any effect.
                    if (Build.VERSION.SDK_INT >= 34) {
                        updater.getInputMethodManager().startStylusHandwriting(updater.view)
                    }
                }
            }
        }
    }
}
