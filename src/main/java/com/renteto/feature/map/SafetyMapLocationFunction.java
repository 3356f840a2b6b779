/*
 * Adapts a two-argument callback to SafetyMapActivity's bookmark-radius handler, which receives
 * the captured location and activity first.
 */
package com.renteto.feature.map;

import kotlin.jvm.functions.Function2;

public final class SafetyMapLocationFunction implements Function2 {

    public final GLocation location;
    public final SafetyMapActivity activity;

    public SafetyMapLocationFunction(SafetyMapActivity activity, GLocation location) {
        this.location = location;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments arrive as an Integer and then a Boolean. A null for either throws
        // NullPointerException on unboxing.
        int intValue = ((Integer) obj).intValue();
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        return SafetyMapActivity.onBookmarkRadiusConfirmed(this.location, this.activity, intValue, booleanValue);
    }
}
