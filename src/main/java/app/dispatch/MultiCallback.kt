package app.dispatch

/**
 * A string helper the app calls statically: three values appended to a builder, whose whole
 * contents are then returned (icon URLs, temp file paths, messages).
 */
class MultiCallback(private val kind: Int) {

    companion object {

        /**
         * Returns everything in builder after the three values, including what it held before.
         */
        @JvmStatic
        fun appendThree(builder: StringBuilder, first: String?, second: String?, third: String?): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }
    }
}
