/*
 * Reads and writes the last account type as an Int in the settings from SettingsHolder, under a
 * fixed key string.
 */
package com.renteto.feature.guide.login

import app.common.ui.SettingsHolder

object LastAccountTypeRepository {
    private const val SP_KEY_LAST_ACCOUNT_TYPE = "sp_key_last_account_type"

    fun getLastAccountType(): Int {
        return SettingsHolder.getSettings().getInt(-1, "sp_key_last_account_type")
    }

    fun updateLastAccountType(accountType: Int) {
        SettingsHolder.getSettings().putInt(accountType, "sp_key_last_account_type")
    }
}
