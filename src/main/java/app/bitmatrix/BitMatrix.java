/*
 * Stores a fixed-size two-dimensional bit grid row by row in one int array, with each row padded
 * to rowStride whole words. A cell read uses the same packing as the bit array: bit x of a row
 * sits in word x/32 at position x & 31. Equality and hashing cover width, height, stride and every
 * word.
 */
package app.bitmatrix;

import app.work2.HashCombiner;

import java.util.Arrays;

public final class BitMatrix implements Cloneable {
    public final int width;
    public final int height;
    public final int rowStride;
    public final int[] bits;

    public BitMatrix(int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Both dimensions must be greater than 0");
        } else {
            this.width = width;
            this.height = height;
            // Rounds the width up to whole 32-bit words, so width 33 gives a stride of 2.
            this.rowStride = (width + 31) / 32;
            this.bits = new int[this.rowStride * height];
        }
    }

    /**
     * Adopts the given array and stride as they are, with no copy and no check against the
     * dimensions. Clone relies on this after copying the array itself.
     */
    public BitMatrix(int[] bits, int width, int height, int rowStride) {
        this.width = width;
        this.height = height;
        this.rowStride = rowStride;
        this.bits = bits;
    }

    public final boolean get(int x, int y) {
        // With stride 2, cell x = 40, y = 1 is in word 1 * 2 + 1 = 3 at bit 8.
        int offset = y * this.rowStride + (x / 32);
        return (bits[offset] >>> (x & 31) & 1) != 0;
    }

    @Override
    public final Object clone() {
        int[] copiedBits = this.bits.clone();
        return new BitMatrix(copiedBits, this.width, this.height, this.rowStride);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitMatrix)) {
            return false;
        }
        BitMatrix matrix = (BitMatrix) obj;
        return this.width == matrix.width
                && this.height == matrix.height
                && this.rowStride == matrix.rowStride
                && Arrays.equals(this.bits, matrix.bits);
    }


    @Override
    public final int hashCode() {
        int hashNum = this.width;
        hashNum = HashCombiner.combine(hashNum, 31, hashNum, 31);
        hashNum = (this.height + hashNum) * 31 + this.rowStride;
        hashNum = hashNum * 31 + Arrays.hashCode(this.bits);
        return hashNum;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder((width + 1) * height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each cell prints as two characters and each row ends with a newline, so the
                // builder's initial size is only a starting capacity.
                stringBuilder.append(this.get(x, y) ? "X " : "  ");
            }
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }
}
