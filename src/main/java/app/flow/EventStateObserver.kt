/*
 * Turns the press interactions of a source into a Boolean state. invoke collects the source with a
 * collector that tracks the outstanding presses in a list it owns. The state is true while any
 * press has not yet been released or cancelled.
 */
package app.flow

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class EventStateObserver(
    private val source: MutableInteractionSource,
    private val state: MutableState<Boolean>
) {
    /**
     * A shared flow never completes, so this suspends until the calling coroutine is cancelled.
     */
    suspend operator fun invoke() {
        val list = ArrayList<Interaction>()

        source.interactions.collect(EventCollector(list, state))
    }
    class EventCollector(
        private val list: MutableList<Interaction>,
        private val state: MutableState<Boolean>
    ) : FlowCollector<Interaction> {
        /**
         * For two presses followed by one release, one press stays in the list and the state
         * remains true. The release or cancel removes the exact press instance it refers to.
         */
        override suspend fun emit(value: Interaction) {
            when (value) {
                is PressInteraction.Press -> {
                    list.add(value)
                }
                else -> {
                    when (value) {
                        is PressInteraction.Release -> {
                            list.remove(value.press)
                        }
                        is PressInteraction.Cancel -> {
                            list.remove(value.press)
                        }
                    }
                }
            }
            // Runs for every interaction, including ones of other types, and then recomputes the
            // state from the list.
            state.value = list.isNotEmpty()
        }
    }
}
