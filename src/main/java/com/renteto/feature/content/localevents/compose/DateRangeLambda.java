/*
 * Casts both arguments to LocalDate and passes them, in order, to the calendar picker's range
 * handler.
 */
package com.renteto.feature.content.localevents.compose;

import java.time.LocalDate;

import kotlin.jvm.functions.Function2;

public final class DateRangeLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return CalenderPickerKt.onDateRangeSelected((LocalDate) obj, (LocalDate) obj2);
    }
}
