/*
 * Function1 with two bodies over one MutableState. Kind 0 stores the received list into the state
 * when the state is not null. Every other kind passes the state and the received String to
 * NBChatScreenKt.setInputText and returns its result.
 */
package app.ui.wrappers;

import com.renteto.feature.nia.ui.NBChatScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class StateListFunction implements Function1 {
    // Selects which of the two lambda bodies runs.
    public final int kind;
    public final MutableState state;

    public StateListFunction(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                MutableState mutableState = this.state;
                // A null state makes kind 0 do nothing, though it still returns Unit.
                if (mutableState != null) {
                    mutableState.setValue(list);
                }
                return Unit.INSTANCE;
            default:
                // Here the state is passed on even if it is null, and the argument must be a
                // String or the cast throws ClassCastException.
                return NBChatScreenKt.setInputText(this.state, (String) obj);
        }
    }
}
