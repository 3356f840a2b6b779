/*
 * Runs a java.nio CharsetEncoder directly against the free space of a Ktor ChunkBuffer and maps
 * coder errors to MalformedBytesException. encodeChunk and flush both wrap the writable region as
 * a ByteBuffer slice, encode into it and then commit the number of bytes written. Callers repeat
 * them with fresh chunks until the input is consumed or flush reports underflow.
 */
package text.codec

import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.core.internal.DangerousInternalIoApi
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.nio.charset.CoderResult
import java.nio.charset.MalformedInputException

@OptIn(DangerousInternalIoApi::class)
object CharsetEncoderUtils {
    @Suppress("NOTHING_TO_INLINE")
    val Charset.charsetName: String
        inline get() = name()

    val emptyCharBuffer: CharBuffer = CharBuffer.allocate(0)

    val emptyByteBuffer: ByteBuffer = ByteBuffer.allocate(0)

    /**
     * Returns how many chars were consumed. For input "abcdef", start 2 and end 6, four chars are
     * offered; if only three fit in dst, it returns 3. With endOfInput false, the encoder may keep
     * state until flush.
     */
    fun CharsetEncoder.encodeChunk(input: String, start: Int, end: Int, dst: ChunkBuffer): Int {
        val input1 = CharBuffer.wrap(input, start, end)
        val inputRemaining = input1.remaining()

        val dstRemaining = dst.limit - dst.writePosition
        dst.memory.slice(dst.writePosition, dstRemaining).buffer.also { bb ->
            encode(input1, bb, false).let {
                if (it.isMalformed || it.isUnmappable) throwIfError(it)
            }
            // The commit below trusts bb.position() as the count of bytes written inside the
            // slice, so the slice's limit must not change.
            if (bb.limit() != dstRemaining) {
                error("Buffer's limit change is not allowed")
            }
            dst.commitWritten(bb.position())
        }

        return inputRemaining - input1.remaining()
    }

    fun CharsetEncoder.flush(dst: ChunkBuffer): Boolean {
        val dstRemaining = dst.limit - dst.writePosition
        val bb = dst.memory.slice(dst.writePosition, dstRemaining).buffer
        // An empty input with endOfInput true lets the encoder emit any pending bytes; overflow
        // returns false, meaning more room is needed.
        val result = encode(emptyCharBuffer, bb, true)
        if (result.isMalformed || result.isUnmappable) throwIfError(result)

        val underflow = result.isUnderflow
        if (bb.limit() != dstRemaining) {
            error("Buffer's limit change is not allowed")
        }
        dst.commitWritten(bb.position())

        return underflow
    }

    fun throwIfError(result: CoderResult) {
        try {
            // Malformed results become MalformedBytesException; unmappable ones raise
            // UnmappableCharacterException, which passes through unchanged.
            result.throwException()
        } catch (cause: MalformedInputException) {
            throw MalformedBytesException(cause.message ?: "Failed to decode bytes")
        }
    }
}
