package com.renteto.common.sync

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.renteto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The system finds the app's account authenticator by the manifest's action and binds it: the
 * account only carries the sync, so asking it for a token is refused as unsupported.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticateServiceTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun revokeTheAccountManagersPermission() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCOUNT_MANAGER)
    }

    @Test
    fun theBoundAuthenticatorRefusesTokens() {
        val action = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.packageName)
        val found = app.packageManager.queryIntentServices(action, PackageManager.GET_META_DATA).single().serviceInfo
        assertEquals(AuthenticateService::class.java.name, found.name)
        assertEquals(R.xml.authenticator, found.metaData.getInt(AccountManager.AUTHENTICATOR_META_DATA_NAME))

        val service = Robolectric.buildService(AuthenticateService::class.java, action).create().get()
        val authenticator = IAccountAuthenticator.Stub.asInterface(service.onBind(action))
        // Only the system's account manager may call an authenticator.
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        var error: Int? = null
        var result: Bundle? = null
        authenticator.getAuthToken(object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle?) { result = value }
            override fun onRequestContinued() {}
            override fun onError(code: Int, message: String?) { error = code }
        }, Account("guest", app.getString(R.string.account_type)), "token", Bundle())

        assertEquals(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, error)
        assertNull(result)
    }
}
