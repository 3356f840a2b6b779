/*
 * Snapshot of one stored key: its material, id, IV, timestamps and algorithm type.
 */
package app.util

data class EncryptKey(
    val key: String?,
    val id: String?,
    val iv: String?,
    val expire_ts: Long, // epoch seconds
    val generate_ts: Long,
    val algo_type: Int,
)
