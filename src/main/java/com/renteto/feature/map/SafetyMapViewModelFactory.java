/*
 * Returns the result of SafetyMapViewModel.createDefault each time it is invoked.
 */
package com.renteto.feature.map;

import kotlin.jvm.functions.Function0;

public final class SafetyMapViewModelFactory implements Function0 {
    @Override
    public final Object invoke() {
        return SafetyMapViewModel.createDefault();
    }
}
