package gif

import android.graphics.Bitmap
import java.io.OutputStream

/**
 * Writes an animated GIF (GIF89a): start(out), the frame delay and loop count, then one
 * addFrame(bitmap) per frame (all of the first frame's size) and finish(). Colours are reduced to
 * one fixed 256-colour palette (3 bits red, 3 green, 2 blue) and each frame is LZW-compressed.
 */
class GifEncoder {
    private var out: OutputStream? = null
    private var width = 0
    private var height = 0
    private var delayCentis = 0
    private var repeat = -1
    private var started = false

    fun start(out: OutputStream) {
        this.out = out
        started = false
        out.write("GIF89a".toByteArray(Charsets.US_ASCII))
    }

    /** Time each frame stays, in milliseconds (GIF keeps hundredths of a second). */
    fun setDelay(ms: Int) {
        delayCentis = ms / 10
    }

    /** How often the animation repeats: 0 loops forever, -1 plays it once. */
    fun setRepeat(count: Int) {
        repeat = count
    }

    fun addFrame(bitmap: Bitmap) {
        val out = out ?: return
        if (!started) {
            width = bitmap.width
            height = bitmap.height
            writeScreen(out)
            started = true
        }
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, minOf(width, bitmap.width), minOf(height, bitmap.height))
        // graphic control extension: the delay, no transparency
        out.write(byteArrayOf(0x21, 0xF9.toByte(), 4, 0))
        writeShort(out, delayCentis)
        out.write(byteArrayOf(0, 0))
        // image descriptor: the whole screen, the global palette
        out.write(0x2C)
        writeShort(out, 0)
        writeShort(out, 0)
        writeShort(out, width)
        writeShort(out, height)
        out.write(0)
        val indices = ByteArray(pixels.size) { i ->
            val c = pixels[i]
            (((c shr 21) and 0x7) shl 5 or (((c shr 13) and 0x7) shl 2) or ((c shr 6) and 0x3)).toByte()
        }
        LzwWriter(out).write(indices)
    }

    fun finish() {
        val out = out ?: return
        out.write(0x3B)
        out.flush()
        this.out = null
    }

    private fun writeScreen(out: OutputStream) {
        writeShort(out, width)
        writeShort(out, height)
        // global colour table of 256 entries, colour resolution 8 bits
        out.write(byteArrayOf(0xF7.toByte(), 0, 0))
        for (i in 0 until 256) {
            out.write(((i shr 5) and 0x7) * 255 / 7)
            out.write(((i shr 2) and 0x7) * 255 / 7)
            out.write((i and 0x3) * 255 / 3)
        }
        if (repeat >= 0) {
            out.write(byteArrayOf(0x21, 0xFF.toByte(), 11))
            out.write("NETSCAPE2.0".toByteArray(Charsets.US_ASCII))
            out.write(byteArrayOf(3, 1))
            writeShort(out, repeat)
            out.write(0)
        }
    }

    private fun writeShort(out: OutputStream, value: Int) {
        out.write(value and 0xFF)
        out.write((value shr 8) and 0xFF)
    }

    /** GIF's variable-length LZW for 8-bit indices, written in data sub-blocks of up to 255 bytes. */
    private class LzwWriter(private val out: OutputStream) {
        private val block = ByteArray(255)
        private var blockSize = 0
        private var bitBuffer = 0
        private var bitCount = 0
        private var codeSize = INIT_BITS
        private var nextCode = FIRST_CODE
        private val table = HashMap<Int, Int>()

        fun write(indices: ByteArray) {
            out.write(MIN_CODE_SIZE)
            output(CLEAR)
            if (indices.isNotEmpty()) {
                var prefix = indices[0].toInt() and 0xFF
                for (i in 1 until indices.size) {
                    val k = indices[i].toInt() and 0xFF
                    val key = (prefix shl 8) or k
                    val code = table[key]
                    if (code != null) {
                        prefix = code
                        continue
                    }
                    output(prefix)
                    if (nextCode < MAX_CODES) {
                        table[key] = nextCode++
                    } else {
                        table.clear()
                        nextCode = FIRST_CODE
                        output(CLEAR)
                    }
                    prefix = k
                }
                output(prefix)
            }
            output(END)
            if (bitCount > 0) addByte(bitBuffer and 0xFF)
            flushBlock()
            out.write(0)
        }

        private fun output(code: Int) {
            bitBuffer = bitBuffer or (code shl bitCount)
            bitCount += codeSize
            while (bitCount >= 8) {
                addByte(bitBuffer and 0xFF)
                bitBuffer = bitBuffer ushr 8
                bitCount -= 8
            }
            // The decoder widens its codes one entry behind the encoder's table.
            if (code == CLEAR) {
                codeSize = INIT_BITS
            } else if (nextCode > (1 shl codeSize) - 1 && codeSize < MAX_BITS) {
                codeSize++
            }
        }

        private fun addByte(b: Int) {
            block[blockSize++] = b.toByte()
            if (blockSize == 255) flushBlock()
        }

        private fun flushBlock() {
            if (blockSize > 0) {
                out.write(blockSize)
                out.write(block, 0, blockSize)
                blockSize = 0
            }
        }

        companion object {
            const val MIN_CODE_SIZE = 8
            const val CLEAR = 256
            const val END = 257
            const val FIRST_CODE = 258
            const val INIT_BITS = 9
            const val MAX_BITS = 12
            const val MAX_CODES = 4096
        }
    }
}
