/*
 * Single-method interface, usable as a lambda, that receives a ParticleAccount.
 */
package com.renteto.feature.guide.login.account

fun interface AccountListener {

    fun onAccountChanged(account: ParticleAccount)

}
