package text.codec

import io.ktor.utils.io.core.BytePacketBuilder
import io.ktor.utils.io.core.Input
import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.core.internal.DangerousInternalIoApi
import io.ktor.utils.io.core.internal.completeReadHead
import io.ktor.utils.io.core.internal.prepareReadFirstHead
import io.ktor.utils.io.core.internal.prepareReadNextHead
import io.ktor.utils.io.core.internal.prepareWriteHead
import java.nio.CharBuffer
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import text.codec.CharsetEncoderUtils.encodeChunk
import text.codec.CharsetEncoderUtils.flush

@OptIn(DangerousInternalIoApi::class)
object CharsetCodecs {
    /**
     * Decode a given packet's content to a string using the specified [decoder]. At most [max] characters will be
     * consumed even if there are more characters available in the packet.
     */
    fun decodeString(decoder: CharsetDecoder, input: Input, max: Int): String {
        // rc counts characters already emitted; every decode is capped at max - rc, so it never
        // passes max.
        var rc = 0
        val inputByteField = input.headEndExclusive
        val inputByteLimit = input.headPosition
        // Bytes left in the head plus the tail; used only to size the builder, e.g. max 100 with
        // 40 bytes gives capacity 40.
        val inputPktSize = inputByteField - inputByteLimit + input.tailRemaining
        val inputExpectedCharsSize = minOf(max.toLong(), inputPktSize.toLong()).toInt()
        val builder = StringBuilder(inputExpectedCharsSize)
        val decoderInput = CharsetEncoderUtils.emptyByteBuffer
        // Characters are decoded in chunks of at most 8192 before being appended.
        val decoderOutput = CharBuffer.allocate(8192)

        // headerSize is the fewest readable bytes a head must hold before decoding it; setting it
        // to 0 ends the first pass.
        var headerSize = 1
        var readSize = 1

        // the algorithm does two passes:
        // 1) while the packet has buffers we go for decoder.decode with their bytes
        // 2) when we run out of buffers we decode the empty decoderInput with eof set

        // first pass when we have at least one byte to read
        input.prepareReadFirstHead(headerSize)?.let { packetInput ->
            var decodeInput: ChunkBuffer = packetInput
            var release = true

            try {
                do {
                    val decoderInput0 = decodeInput

                    var readRemaining = decoderInput0.writePosition - decoderInput0.readPosition
                    if (readRemaining >= headerSize) {
                        val quota = max - rc
                        if (quota == 0) {
                            headerSize = 0
                        } else {
                            val idx = decoderInput0.readPosition
                            val dstRemaining = decoderInput0.writePosition - idx
                            val bb = decoderInput0.memory.slice(idx, dstRemaining).buffer
                            decoderOutput.clear()

                            // ensure that we would consume required number of characters only
                            // and not touch available bytes that we are not going to consume
                            if (quota < decoderOutput.capacity()) {
                                // quota is always positive here
                                decoderOutput.limit(quota)
                            }

                            // With endOfInput false, an incomplete multi-byte sequence at the end
                            // of bb is left unconsumed instead of reported as malformed.
                            val result = decoder.decode(bb, decoderOutput, false)
                            decoderOutput.flip()
                            rc += decoderOutput.remaining()
                            builder.append(decoderOutput)
                            if (result.isMalformed || result.isUnmappable) {
                                CharsetEncoderUtils.throwIfError(result)
                            }

                            // if we encountered underflow
                            // and we still have input bytes remaining
                            // then more bytes are needed to decode the next character
                            if (result.isUnderflow && bb.hasRemaining()) {
                                // Each underflow with bytes left raises the required head size by
                                // one until the split character decodes; any other result resets
                                // it to 1.
                                readSize++
                            } else {
                                readSize = 1
                            }

                            if (bb.limit() != dstRemaining) {
                                error("Buffer's limit change is not allowed")
                            }
                            // Only bytes the decoder consumed are discarded, so the start of a
                            // split character stays in the head.
                            decoderInput0.discardExact(bb.position())
                            headerSize = readSize
                        }
                        readRemaining = decoderInput0.writePosition - decoderInput0.readPosition
                    }

                    // the current buffer is released by the calls below, or kept if it still fits
                    release = false
                    // An empty head moves to the next; a head that still has enough bytes and at
                    // least 8 spare bytes past its limit is reused; otherwise it is completed and
                    // a head of headerSize bytes requested.
                    val nextHead = when {
                        readRemaining == 0 -> input.prepareReadNextHead(decoderInput0)
                        readRemaining >= headerSize && decoderInput0.capacity - decoderInput0.limit >= 8 -> decoderInput0
                        else -> {
                            input.completeReadHead(decoderInput0)
                            input.prepareReadFirstHead(headerSize)
                        }
                    }
                    // No next head means the input is exhausted; release stays false because the
                    // calls above already handed the buffer back.
                    if (nextHead == null) {
                        break
                    }
                    release = true
                    decodeInput = nextHead
                } while (headerSize > 0)
            } finally {
                // release is true only when an exception escaped before the current head was
                // handed back.
                if (release) {
                    input.completeReadHead(decodeInput)
                }
            }
        }

        // second pass, using eof argument. we emit no more than `max` characters

        do {
            decoderOutput.clear()
            val quota = max - rc
            // Stopping at zero quota keeps the result at no more than max characters.
            if (quota == 0) {
                break
            }
            if (quota < decoderOutput.capacity()) {
                // quota is always positive here
                decoderOutput.limit(quota)
            }

            // endOfInput is true on an empty buffer so the decoder can finish its state; the loop
            // repeats while the output chunk overflows.
            val result = decoder.decode(decoderInput, decoderOutput, true)
            decoderOutput.flip()
            rc += decoderOutput.remaining()

            builder.append(decoderOutput)

            if (result.isUnmappable || result.isMalformed) {
                CharsetEncoderUtils.throwIfError(result)
            }
        } while (result.isOverflow)

        return builder.toString()
    }

