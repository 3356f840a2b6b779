/*
 * Defines the base of the color spaces. Subclasses supply the conversions to and from a connection
 * space and the per-component ranges, and the defaults here are built on those two conversions.
 * The name, model and id fix both identity and hashing.
 */
package app.colorspace

import app.graphics.ColorFactory
import app.work2.HashCombiner

/**
 * The constructor rejects an empty name and any id outside -1 to 63.
 */
abstract class ColorSpace(
    val name: String,
    val model: Long,
    val id: Int
) {
    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        require(id in -1..63) { "The id must be between -1 and 63" }
    }
    abstract fun fromConnectionSpace(values: FloatArray): FloatArray

    abstract fun toConnectionSpace(values: FloatArray): FloatArray

    /**
     * Converts all three inputs and keeps only the third converted component.
     */
    open fun toConnectionComponent(f: Float, f2: Float, f3: Float): Float {
        return toConnectionSpace(floatArrayOf(f, f2, f3))[2]
    }

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    open fun isUnbounded() = false

    /**
     * Component 0's raw float bits fill the high 32 bits and component 1's fill the low 32. The
     * third component is dropped. The mask keeps a negative low word from sign-extending over the
     * high half.
     */
    open fun toPackedLong(r: Float, g: Float, b: Float): Long {
        val ret = toConnectionSpace(floatArrayOf(r, g, b))
        val r = ret[0].toRawBits().toLong() shl 32
        val g = (ret[1].toRawBits().toLong() and 0xffffffffL)
        return r or g
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ColorSpace
        if (id != other.id) return false
        if (name != other.name) return false

        // Equal spaces need the same runtime class, id, name and a matching model. hashCode mixes
        // the same three fields.
        return ColorModels.areEqual(model, other.model)
    }

    open fun convertTo(r: Float, g: Float, b: Float, alpha: Float, colorSpace: ColorSpace): Long {
        // The array length comes from the upper 32 bits of model, which must be at least 3 for the
        // three writes below.
        val values = FloatArray((model shr 32).toInt())
        values[0] = r
        values[1] = g
        values[2] = b
        val array = fromConnectionSpace(values)
        return ColorFactory.create(array[0], array[1], array[2], alpha, colorSpace)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = HashCombiner.combine(result * 31, model, 31) + id
        return result
    }

    final override fun toString(): String {
        return "$name (id=$id, model=${ColorModels.nameOf(model)})"
    }
}
