/*
 * Provides an interaction source backed by a shared flow, for use by Compose components and the
 * state observers.
 */
package app.flow

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventBus : MutableInteractionSource {
    /**
     * With no replay, late collectors miss earlier events. With DROP_OLDEST, tryEmit never fails;
     * the oldest of 16 buffered events is dropped instead.
     */
    private val events = MutableSharedFlow<Interaction>(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun tryEmit(interaction: Interaction): Boolean {
        return events.tryEmit(interaction)
    }

    override val interactions: MutableSharedFlow<Interaction> = events

    override suspend fun emit(interaction: Interaction) {
        events.emit(interaction)
    }
}
