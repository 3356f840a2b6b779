/*
 * Holds a row or column child's weight, fill flag and optional cross-axis alignment, with value
 * equality over all three. Weight is compared with Float.compareTo, so NaN equals NaN and 0f
 * differs from -0f, which agrees with Float.hashCode.
 */
package ui.layout

class RowColumnParentData(
    var weight: Float = 0f,
    var fill: Boolean = true,
    var crossAxisAlignment: CrossAxisAlignment? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowColumnParentData) return false

        if (weight.compareTo(other.weight) != 0) return false
        if (fill != other.fill) return false
        if (crossAxisAlignment != other.crossAxisAlignment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = weight.hashCode()
        result = 31 * result + fill.hashCode()
        // A null alignment contributes 0 to the hash.
        result = 31 * result + (crossAxisAlignment?.hashCode() ?: 0)
        // The flow layout data is always null and adds nothing beyond this factor.
        result = 31 * result
        return result
    }

    override fun toString(): String =
        "RowColumnParentData(weight=$weight, fill=$fill, " +
            "crossAxisAlignment=$crossAxisAlignment, flowLayoutData=null)"
}
