package com.moloco.sdk.internal.services.usertracker

import ids.IdGenerator
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class UserIdManager(
    private val idGenerator: IdGenerator,
    private val idRepository: UserIdRepository
) : UserIdProvider {
    // Mutex to ensure the operation is atomic and prevent race conditions
    private val mutex = Mutex()

    override suspend fun getOrCreateId(): String {
        // Holding the lock across load, generate and save keeps two concurrent first calls from
        // saving different IDs.
        return mutex.withLock {
            // Try to get existing ID first
            idRepository.loadUserId() ?: run {
                // If no ID exists, generate and save a new one
                val newUserId = idGenerator.generateId()
                // Saved before returning so later calls, even after restart, load the same ID.
                idRepository.saveUserId(newUserId)
                newUserId
            }
        }
    }
}
