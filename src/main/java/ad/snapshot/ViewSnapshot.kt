/*
 * Draws a view and its root view into bitmaps on the calling thread, then compresses each bitmap
 * to JPEG bytes in its own coroutine on the IO dispatcher. The factory wraps those pending results
 * in a ViewSnapshot, which callers await later. A bitmap that could not be created leaves its
 * deferred null, and awaiting it then yields null.
 */
package ad.snapshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.ByteArrayOutputStream

class ViewSnapshot(
    private val viewBytes: Deferred<ByteArray>? = null,
    private val rootViewBytes: Deferred<ByteArray>? = null
) {
    suspend fun awaitViewBytes(): ByteArray? {
        // Suspends until compression finishes; an exception thrown during compression is rethrown
        // here.
        return viewBytes?.await()
    }

    suspend fun awaitRootViewBytes(): ByteArray? {
        return rootViewBytes?.await()
    }

    companion object {
        @JvmField
        val factory = ViewSnapshotFactory()
    }

    class ViewSnapshotFactory {
        fun capture(view: View?): ViewSnapshot? {
            // get bitmap of view, if exception, return null
            view ?: return null
            // A view with zero width or height makes createBitmap throw, so that capture becomes
            // null instead of failing the whole snapshot.
            val viewBitmap = kotlin.runCatching {
                Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { result ->
                    view.draw(Canvas(result))
                }
            }.getOrNull()
            val rootViewBitmap = kotlin.runCatching {
                // rootView is the top of the view hierarchy, or the view itself when it has no
                // parent.
                view.rootView.let {
                    Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).also { result ->
                        it.draw(Canvas(result))
                    }
                }
            }.getOrNull()
            return ViewSnapshot(
                viewBytes = viewBitmap?.let {
                    // This scope is tied to no lifecycle, so compression runs to the end even if
                    // nobody awaits it.
                    CoroutineScope(Dispatchers.IO).async {
                        factory::class.java.run {
                            it.toByteArray()
                        }
                    }
                },
                rootViewBytes = rootViewBitmap?.let {
                    CoroutineScope(Dispatchers.IO).async {
                        factory::class.java.run {
                            it.toByteArray()
                        }
                    }
                }
            )
        }

        companion object {
            private fun Bitmap.toByteArray(): ByteArray {
                return ByteArrayOutputStream().let { stream ->
                    compress(Bitmap.CompressFormat.JPEG, 20, stream)
                    stream.toByteArray()
                }
            }
        }
    }
}
