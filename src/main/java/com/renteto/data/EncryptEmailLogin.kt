package com.renteto.data

/**
 * The body of an email sign-in or sign-up with the email and password encrypted under the
 * server's current key (key_id, key_ts, algo_type say which).
 */
class EncryptEmailLogin {
    var enc_email: String? = null
    var enc_password: String? = null
    var email_hash: String? = null
    var name: String? = null
    var key_id: String? = null
    var key_ts: Long = 0
    var algo_type: Int = 0
    var recaptcha_token: String? = null
    var action: String? = null
    var birthday_v2: String? = null
    var gender_v2: String? = null
}
