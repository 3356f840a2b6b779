/*
 * One-argument function that captures an activity, an int code and a flag at construction. It
 * passes them, with the String it receives, to GuideRouter.onLaunchV1Callback and returns that
 * call's result.
 */
package com.renteto.feature.guide;

import kotlin.jvm.functions.Function1;

import androidx.appcompat.app.AppCompatActivity;

public final class GuideRouterFunction implements Function1 {

    public final boolean flag;

    public final AppCompatActivity activity;

    public final int code;

    public GuideRouterFunction(AppCompatActivity activity, int code, boolean flag) {
        this.flag = flag;
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final Object invoke(Object input) {
        boolean flag = this.flag;
        AppCompatActivity activity = this.activity;
        int code = this.code;
        // Input must be a String or null; any other type throws ClassCastException here.
        String value = (String) input;
        return GuideRouter.onLaunchV1Callback(flag, activity, code, value);
    }
}
