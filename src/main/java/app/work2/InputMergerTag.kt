/*
 * Holds a constant ID and passes "InputMerger" to Logger2.tagWithPrefix when first loaded.
 */
package app.work2

object InputMergerTag {
    @JvmField
    val ID: Int = 0

    init {
        Logger2.tagWithPrefix("InputMerger")
    }
}
