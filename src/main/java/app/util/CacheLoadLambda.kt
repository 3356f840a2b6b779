/*
 * Copies every preference currently stored in SpUtils' DataStore into its in-memory cache map,
 * keyed by key name, so later reads can be served from memory.
 */
package app.util

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * 读取 DataStore 中的全部值并放入 [SpUtils.cache]
 */
class CacheLoadLambda(
    // 无法使用 private，因为在内联函数中访问了
    val cache: SpUtils
) {
    /**
     * Only the first emitted snapshot is used. If reading fails, the error is printed and the flow
     * completes empty, so firstOrNull returns null and the cache is left unchanged.
     */
    suspend inline operator fun invoke() = cache
        .getDataStore(cache.context)
        .data
        .catch { it.printStackTrace() }
        .map { prefs ->
            prefs.asMap().forEach { (key, value) ->
                cache.cache[key.name] = value
            }
        }
        .firstOrNull()
}
