package com.moloco.sdk.internal.services.usertracker

import com.moloco.sdk.internal.services.DataStoreService

/**
 * User ID Repository
 * Manages the storage and retrieval of user IDs using DataStore
 */
internal class DataStoreUserIdRepository(
    private val dataStoreService: DataStoreService
) : UserIdRepository {
    private companion object {
        /**
         * Renaming this key orphans the stored ID, so every user would get a fresh one.
         */
        private const val USER_ID_KEY = "com.moloco.sdk.mref"
    }

    override suspend fun saveUserId(id: String) {
        dataStoreService.setString(USER_ID_KEY, id)
    }

    /**
     * Returns null when no ID has been saved yet, which callers treat as first run.
     */
    override suspend fun loadUserId(): String? {
        return dataStoreService.getString(USER_ID_KEY)
    }
}
