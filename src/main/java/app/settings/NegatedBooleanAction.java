/*
 * Zero-argument action that calls onChanged with the opposite of the boolean it was built with and
 * returns Unit. Because value is final, every call sends the same result; for example, built with
 * true, it always sends false.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NegatedBooleanAction implements Function0 {
    public final Function1 onChanged;
    public final boolean value;

    public NegatedBooleanAction(boolean value, Function1 onChanged) {
        this.onChanged = onChanged;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        boolean negated = !this.value;
        this.onChanged.invoke(negated);
        return Unit.INSTANCE;
    }
}
