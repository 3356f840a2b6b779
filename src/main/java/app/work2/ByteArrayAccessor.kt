package app.work2

class ByteArrayAccessor(
    val values: Array<Any?>,
) : Function1<Int, Byte> {
    /**
     * Returns values[p1] as a Byte. An index out of range or an element that is not a Byte throws.
     */
    override fun invoke(p1: Int): Byte {
        val any1 = this.values[p1]
        return any1 as Byte
    }
}
