/*
 * Function1 that links a callback to a MutableState. Kind 0 reads a drawing lambda from the state
 * at call time and runs it on the DrawScope. Every other kind stores the received Coordinates into
 * the state.
 */
package app.ui.wrappers;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import measure.Coordinates;
import androidx.compose.runtime.MutableState;

public final class StateBridgeFunction implements Function1 {
    public final int kind;
    public final MutableState state;

    public StateBridgeFunction(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // The lambda is read on every call, so replacing the state's value changes what is
            // drawn next without rebuilding this object.
            case 0:
                ((Function1) this.state.getValue()).invoke((DrawScope) obj);
                return Unit.INSTANCE;
            default:
                this.state.setValue((Coordinates) obj);
                return Unit.INSTANCE;
        }
    }
}
