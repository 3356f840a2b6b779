/*
 * Keeps one LruCache per lifecycle owner, and empties and drops that owner's cache when the owner
 * is destroyed.
 */
package app.util

import android.util.LruCache
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LruCacheHolder : DefaultLifecycleObserver {
    val caches = mutableMapOf<LifecycleOwner, LruCache<Any, Any>>()

    override fun onDestroy(owner: LifecycleOwner) {
        caches[owner]?.evictAll()
        caches.remove(owner)
    }

    companion object {
        /**
         * Holds a Lazy, so callers read instance.value to get the single holder.
         */
        @JvmStatic
        val instance = lazy { LruCacheHolder() }
    }
}
