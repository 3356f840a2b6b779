package app.flow

import i1.u0_2
import kotlinx.coroutines.flow.FlowCollector

class EventStateObserver(
    private val source: EventSource,
    private val state: u0_2<Boolean>
) {
    suspend operator fun invoke() {
        // Each invocation starts empty, so events emitted before collection began are not counted.
        val list = ArrayList<ItemEvent>()

        source.getEvents().collect(EventCollector(list, state))
    }
    class EventCollector(
        private val list: MutableList<ItemEvent>,
        private val state: u0_2<Boolean>
    ) : FlowCollector<ItemEvent> {
        override suspend fun emit(value: ItemEvent) {
            when (value) {
                is EventAdded -> {
                    list.add(value)
                }
                else -> {
                    when (value) {
                        is EventRemoved -> {
                            // Removed and cleared events are handled the same way, each taking out
                            // one entry equal to its item.
                            list.remove(value.item)
                        }
                        is EventCleared -> {
                            list.remove(value.item)
                        }
                    }
                }
            }
            // Written after every event, so other event types still re-publish the current
            // non-empty state.
            state.value = list.isNotEmpty()
        }
    }
}
