/*
 * Exception whose message defaults to an empty string.
 */
package com.renteto.feature.guide.login

class NotLoggedinException @JvmOverloads constructor(
    msg: String? = ""
) : Exception(msg)
