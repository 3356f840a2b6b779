/*
 * Stores a growable sequence of bits packed into 32-bit words, with bit i in word i/32 under mask
 * 1 << (i % 32), so each word fills from its least significant end. Appends grow storage on
 * demand. Clone copies the words into an instance made by the storage-less constructor.
 */
package app.bitmatrix;

import java.util.Arrays;

public final class BitArray
        implements Cloneable {
    public int size;
    public int[] words;

    public BitArray() {
        size = 0;
        words = new int[1];
    }

    public final void append(boolean flag) {
        ensureCapacity(size + 1);
        if (flag) {
            // Only set bits are written, because newly grown words start at zero. Appending at
            // size 33 sets mask 1 << 1 in word 1.
            words[size / 32] |= 1 << (size & 0x1f);
        }
        size++;
    }

    public final void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(size + numBits);
        for (; numBits > 0; numBits--) {
            // Bits are taken from position numBits-1 down to 0, so the high bit comes first. Value
            // 5 with numBits 3 appends set, clear, set.
            append((value >> numBits - 1 & 1) == 1);
        }
    }

    @Override
    public final Object clone() {
        int[] copiedWords = words.clone();
        int copiedSize = size;
        BitArray copy = new BitArray(0);
        copy.words = copiedWords;
        copy.size = copiedSize;
        return copy;
    }

    public final void ensureCapacity(int i) {
        if (i > words.length << 5) {
            // Grows to exactly the words needed for i bits, rounding up. With one word, i = 33
            // yields a two-word array.
            int[] newWords = new int[(i + 31) / 32];
            System.arraycopy(words, 0, newWords, 0, words.length);
            words = newWords;
        }
    }

    public final boolean getBit(int i) {
        return (1 << (i & 0x1f) & words[i / 32]) != 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitArray)) {
            return false;
        }
        BitArray other = (BitArray) obj;
        return size == other.size && Arrays.equals(words, other.words);
    }

    public final int getSizeInBytes() {
        // Rounds up to whole bytes, so 9 bits report 2.
        return (size + 7) / 8;
    }

    @Override
    public final int hashCode() {
        return size * 31 + Arrays.hashCode(words);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(size / 8 + size + 1);
        for (int i = 0; i < size; i++) {
            // A space comes before every group of eight bits, so 10 bits print as a space, eight
            // marks, a space and two marks.
            if ((i & 7) == 0) {
                builder.append(' ');
            }
            builder.append(getBit(i) ? 'X' : '.');
        }
        return builder.toString();
    }

    /** Creates an instance without storage; fields are filled in by the caller (see clone). */
    public BitArray(int i) {}
}
