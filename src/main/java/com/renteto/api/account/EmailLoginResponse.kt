/*
 * Holds a parsed login reply: result code, verification flag, and an account and channel list that
 * may be null.
 */
package com.renteto.api.account

import com.renteto.data.channel.Channel
import com.renteto.feature.guide.login.account.ParticleAccount
import java.util.LinkedList

data class EmailLoginResponse (
    val code: Int,
    val emailVerified: Boolean,
    val account: ParticleAccount? = null,
    val chnList: LinkedList<Channel>? = null
)
