package com.renteto.common.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.navigation.ActivityResultRouter

/**
 * Starts for result the intent that [ActivityResultRouter.startForResult] left under the "token"
 * extra, with the "options" bundle when given, and hands its result back to the router's callback.
 */
class NBActivityHandleActivity : Activity() {

    private var token: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        token = intent.getStringExtra("token")
        val pendingResult = token?.let { ActivityResultRouter.INSTANCE.pendingResults[it]?.get() }
        if (pendingResult?.intent == null) {
            finish()
            return
        }
        // After a re-creation the started activity is still on its way back.
        if (savedInstanceState == null) {
            startActivityForResult(pendingResult.intent, REQUEST_CODE, intent.getBundleExtra("options"))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            ActivityResultRouter.INSTANCE.deliverResult(resultCode, token, data)
            finish()
        }
    }

    companion object {
        private const val REQUEST_CODE = 1
    }
}
