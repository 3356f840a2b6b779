/*
 * One-argument callback that combines two stored values with the incoming argument and hands all
 * three to one of two handlers chosen by kind.
 */
package com.renteto.feature.devmode.ui;

import com.renteto.feature.map.PlaceListAdapter;
import com.renteto.feature.map.SafetyMapActivity;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class JiraBugReportSwitchFunction1 implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public JiraBugReportSwitchFunction1(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        int i = this.kind;
        Object value = this.second;
        Object target = this.first;
        // Kind 0 expects the argument to be the changed String of a report field. Any other kind
        // expects an ArrayList holding the saved place list.
        switch (i) {
            case 0:
                return JiraBugReportActivity.onReportFieldChanged((JiraBugReportActivity) target, (MutableState) value, (String) arg);
            default:
                return SafetyMapActivity.onSavedListChanged((PlaceListAdapter) target, (SafetyMapActivity) value, (ArrayList) arg);
        }
    }
}
