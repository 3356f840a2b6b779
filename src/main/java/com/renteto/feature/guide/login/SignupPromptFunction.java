/*
 * Kotlin one-argument function that passes an Integer argument and two fixed day values to
 * LoginSignupPromptController.isPromptDayReached.
 */
package com.renteto.feature.guide.login;

import kotlin.jvm.functions.Function1;

public final class SignupPromptFunction  implements Function1 {

    /**
     * Both day values are fixed at construction and passed unchanged on every invoke call.
     */
    public final long day1;
    public final long day2;

     public SignupPromptFunction(long day1, long day2) {
         this.day1 = day1;
         this.day2 = day2;
     }

    @Override
    public final Object invoke(Object obj) {
        return LoginSignupPromptController.isPromptDayReached((Integer) obj, this.day1, this.day2);
    }
}
