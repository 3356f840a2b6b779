/*
 * Reads the tweak preference store once at construction, blocking the calling thread, and copies
 * every stored key name and value into a concurrent in-memory map.
 */
package tweak

import android.content.Context
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import java.util.concurrent.ConcurrentHashMap

internal class TweakConfigLoader(
    val context: Context,
) {
    val tweakCache = ConcurrentHashMap<String, Any>()

    init {
        runBlocking {
            context.tweakStore.data
                .catch {
                    // A read error is printed and completes the flow, leaving the cache empty.
                    it.printStackTrace()
                }
                .map { preferences ->
                    preferences.asMap().entries.forEach {
                        tweakCache[it.key.name] = it.value
                    }
                }.firstOrNull()
        }
    }
}
