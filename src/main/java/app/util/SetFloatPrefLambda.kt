package app.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.cancellation.CancellationException

/**
 * 向 [SpUtils] 的 DataStore 写入 [Preferences.Key] 类型为 [Float] 的值
 * @param key 要写入的键
 * @param value 存的值
 */
class SetFloatPrefLambda(
    val cache: SpUtils,
    val key: Preferences.Key<Float>,
    val value: Float
) {
    /**
     * Any failure during the edit, other than cancellation, is swallowed here; the caller cannot
     * tell whether the Float value was written.
     */
    suspend inline operator fun invoke() = try {
        // The cache is written first, as SpUtils' own setters do: reads are served from it.
        cache.cache[key.name] = value
        cache
            .getDataStore(cache.context)
            .edit { it[key] = value }
        Unit
    } catch (ce: CancellationException) {
        throw ce
    } catch (ig: Throwable) {
        // do nothing
    }
}
