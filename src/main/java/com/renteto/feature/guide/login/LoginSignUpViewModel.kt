package com.renteto.feature.guide.login

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteto.api.account.EmailAccountInfoApi
import com.renteto.api.account.EmailAccountInfoResponse
import com.renteto.api.account.EmailLookupV2Api
import com.renteto.api.account.EmailVerificationApi
import com.renteto.api.account.EmailResetApi
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.renteto.R
import com.renteto.feature.guide.login.base.BaseAccountLogin
import com.renteto.feature.guide.trackevent.ObFlowTrackHelper
import com.renteto.infra.ui.AppOpenAdActivity
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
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
    val router: EmailLoginInSignUpRouter = EmailLoginInSignUpRouter(),
) : ViewModel() {

    private var sendResetPasswordJob: Job? = null
    private var sendEmailVerificationJob: Job? = null
    private var lookUpEmailJob: Job? = null
    private var verificationCheckTimer: Timer? = null

    val isThrottled = ObservableBoolean(false)
    val verifyEmailTimeRemaining = MutableLiveData<Int>()
    val resetPasswordEmailSent = MutableLiveData<Boolean>(false)
    val loginSignUpError = MutableLiveData<LoginSignUpError>()

    /** What the login screen was opened with: its title, the account type to feature, the source page. */
    val titleRes = MutableLiveData<Int?>()
    val title = MutableLiveData<String?>()
    val featuredAccount = MutableLiveData<Int?>()
    val actionSrc = MutableLiveData<String?>()

    /** The email entered, null while it is not a valid address; the password and name typed. */
    val email = MutableLiveData<String?>()
    val password = MutableLiveData<String?>()
    private val name = MutableLiveData<String?>()
    private var reenteredPassword: String? = null
    var mInputEmail: String? = null

    /** Sign-up form state: the password hint (a string resource) and whether submit is enabled. */
    val passwordError = MutableLiveData<Int?>()
    val emailSignUpReady = MutableLiveData(false)

    /** The server's id token of the account being signed up or logged in. */
    val idToken = MutableLiveData<String?>()

    /** Login platforms of each email looked up ("email", "facebook", "google"...). */
    val emailAccountMap = HashMap<String, List<String>>()
    val emailAccountType = MutableLiveData<List<String>?>()

    /** The result of the login: BaseAccountLogin.ERR_SUCCESS or an error code. */
    val loginResult = MutableLiveData<Int>()

    /**
     * reCAPTCHA tokens sent with the email login and sign-up; the reCAPTCHA client is not part of
     * this build, so they stay null and the server decides without them.
     */
    var recaptchaLoginToken: String? = null
    var recaptchaSignupToken: String? = null

    var emailAccountExists = false

    val emailValidator = afterTextChanged { text ->
        val value = text.trim()
        mInputEmail = value
        email.value = if (Patterns.EMAIL_ADDRESS.matcher(value).matches()) value else null
    }
    val passwordWatcher = afterTextChanged { text -> password.value = text }
    val nameWatcher = afterTextChanged { text ->
        name.value = text
        updateSignUpReady()
    }
    val enterPasswordWatcher = afterTextChanged { text ->
        password.value = text
        updateSignUpReady()
    }
    val reenterPasswordWatcher = afterTextChanged { text ->
        reenteredPassword = text
        updateSignUpReady()
    }

    fun clear() {
        email.value = null
        password.value = null
        emailAccountExists = false
    }

    fun refreshLoginToken() {
        recaptchaLoginToken = null
    }

    fun refreshSignupToken() {
        recaptchaSignupToken = null
    }

    /** From the login channels to entering an email. */
    fun continueEmailLogin() {
        router.emailLogin()
    }

    fun cancelNonEmailLogin() {
        router.nonEmailLoginCancelled()
    }

    fun emailLogin() {
        val emailToLogin = email.value ?: mInputEmail ?: return
        val passwordToLogin = password.value ?: return
        viewModelScope.launch { runEmailLogin(emailToLogin, passwordToLogin) }
    }

    fun emailSignUp(newEmail: String, newPassword: String, newName: String, birthday: String?, gender: String?) {
        viewModelScope.launch { runEmailSignUp(newEmail, newPassword, newName, birthday ?: "", gender ?: "") }
    }

    fun guestLogin(activity: Activity) {
        GuestAccountLogin(activity).apply {
            setListener { result -> onLoginFinish(result) }
            createGuestAccount(false, "login")
        }
    }

    fun facebookLogin(activity: AppOpenAdActivity) {
        val login = FacebookAccountLogin(activity)
        login.setListener { result -> onLoginFinish(result, LoginSignUpError.Type.FACEBOOK_LOGIN) }
        LoginManager.getInstance().registerCallback(activity.callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                login.handleFacebookLoginSuccess(result)
            }

            override fun onCancel() {
                onLoginFinish(BaseAccountLogin.ERR_CANCELLED)
            }

            override fun onError(error: FacebookException) {
                onLoginFinish(BaseAccountLogin.ERR_FAILED, LoginSignUpError.Type.FACEBOOK_LOGIN)
            }
        })
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }

    /**
     * Signs in with the Google account on the device; [oneTap] is the one-tap prompt. Google sign-in
     * is a stand-in in this build that signs no one in, so no account reaches GoogleAccountLogin
     * and the login ends as failed (the failure dialog's Google message).
     */
    fun googleLoginWithCredential(activity: Activity, oneTap: Boolean) {
        val login = GoogleAccountLogin(activity)
        login.setListener { result -> onLoginFinish(result, LoginSignUpError.Type.GOOGLE_LOGIN) }
        login.login(null)
    }

    /** A failed login of a platform ([failure]: its type of the failure dialog) is reported in that dialog. */
    @JvmOverloads
    fun onLoginFinish(result: Int, failure: LoginSignUpError.Type? = null) {
        loginResult.postValue(result)
        if (result == BaseAccountLogin.ERR_SUCCESS) {
            router.loginSuccess()
        } else {
            if (failure != null && result != BaseAccountLogin.ERR_CANCELLED) {
                loginSignUpError.postValue(LoginSignUpError(failure))
            }
            router.onError()
        }
    }

    private fun updateSignUpReady() {
        val newPassword = password.value ?: ""
        val strength = passwordStrength(newPassword)
        passwordError.value = when {
            newPassword.isEmpty() -> null
            reenteredPassword != null && reenteredPassword != newPassword -> R.string.password_not_matching
            else -> strength
        }
        emailSignUpReady.value = email.value != null && newPassword.length >= 8 &&
            strength != R.string.too_weak && newPassword == reenteredPassword
    }

    fun startVerificationCheckTimer(onError: () -> Unit) {
        verificationCheckTimer?.cancel()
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

    override fun onCleared() {
        verificationCheckTimer?.cancel()
        super.onCleared()
    }

    fun lookUpEmail(emailToLookUp: String) {
        val value = emailToLookUp.trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            ObFlowTrackHelper.trackLoginResult("email_lookup", false, "NeedsEmailAddress")
            return
        }
        email.value = value
        lookUpEmailJob?.cancel()
        lookUpEmailJob = viewModelScope.launch {
            EmailLookupV2Api().lookup(value)
                .catch { handleEmailLookupError() }
                .collect(EmailLookupResultCollector(this@LoginSignUpViewModel, value))
            emailAccountType.postValue(emailAccountMap[value])
        }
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
                .collect { resetPasswordEmailSent.postValue(true) }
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
            flow = EmailAccountInfoApi().check(email.value ?: "", idToken.value ?: ""),
            onEmailVerified = onEmailVerified,
        )
    }

    /** Sends the verification email again and starts the countdown before another can be sent. */
    fun sendEmailVerification(view: View) {
        val address = email.value ?: return
        sendEmailVerification(address) {}
        startVerificationCheckTimer {}
        isThrottled.set(true)
    }

    fun refreshEmailVerificationStatus(activity: Activity, onEmailVerified: () -> Unit) {
        refreshEmailVerificationStatus(onEmailVerified)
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
                        emailLogin()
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
                EmailVerificationApi().verify(email, idToken.value ?: "")
                    .catch {
                        ObFlowTrackHelper.trackResultOfSendVerificationEmail("Exception", it.message)
                        loginSignUpError.postValue(
                            LoginSignUpError(LoginSignUpError.Type.EMAIL_LOOK_UP)
                        )
                        router.onError()
                    }
                    .collect {
                        ObFlowTrackHelper.trackResultOfSendVerificationEmail("Successful", "Successful")
                    }
            }
        } else {
            refreshEmailVerificationStatus(
                flow = EmailAccountInfoApi().check(email, idToken.value ?: ""),
                onEmailVerified = onEmailVerified,
            )
        }
    }

    /**
     * Each tick decrements the shared counter and posts it from the Timer thread, so postValue is
     * used rather than setValue. At zero or below the task cancels itself and the Timer thread.
     */
    private inner class VerifyEmailTimerTask(private val timer: Ref.IntRef) : TimerTask() {
        override fun run() {
            --timer.element
            verifyEmailTimeRemaining.postValue(timer.element)
            if (timer.element <= 0) {
                cancel()
                verificationCheckTimer?.cancel()
            }
        }
    }
}

/** A TextWatcher that passes the text on after each change. */
private fun afterTextChanged(block: (String) -> Unit) = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        block(s?.toString() ?: "")
    }
}

/** The sign-up password's strength as the hint shown under it: too short below 8 characters. */
private fun passwordStrength(password: String): Int {
    if (password.length < 8) return R.string.password_too_short
    val classes = listOf(
        password.any { it.isLowerCase() },
        password.any { it.isUpperCase() },
        password.any { it.isDigit() },
        password.any { !it.isLetterOrDigit() },
    ).count { it }
    return when (classes) {
        1 -> R.string.too_weak
        2 -> R.string.weak
        3 -> R.string.average
        else -> R.string.strong
    }
}
