/*
 * Drives the login and sign-up flow as a state machine held in LiveData. Each event method records
 * the current state in previousState, then posts the next state, or INVALID when the event does
 * not fit the current one. goBackState steps backward by fixed rules or by previousState. onError
 * reports failures separately through error.
 */
package com.renteto.feature.guide.login

import androidx.lifecycle.MutableLiveData

class EmailLoginInSignUpRouter {
    val error: MutableLiveData<Wrapper> = MutableLiveData<Wrapper>(null)
    var previousState: State? = null
    val state: MutableLiveData<State> = MutableLiveData<State>(State.SELECT_LOGIN)

    /**
     * This event is valid only from ENTER_EMAIL. An empty list gives EMAIL_SIGN_UP, a first entry
     * of "email" gives EMAIL_LOG_IN, and any other first entry, such as "google", gives
     * OTHER_LOG_IN.
     */
    fun emailAccountRetrieved(existingAccounts: List<String> = emptyList()) {
        // postValue is delivered later on the main thread, so state.value is the last delivered
        // state, and two quick events both read it.
        previousState = state.value
        if (state.value != State.ENTER_EMAIL) {
            state.postValue(State.INVALID)
        } else if (existingAccounts.isEmpty()) {
            state.postValue(State.EMAIL_SIGN_UP)
        } else if (existingAccounts.get(0) == "email") {
            state.postValue(State.EMAIL_LOG_IN)
        } else {
            state.postValue(State.OTHER_LOG_IN)
        }
    }

    fun emailLogin() {
        previousState = state.value
        if (state.value != State.SELECT_LOGIN) {
            state.postValue(State.INVALID)
        } else {
            state.postValue(State.ENTER_EMAIL)
        }
    }

    fun emailNotVerified() {
        previousState = state.value
        state.postValue(State.VERIFY_EMAIL)
    }


    fun goBackState() {
        // previousState is left unchanged here. From EMAIL_LOG_IN, back posts ENTER_EMAIL, and a
        // second back posts SELECT_LOGIN. From OTHER_LOG_IN, back returns to the state recorded
        // before it.
        if (state.value == State.ENTER_EMAIL || previousState == null) {
            state.postValue(State.SELECT_LOGIN)
        } else if (state.value == State.EMAIL_LOG_IN
            || state.value == State.VERIFY_EMAIL
            || state.value == State.EMAIL_SIGN_UP) {
            state.postValue(State.ENTER_EMAIL)
        } else {
            state.postValue(previousState)
        }
    }

    fun guestLoginSuccess() {
        previousState = state.value
        state.postValue(State.GUEST_LOGIN_SUCCESS)
    }

    fun loginSuccess() {
        previousState = state.value
        state.postValue(State.LOGIN_SUCCESS)
    }

    fun nonEmailLoginCancelled() {
        previousState = state.value
        if (state.value != State.OTHER_LOG_IN) {
            state.postValue(State.INVALID)
        } else {
            state.postValue(State.SELECT_LOGIN)
        }
    }

    /**
     * The error is posted to error rather than state, so the current step is kept. The goBack flag
     * is passed along to observers.
     */
    fun onError(goBack: Boolean = false) {
        error.postValue(Wrapper(goBack))
    }

    enum class State {
        SELECT_LOGIN,
        ENTER_EMAIL,
        OTHER_LOG_IN,
        EMAIL_SIGN_UP,
        VERIFY_EMAIL,
        LOGIN_SUCCESS,
        GUEST_LOGIN_SUCCESS,
        EMAIL_LOG_IN,
        INVALID;
    }

    data class Wrapper(val goBack: Boolean) {
    }
}
