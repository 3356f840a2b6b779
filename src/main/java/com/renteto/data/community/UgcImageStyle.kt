/*
 * Maps image layout styles to integer codes 0–4 and back; each object has a fixed value, and
 * fromValue picks the object for a code.
 */
package com.renteto.data.community

sealed interface UgcImageStyle {
    val value: Int

    /**
     * Code 0 and every unrecognised code map to this object.
     */
    object None : UgcImageStyle {
        override val value: Int get() = 0
    }

    /**
     * 单图横图
     */
    object SingleHorizontal : UgcImageStyle {
        override val value: Int get() = 1
    }

    /**
     * 多图，第一张横图
     */
    object MultiFirstHorizontal : UgcImageStyle {
        override val value: Int get() = 2
    }

    /**
     * 单图竖图
     */
    object SingleVertical : UgcImageStyle {
        override val value: Int get() = 3
    }

    /**
     * 多图，第一张竖图
     */
    object MultiFirstVertical : UgcImageStyle {
        override val value: Int get() = 4
    }

    companion object {
        fun fromValue(value: Int): UgcImageStyle {
            // Codes outside 0–4, such as 7, fall back to None, so reading value afterwards gives
            // 0, not 7.
            return when (value) {
                0 -> None
                1 -> SingleHorizontal
                2 -> MultiFirstHorizontal
                3 -> SingleVertical
                4 -> MultiFirstVertical
                else -> None
            }
        }
    }
}
