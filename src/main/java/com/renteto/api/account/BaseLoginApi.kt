package com.renteto.api.account

import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import java.security.MessageDigest

/**
 * Base of the requests that sign a stored account in with its credits.
 */
abstract class BaseLoginApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    companion object {
        /**
         * The credits an account signs in with instead of its password: the SHA-1 (lower-case
         * hex) of the lower-case user name followed by the password.
         */
        @JvmStatic
        fun encryptCredits(userName: String, password: String): String {
            val digest = MessageDigest.getInstance("SHA-1").digest((userName + password).toByteArray(Charsets.UTF_8))
            return digest.joinToString("") { "%02x".format(it) }
        }
    }
}
