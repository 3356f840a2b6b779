/*
 * A tester sign-in screen that can only be left by signing in, by the skip gesture, or by opening
 * the tweak screen, since back presses are swallowed. The login button gets a token provider from
 * the default FirebaseApp and signs in; success returns RESULT_OK and closes, failure shows an
 * error toast. The skip text counts taps in mClickCount and, once enough are reached, saves the
 * "is_skip_tester" flag that isSkipFirebaseTester reads back. The tweak button builds a list of
 * tweak classes, hands it to TweakHolder and then launches NBTweakActivity.
 */
package com.renteto.feature.guide.login.page

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalnelin.dorlarix.NBTweakActivity
import com.renteto.R
import com.renteto.infra.ui.BaseToolbarActivity
import app.common.ui.ToastUtils
import com.google.firebase.FirebaseApp
import app.util.PreferenceStore
import tester.TokenProvider
import testerservice.TokenService
import flags.AdFeatureFlag
import tweaks.AdPlacementTweak
import debug.DebugMode
import tweakstate.TweakHolder
import tweakutils.TweakRegistry

class FirebaseTesterLoginActivity : BaseToolbarActivity() {

    /**
     * Taps on the skip text so far; it lives in this instance only, so a recreated activity starts
     * again from zero.
     */
    private var mClickCount = 0

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    companion object {
        @JvmStatic
        fun isSkipFirebaseTester(): Boolean {
            // Defaults to false, so the screen is not skipped until onSkipClick has stored true.
            return PreferenceStore.getBoolean("is_skip_tester", false)
        }
    }

    private fun onLoginClick(view: View) {
        // The component is cast to TokenProvider, so a component of another type throws a
        // ClassCastException here, before any listener is attached.
        val tokenProvider = FirebaseApp.getInstance()
            .get(TokenService::class.java) as TokenProvider
        val cb: (Void?) -> Unit = {
            setResult(Activity.RESULT_OK, null)
            finish()
        }
        // Only the success listener closes the screen; after a failure the activity stays open and
        // the button can be tapped again.
        tokenProvider.signIn()
            .addOnSuccessListener { cb(it) }
            .addOnFailureListener {
                it.printStackTrace()
                ToastUtils.showToast(
                    1,
                    getString(R.string.tester_login_tips_error)
                )
            }
    }

    /**
     * Worked example: taps one to five raise mClickCount from 0 to 5, and the sixth tap sees 5,
     * saves the flag and closes the screen.
     */
    private fun onSkipClick(view: View) {
        // Tapping five more times skips the tester login for good
        if (mClickCount == 5) {
            PreferenceStore.putBoolean("is_skip_tester", true)
            finish()
        } else {
            mClickCount++
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_firebase_tester_login)

        findViewById<View>(R.id.btn_firebase_login).setOnClickListener(::onLoginClick)
        findViewById<View>(R.id.text_skip_tester).setOnClickListener(::onSkipClick)
        findViewById<View>(R.id.enter_tweak).setOnClickListener {
            // A new list is built on every tap and replaces whatever TweakHolder held before.
            val tweaks = ArrayList<Class<*>>()
            TweakRegistry.register(tweaks, DebugMode::class.java)
            TweakRegistry.register(tweaks, AdFeatureFlag::class.java)
            TweakRegistry.register(tweaks, AdPlacementTweak::class.java)
            TweakHolder.tweaks = tweaks
            val intent = Intent(this, NBTweakActivity::class.java)
            if (this == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }
}
