/*
 * Passes a Long through when ValueChecks.isValid accepts it for the stored supplier, and returns
 * null otherwise; the scope argument is only cast.
 */
package app.ui.wrappers;

import kotlin.jvm.functions.Function2;

import saver.ValueScope;

import values.ValueChecks;
import values.ValueSource;

public final class LongFilter implements Function2 {

    public final ValueSource supplier;

    public LongFilter(ValueSource supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object invoke(Object scopeArg, Object valueArg) {
        ValueScope valueScope = (ValueScope) scopeArg;
        long value = ((Long) valueArg).longValue();

        return !ValueChecks.isValid(this.supplier, value) ? null : (Long) valueArg;
    }
}
