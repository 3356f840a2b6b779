package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventBus : EventSource {
    /**
     * No replay means late collectors miss earlier events; when 16 are buffered, the oldest is
     * dropped.
     */
    private val events = MutableSharedFlow<ItemEvent>(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun offer(event: ItemEvent): Boolean {
        // With DROP_OLDEST, tryEmit does not fail for lack of buffer space.
        return events.tryEmit(event)
    }

    override fun getEvents(): MutableSharedFlow<ItemEvent> = events

    override suspend fun emit(event: ItemEvent) {
        events.emit(event)
    }
}
