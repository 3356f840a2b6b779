/*
 * Turns the focus interactions of a source into a Boolean state that stays true while any focus
 * has no matching unfocus. invoke must run in a coroutine, where it collects for as long as that
 * coroutine lives.
 */
package app.flow

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ItemStateObserver(
    private val source: MutableInteractionSource,
    private val state: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val list = ArrayList<Interaction>()

        source.interactions.collect(ItemCollector(list, state))
    }
    class ItemCollector(
        private val list: MutableList<Interaction>,
        private val state: MutableState<Boolean>
    ) : FlowCollector<Interaction> {
        /**
         * A focus is added to the list, and an unfocus removes the focus it refers to. Other
         * interactions leave the list unchanged, but the state is still rewritten.
         */
        override suspend fun emit(value: Interaction) {
            when (value) {
                is FocusInteraction.Focus -> {
                    list.add(value)
                }
                else -> {
                    if (value is FocusInteraction.Unfocus) {
                        list.remove(value.focus)
                    }
                }
            }
            state.value = list.isNotEmpty()
        }
    }
}
