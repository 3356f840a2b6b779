package store

import exposure.ExposureCheck
import kotlinx.coroutines.flow.SharedFlow

/**
 * Keyed items whose time on screen is followed: the keys on screen now, the checks an item must
 * pass to count as seen, the key-to-duration events of items that left the screen, and the check
 * of one key's visibility.
 */
interface ItemSource {
    fun getVisibleKeys(): MutableSet<String>

    fun addValidator(validator: ExposureCheck)

    fun getEventFlow(): SharedFlow<Any>

    suspend fun checkVisibility(key: String)
}
