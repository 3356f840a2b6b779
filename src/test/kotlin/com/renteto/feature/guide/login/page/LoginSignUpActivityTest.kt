package com.renteto.feature.guide.login.page

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.startup2.FacebookInitializer
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.LoginManager
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.community.post.CommunityPostActivity
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.guide.login.dialogs.LoginSignUpFailureDialog
import com.renteto.feature.guide.login.fragments.ContinueEmailLoginFragment
import com.renteto.feature.guide.login.fragments.ContinueFacebookLoginFragment
import com.renteto.feature.guide.login.fragments.ContinueGoogleLoginFragment
import com.renteto.feature.guide.login.fragments.EmailLoginFragment
import com.renteto.feature.guide.login.fragments.EmailSignUpFragment
import com.renteto.feature.guide.login.fragments.EnterEmailFragment
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment
import com.renteto.feature.guide.login.fragments.VerifyEmailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The login screen: an email user logs in (or a new one signs up) and the app holds the account; a wrong password shows the failure. */
@RunWith(RobolectricTestRunner::class)
class LoginSignUpActivityTest {

    private val store = ApiServer.start().store()

    @Before
    fun setUp() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AppContextHolder.appConfig = object : LocalServerConfig() {
            override fun getCookie(): String? = GlobalDataCache.getInstance().cookie
        }
    }

    /** On the login screen [activity] (by default opened as the Me page does), picks email and enters the address. */
    private fun enterEmail(email: String, activity: LoginSignUpActivity = Robolectric.buildActivity(LoginSignUpActivity::class.java,
        IntentBuilder.buildNewLogin(-1, -1, null, "Me Login Header", false)).setup().get()): LoginSignUpActivity {
        val fm = activity.supportFragmentManager
        val choice = waitForFragment<ContinueEmailLoginFragment>(fm).requireView()
        choice.findViewById<View>(R.id.play_button_icon).performClick()
        choice.findViewById<View>(R.id.card_content).performClick()

        val enterEmail = waitForFragment<EnterEmailFragment>(fm).requireView()
        enterEmail.findViewById<EditText>(R.id.input_field).setText(email)
        enterEmail.findViewById<View>(R.id.action_button).performClick()
        return activity
    }

    private fun logIn(email: String, password: String): LoginSignUpActivity {
        val activity = enterEmail(email)
        val enterPassword = waitForFragment<EmailLoginFragment>(activity.supportFragmentManager).requireView()
        enterPassword.findViewById<EditText>(R.id.input_field).setText(password)
        enterPassword.findViewById<View>(R.id.action_button).performClick()
        return activity
    }

    @Test
    fun emailUserLogsInAndTheAppHoldsTheAccount() {
        val activity = logIn("reader@example.com", "reader-pass")

        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val account = GlobalDataCache.getInstance().activeAccount
        assertEquals("reader@example.com", account.email)
        assertEquals(store.login("reader@example.com", "reader-pass").get("userid").asInt, account.userId)
    }

    @Test
    fun newEmailSignsUpAndIsLoggedIn() {
        val email = "newcomer@example.com"
        assertFalse(store.isRegistered(email))
        val activity = enterEmail(email)
        val form = waitForFragment<EmailSignUpFragment>(activity.supportFragmentManager).requireView()
        form.findViewById<EditText>(R.id.base_auth_signup_name).setText("Newcomer")
        form.findViewById<EditText>(R.id.base_auth_signup_password).setText("harbor-lights-7")
        form.findViewById<EditText>(R.id.base_auth_signup_password_reenter).setText("harbor-lights-7")
        val submit = form.findViewById<View>(R.id.base_auth_signup_submit)
        assertTrue(submit.isEnabled)
        submit.performClick()

        waitFor { activity.isFinishing }
        assertTrue(store.isRegistered(email))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val account = GlobalDataCache.getInstance().activeAccount
        assertEquals(email, account.email)
        assertEquals("Newcomer", account.nickname)
    }

    @Test
    fun signUpWithPasswordsThatDifferIsNotOffered() {
        val activity = enterEmail("mismatch@example.com")
        val form = waitForFragment<EmailSignUpFragment>(activity.supportFragmentManager).requireView()
        form.findViewById<EditText>(R.id.base_auth_signup_password).setText("harbor-lights-7")
        val reenter = form.findViewById<EditText>(R.id.base_auth_signup_password_reenter)
        reenter.setText("harbor-lights-8")

        assertEquals(activity.getString(R.string.password_not_matching), reenter.error?.toString())
        assertFalse(form.findViewById<View>(R.id.base_auth_signup_submit).isEnabled)
        reenter.setText("harbor-lights-7")
        assertTrue(reenter.error == null)
        assertTrue(form.findViewById<View>(R.id.base_auth_signup_submit).isEnabled)
    }

    @Test
    fun wrongPasswordShowsTheFailureAndHoldsNoAccount() {
        val held = GlobalDataCache.getInstance().activeAccount
        val activity = logIn("reader@example.com", "not-the-password")

        assertFailureShown(activity, 2132017882, held)
    }

    /** Continue with Google: the sign-in service (a stand-in here) signs no one in, and the screen says Google's sign-in failed. */
    @Test
    fun googleSignInThatSignsNoOneInShowsTheFailure() {
        val held = GlobalDataCache.getInstance().activeAccount
        val intent = IntentBuilder.buildNewLogin(-1, -1, null, "Me Login Header", false)
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java, intent).setup().get()
        waitForFragment<ContinueGoogleLoginFragment>(activity.supportFragmentManager).requireView()
            .findViewById<View>(R.id.content_layout).performClick()

        assertFailureShown(activity, 2132017880, held)
    }

    /** An email whose account was made with Google: the login offers Google for it, not Facebook; cancelling goes back to the ways to log in. */
    @Test
    fun emailOfAGoogleAccountOffersGoogle() {
        val email = "gina" + System.nanoTime() + "@example.com"
        store.register(email, "gina-pass-1", "Gina")
        store.tiePlatform(email, "google")
        val activity = enterEmail(email)

        waitFor { activity.findViewById<View>(R.id.group2)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.group2).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.group1).visibility)
        assertEquals(email, activity.findViewById<TextView>(R.id.text).text.toString())
        activity.findViewById<View>(R.id.button3).performClick()
        waitForFragment<SelectLoginChannelFragment>(activity.supportFragmentManager)
    }

    /** Continue with Facebook: Facebook's sign-in screen answers with the user's token, the server signs that user in and the app holds the account. */
    @Test
    fun facebookSignInIsTakenByTheServer() {
        // as the app's start does (AdSdkPlugin)
        FacebookInitializer().init(null)
        val held = GlobalDataCache.getInstance().activeAccount
        val intent = IntentBuilder.buildNewLogin(-1, -1, null, "Me Login Header", false)
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java, intent).setup().get()
        waitForFragment<ContinueFacebookLoginFragment>(activity.supportFragmentManager).requireView()
            .findViewById<View>(R.id.linear_container).performClick()

        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(FacebookActivity::class.java.name, started.component?.className)
        val request = started.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)
        val token = AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "fb-user-1", request!!.permissions, null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(System.currentTimeMillis() + 3_600_000L), null, null)
        // as FacebookActivity's LoginFragment answers (its RESULT_KEY is internal)
        val answer = Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
        try {
            shadowOf(activity).receiveResult(started, Activity.RESULT_OK, answer)

            waitFor { activity.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            val account = GlobalDataCache.getInstance().activeAccount
            assertEquals(9, account.thirdPartyType)
            assertEquals(store.tokenLogin("9", "fb-user-1", "fb-token-1").get("userid").asInt, account.userId)
        } finally {
            LoginManager.getInstance().logOut()
            GlobalDataCache.getInstance().setActiveAccount(held)
        }
    }

    /** A guest opening the community post page's link is asked to log in on the bottom layout: Facebook, Google and email show, and email goes on to the password. */
    @Test
    fun aGuestOnThePostPageLogsInFromTheBottomLayout() {
        val held = GlobalDataCache.getInstance().activeAccount
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        try {
            val root = Robolectric.buildActivity(RootActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("https://home.feedsite.example/community/post"))).setup().get()
            val page = Robolectric.buildActivity(CommunityPostActivity::class.java, shadowOf(root).nextStartedActivity).setup().get()
            val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()

            assertTrue(waitForFragment<ContinueFacebookLoginFragment>(activity.supportFragmentManager).requireView().isShown)
            assertTrue(waitForFragment<ContinueGoogleLoginFragment>(activity.supportFragmentManager).requireView().isShown)
            enterEmail("reader@example.com", activity)
            waitForFragment<EmailLoginFragment>(activity.supportFragmentManager)
        } finally {
            GlobalDataCache.getInstance().setActiveAccount(held)
        }
    }

    @Test
    fun unverifiedEmailOpensTheVerificationStep() {
        val intent = IntentBuilder.buildEmailVerification("Comment Button")
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java, intent).setup().get()

        val verify = waitForFragment<VerifyEmailFragment>(activity.supportFragmentManager).requireView()
        assertTrue(verify.findViewById<View>(R.id.subtitle_text) is TextView)
    }

    private inline fun <reified T : Fragment> waitForFragment(fm: FragmentManager): T {
        var found: T? = null
        waitFor { found = find(fm, T::class.java); found?.view != null }
        return found ?: throw AssertionError("no " + T::class.java.simpleName + " shown")
    }

    /** The screen started the failure dialog, which shows the message [messageId]; the screen stays and the account [held] is still the one held. */
    private fun assertFailureShown(activity: LoginSignUpActivity, messageId: Int, held: Any?) {
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val failure = shadowOf(activity).nextStartedActivity
        assertEquals(LoginSignUpFailureDialog::class.java.name, failure.component?.className)
        val dialog = Robolectric.buildActivity(LoginSignUpFailureDialog::class.java, failure).setup().get()
        val shown = dialog.findViewById<TextView>(R.id.login_error).text.toString()
        assertTrue(shown, shown.contains(dialog.getString(messageId)))
        assertFalse(activity.isFinishing)
        assertSame(held, GlobalDataCache.getInstance().activeAccount)
    }

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (fragment in fm.fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment)
            find(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }
}
