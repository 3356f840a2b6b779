/*
 * Holds a constant ID and passes "Data" to Logger2.tagWithPrefix when first loaded.
 */
package app.work2

object DataTag {
    @JvmField
    val ID: Int = 0

    init {
        Logger2.tagWithPrefix("Data")
    }
}
