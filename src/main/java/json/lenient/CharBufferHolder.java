/*
 * Pairs a resettable char-array buffer with an int position that starts at zero.
 */
package json.lenient;

import org.jetbrains.annotations.NotNull;

import buffers.ResettableBuffer;

public class CharBufferHolder
{
    @NotNull
    public final ResettableBuffer<char[]> charBuffer;
    public int position;

    public CharBufferHolder() {
        this.charBuffer = new ResettableBuffer<char[]>();
        this.position = 0;
    }
}
