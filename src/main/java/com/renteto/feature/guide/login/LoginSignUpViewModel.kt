package com.renteto.feature.guide.login

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteto.api.account.EmailAccountInfoApi
import com.renteto.api.account.EmailAccountInfoResponse
import com.renteto.api.account.EmailLookupV2Api
import com.renteto.api.account.EmailReactiveApi
import com.renteto.api.account.EmailResetApi
import com.renteto.feature.guide.trackevent.ObFlowTrackHelper
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * ViewModel for the login / sign up flow:
 *  - contain logic of sending email address to backend server for retrieving user account
 *  - contain logic of sending email address to backend to send verification email
 *  - contain timer to countdown for verification email
 *  - contain error observable
 */
class LoginSignUpViewModel(
    val router: EmailLoginInSignUpRouter,
) : ViewModel() {

    private var email: String = ""

    private var sendResetPasswordJob: Job? = null
    private var sendEmailVerificationJob: Job? = null
    private var lookUpEmailJob: Job? = null
    private var verificationCheckTimer: Timer? = null

    val isThrottled = ObservableBoolean(false)
    val verifyEmailTimeRemaining = MutableLiveData<Int>()
    val resetPasswordEmailSent = MutableLiveData<Boolean>(false)
    val loginSignUpError = MutableLiveData<LoginSignUpError>()

    var emailAccountExists = false

    fun clear() {
        email = ""
        emailAccountExists = false
    }

    fun emailLogin(shouldSuggestPopOnSuccess: Boolean) {
        router.navigateToEmailLogin(email, shouldSuggestPopOnSuccess)
    }

    fun register() {
        ObFlowTrackHelper.trackClickContinue("RegisterNew")
        // Navigation to registration happens only when ProfileRouter reports being in the profile.
        // Otherwise this call only records the tracking event.
        if (ProfileRouter.isInProfile()) {
            router.navigateToRegister(true)
        }
    }

    /**
     * Counts down 30 seconds in one-second ticks, with the first tick running immediately. That
     * first tick publishes 29. onError is not used here.
     */
    fun startVerificationCheckTimer(onError: () -> Unit) {
        verificationCheckTimer = Timer().apply {
            val timer = Ref.IntRef()
            timer.element = 30
            scheduleAtFixedRate(VerifyEmailTimerTask(timer), 0, 1000)
        }
    }

    fun stopVerificationCheckTimer() {
        verificationCheckTimer?.cancel()
    }

    fun cancel() {
        verificationCheckTimer?.cancel()
        sendResetPasswordJob?.cancel()
        sendEmailVerificationJob?.cancel()
        lookUpEmailJob?.cancel()
        // Resets the visible countdown to 0 after cancelling the timer, so no stale remaining time
        // stays shown.
        verifyEmailTimeRemaining.value = 0
    }

    fun setEmail(email: String) {
        // Trimmed here, while lookUpEmail stores its argument untrimmed.
        this.email = email.trim()
    }

    fun lookUpEmail(email: String) {
        // Blank or malformed input is tracked and rejected before any state changes, so the stored
        // email keeps its previous value.
        if (email.isEmptyContent() || !isValidEmail(email)) {
            ObFlowTrackHelper.trackContinueWithWrongInfo("NeedsEmailAddress")
            return
        }
        this.email = email
        showLoadingState()
        // A new lookup cancels the one in flight, so only the latest email's result reaches the
        // router.
        lookUpEmailJob?.cancel()
        lookUpEmailJob = viewModelScope.launch {
            EmailLookupV2Api().lookup(email)
                .catch { lookUpEmailError(this@LoginSignUpViewModel, it) }
                .collect(lookUpEmailCollector(this@LoginSignUpViewModel, email))
        }
    }

    private fun showLoadingState() {
        router.showEmailText(email)
        router.showEmailLookUpLoading()
    }

    fun sendResetPasswordEmail(email: String) {
        sendResetPasswordJob?.cancel()
        sendResetPasswordJob = viewModelScope.launch {
            EmailResetApi().reset(email)
                .catch {
                    loginSignUpError.postValue(
                        LoginSignUpError(LoginSignUpError.Type.EMAIL_LOOK_UP)
                    )
                    router.onError()
                }
                .collect { }
        }
    }

    /**
     * Stops the countdown and clears throttling before the check, so the UI is unlocked whatever
     * the server answers.
     */
    fun refreshEmailVerificationStatus(onEmailVerified: () -> Unit) {
        stopVerificationCheckTimer()
        isThrottled.set(false)
        verifyEmailTimeRemaining.value = 0
        refreshEmailVerificationStatus(
            flow = EmailAccountInfoApi().getAccountInfo(),
            onEmailVerified = onEmailVerified,
        )
    }

    fun sendEmailVerificationAndStartTimer(onEmailVerified: () -> Unit) {
        sendEmailVerification(
            email,
            onEmailVerified,
        )
        // The timer is started after the send is launched, but the send runs asynchronously, so
        // the countdown does not wait for the request to finish.
        startVerificationCheckTimer(onEmailVerified)
        isThrottled.set(true)
        trackVerifyEmailActivityVisit(triggerSource)
        router.navigateToVerifyEmailActivity(
            email = email,
            verifyEmailTimeRemaining.value ?: 0,
            emailAccountExists,
        )
    }

    private fun refreshEmailVerificationStatus(
        flow: Flow<EmailAccountInfoResponse>,
        onEmailVerified: () -> Unit,
    ) {
        viewModelScope.launch {
            // Errors from the account-info request are swallowed, so onEmailVerified and the login
            // navigation run only on a verified response.
            flow.catch { it.toString() }
                .collect {
                    if (it.emailVerified) {
                        onEmailVerified()
                        emailLogin(true)
                    }
                }
        }
    }

    private fun sendEmailVerification(email: String, onEmailVerified: () -> Unit) {
        sendEmailVerificationJob?.cancel()
        // With no email known, no verification email is sent. The current account's verification
        // status is checked instead.
        if (email.isNotEmpty()) {
            sendEmailVerificationJob = viewModelScope.launch {
                EmailReactiveApi().send(email)
                    .catch {
                        ObFlowTrackHelper.trackResultOfSendVerificationEmail("Exception", it.message)
                        loginSignUpError.postValue(
                            LoginSignUpError(LoginSignUpError.Type.EMAIL_LOOK_UP)
                        )
                        router.onError()
                        ObFlowTrackHelper.trackResultOfSendVerificationEmail("Exception", it.message)
                    }
                    .collect {
                        ObFlowTrackHelper.trackResultOfSendVerificationEmail("Successful", "Successful")
                    }
            }
        } else {
            refreshEmailVerificationStatus(
                flow = EmailAccountInfoApi().getAccountInfo(),
                onEmailVerified = onEmailVerified,
            )
        }
    }

    private companion object {
        fun lookUpEmailError(viewModel: LoginSignUpViewModel, error: Throwable) {
            viewModel.loginSignUpError.setValue(
                LoginSignUpError(LoginSignUpError.Type.EMAIL_LOOK_UP)
            )
            viewModel.router.onError()
            ObFlowTrackHelper.trackEmaiLookupInternetFailure(error)
        }

        /**
         * Sets emailAccountExists before routing, because later steps such as
         * sendEmailVerificationAndStartTimer read it. The integer codes are the values returned by
         * SocialAccountRepository.detectSocialAccount.
         */
        fun lookUpEmailCollector(viewModel: LoginSignUpViewModel, email: String) =
            FlowCollector<EmailLookupResponse> {
                viewModel.emailAccountExists = it.emailAccountExists
                if (it.emailAccountExists) {
                    when (SocialAccountRepository.detectSocialAccount(it.response)) {
                        2 -> {
                            viewModel.router.showUsePinterest(email)
                        }

                        1 -> {
                            viewModel.router.showUseFacebook(email)
                        }

                        4 -> {
                            viewModel.router.showUseGoogle(email)
                        }

                        else -> {
                            ObFlowTrackHelper.trackEmailLookupResult(
                                it.response,
                                "EnterPassword",
                            )
                            viewModel.router.showEnterPassword(email)
                        }
                    }
                } else {
                    ObFlowTrackHelper.trackEmailLookupResult("None", "CreateAccount")
                    viewModel.register()
                }
            }
    }

    /**
     * Each tick decrements the shared counter and posts it from the Timer thread, so postValue is
     * used rather than setValue. At zero or below the task cancels itself, but the Timer thread
     * itself is not cancelled.
     */
    private inner class VerifyEmailTimerTask(private val timer: Ref.IntRef) : TimerTask() {
        override fun run() {
            --timer.element
            verifyEmailTimeRemaining.postValue(timer.element)
            if (timer.element <= 0) {
                cancel()
            }
        }
    }
}
