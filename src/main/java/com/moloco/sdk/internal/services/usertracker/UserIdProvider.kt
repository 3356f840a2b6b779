package com.moloco.sdk.internal.services.usertracker

/**
 * Callers rely on repeated calls returning one stable ID per install.
 */
internal interface UserIdProvider {
    /**
     * Atomically get the current user ID or create a new one if it doesn't exist.
     *
     * This operation is:
     * - Atomic - prevents race conditions where multiple calls could create different IDs
     * - Thread-safe - using proper synchronization mechanisms
     * - Coroutine-friendly - supports structured concurrency
     *
     * @return the current user ID or a new one
     */
    suspend fun getOrCreateId(): String
}
