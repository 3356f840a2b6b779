/*
 * Stores a variant and a Function0 callback, set once at construction; invoke passes the callback
 * to the profile-opening media header function or to the calendar callback function and returns
 * its result.
 */
package com.renteto.feature.community.item.basicItem;

import com.renteto.feature.content.localevents.compose.CalenderPickerKt;

import kotlin.jvm.functions.Function0;

// Function0 that hands the captured callback to one of two functions, chosen by variant.
public final class MediaHeaderOrCalendarThunk implements Function0 {
    public final int variant;
    public final Function0 callback;

    public MediaHeaderOrCalendarThunk(int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Anything but 0 goes to the calendar callback.
        switch (variant) {
            case 0:
                return MediaHeaderItem3Kt.invokeOpenProfile(this.callback);
            default:
                return CalenderPickerKt.invokeCalenderCallback(this.callback);
        }
    }
}
