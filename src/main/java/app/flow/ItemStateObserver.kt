package app.flow

import i1.u0_2
import kotlinx.coroutines.flow.FlowCollector

class ItemStateObserver(
    private val source: EventSource,
    private val state: u0_2<Boolean>
) {
    suspend operator fun invoke() {
        // Each invocation tracks its own list, so state reflects only events seen by this
        // collection.
        val list = ArrayList<ItemEvent>()

        source.getEvents().collect(ItemCollector(list, state))
    }
    class ItemCollector(
        private val list: MutableList<ItemEvent>,
        private val state: u0_2<Boolean>
    ) : FlowCollector<ItemEvent> {
        override suspend fun emit(value: ItemEvent) {
            when (value) {
                is ItemAdded -> {
                    list.add(value)
                }
                else -> {
                    if (value is ItemRemoved) {
                        // Removes one matching entry by equality; a removal with no matching entry
                        // leaves the list unchanged.
                        list.remove(value.item)
                    }
                }
            }
            // Updated after every event, including ones that change nothing, so state is true
            // while any added item remains.
            state.value = list.isNotEmpty()
        }
    }
}