    /**
     * Encode characters of [input] directly to bytes of a newly allocated packet using the specified [encoder].
     * Only characters between [start] (inclusive) and [end] (exclusive) will be encoded.
     */
    fun encodeToPacket(encoder: CharsetEncoder, input: String, start: Int, end: Int): Input {
        // On any failure the builder is closed before rethrowing; on success only the built packet
        // is returned.
        val result = BytePacketBuilder()
        try {
            encoder.encodeInto(result, input, start, end)
            return result.build()
        } catch (cause: Throwable) {
            result.close()
            throw cause
        }
    }

    /**
     * Encode characters of [input] to [dst] using this encoder. Only characters between [start] (inclusive) and
     * [end] (exclusive) will be encoded.
     *
     * * Encoder won't be reset before or after operation completion
     * * An exception could be thrown while some bytes were written to the destination
     */
    fun CharsetEncoder.encodeInto(
        dst: BytePacketBuilder,
        input: String,
        start: Int,
        end: Int
    ) {
        // An empty or reversed range writes nothing and also skips the flush.
        if (start >= end) {
            return
        }

        var remaining = 0
        var dstChunk = dst.prepareWriteHead(1, null)
        try {
            while (true) {
                val rc = encodeChunk(input, start + remaining, end, dstChunk)
                // encodeChunk returns a consumed count, so a negative value breaks its contract
                // and fails at once.
                rc < 0 && error("Check failed.")
                remaining += rc

                // remaining counts characters consumed so far, e.g. start 2 and end 10 finish once
                // remaining reaches 8.
                if (start + remaining >= end) break // all characters are encoded

                // a chunk that took no characters asks for 8 bytes of room next time
                val nextSize = when {
                    rc == 0 -> 8
                    else -> 1
                }

                dstChunk = dst.prepareWriteHead(nextSize, dstChunk)
            }
        } finally {
            // This runs on both paths, which is why bytes may already be written when an exception
            // escapes.
            dst.afterHeadWrite()
        }

        // flush the encoder until it reports underflow
        dstChunk = dst.prepareWriteHead(1, null)
        // flushSize becomes 0 only on underflow; every other flush requests a fresh head and tries
        // again.
        var flushSize = 1
        try {
            while (true) {
                val underflow = flush(dstChunk)
                flushSize = if (underflow) 0 else flushSize + 1
                if (flushSize <= 0) {
                    break
                }
                dstChunk = dst.prepareWriteHead(1, dstChunk)
            }
        } finally {
            dst.afterHeadWrite()
        }
    }
}
