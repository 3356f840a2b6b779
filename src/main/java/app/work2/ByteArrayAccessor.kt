package app.work2

class ByteArrayAccessor(
    val values: Array<Any?>,
) : Function1<Int, Byte> {
    /**
     * Returns values[index] as a Byte. An index out of range or an element that is not a Byte throws.
     */
    override fun invoke(index: Int): Byte {
        return this.values[index] as Byte
    }
}
