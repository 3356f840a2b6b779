/*
 * Type 0 fetches the InputMethodManager from the updater view's context, type 1 hides a view
 * model's loading state, and any other type drains a RequestBuilder. The drain passes every key in
 * each entry's hash buffer to that entry's callback and then clears the buffer. isDraining is set
 * under the lock, so a reentrant call on the same thread skips the drain. The outer loop repeats
 * while hasPending reports more work.
 */
package app.platform

import android.view.inputmethod.InputMethodManager
import com.renteto.feature.video.location.LocationVideoListViewModel

class SwitchingFunction0(
    private val receiver: Any?,
    private val type: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (type) {
        0 -> (receiver as InputMethodSelectionUpdater).view.getContext()
            .getSystemService("input_method") as InputMethodManager
        1 -> {
            LocationVideoListViewModel.hideLoading(receiver as LocationVideoListViewModel)
        }
        else -> {
            val requestBuilder = receiver as RequestBuilder<*>
            do {
                synchronized(requestBuilder.lock) {
                    if (!requestBuilder.isDraining) {
                        requestBuilder.isDraining = true
                        try {
                            val requests = requestBuilder.requests
                            val content = requests.content
                            val size = requests.size
                            for (index in 0 until size) {
                                val entry = content[index] as RequestBuilder.Entry
                                val buffer = entry.values
                                val keys = buffer.values
                                val metadata = buffer.metadata
                                val lastIndex = metadata.size - 2
                                // Each metadata word packs 8 slot bytes; a byte below 0x80 marks a filled slot.
                                for (i in 0..lastIndex) {
                                    var metaWord = metadata[i]
                                    // A word is skipped only when every one of its bytes has the
                                    // high bit set and the low bit clear; otherwise its bytes are
                                    // scanned one by one.
                                    if (((metaWord.inv() shl 7) and metaWord and -9187201950435737472L) != -9187201950435737472L) {
                                        // The result is 8 for every word before lastIndex and 7
                                        // for the word at lastIndex; for example, with three
                                        // metadata words, word 0 scans 8 bytes and word 1 scans 7.
                                        val n = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until n) {
                                            if ((metaWord and 0xFFL) < 128L) {
                                                // The slot index is word times 8 plus byte position;
                                                // for example, word 2 byte 3 selects key 19.
                                                val key = keys[(i shl 3) + j]
                                                entry.callback.invoke(key)
                                            }
                                            metaWord = metaWord shr 8
                                        }
                                        if (n != 8) break
                                    }
                                }
                                // The buffer is cleared only after every filled slot has been
                                // passed to the callback.
                                buffer.clear()
                            }
                        } finally {
                            requestBuilder.isDraining = false
                        }
                    }
                }
            } while (requestBuilder.hasPending())
            Unit
        }
    }
}
