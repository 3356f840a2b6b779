package com.almevia.android.ads

/**
 * A failed ad load: the SDK's error code (AdErrorPool, or the server's code) and its message.
 */
class AdError @JvmOverloads constructor(
    val code: Int,
    override val message: String,
    cause: Throwable? = null
) : Exception(message, cause)
