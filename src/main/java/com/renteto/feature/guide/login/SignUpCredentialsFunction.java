/*
 * Adapts LoginSignUpViewModel.isEmailAndPasswordPresent to a Kotlin two-argument function, casting
 * both arguments to String.
 */
package com.renteto.feature.guide.login;

import kotlin.jvm.functions.Function2;

public final class SignUpCredentialsFunction implements Function2 {

    public SignUpCredentialsFunction() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return LoginSignUpViewModel.isEmailAndPasswordPresent((String) obj, (String) obj2);
    }
}
