package color

import android.graphics.Color
import com.google.android.gms.tasks.OnCanceledListener

/**
 * Colour and theme-name parsing plus small list and string helpers. As a listener it ignores a
 * cancelled task.
 */
class ColorParser : OnCanceledListener {

    override fun onCanceled() {
    }

    companion object {
        /**
         * Parses "#RRGGBB" or "#AARRGGBB" (and the named colours Color knows); null or
         * unparsable text gives 0, which draws as transparent.
         */
        @JvmStatic
        fun parseColor(color: String?): Int {
            if (color.isNullOrEmpty()) {
                return 0
            }
            return try {
                Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                0
            }
        }

        /**
         * Reads a theme name: "light" is mode 1, "dark" mode 2, anything else 0.
         */
        @JvmStatic
        fun parse(themeName: String?): Int {
            return when (themeName?.lowercase()) {
                "light" -> 1
                "dark" -> 2
                else -> 0
            }
        }

        @JvmStatic
        fun format(themeMode: Int): String {
            return when (themeMode) {
                1 -> "light"
                2 -> "dark"
                else -> "system"
            }
        }

        @JvmStatic
        fun concat(first: String, second: String): String = first + second

        /**
         * The element fromEnd places from the end: 1 is the last one.
         */
        @JvmStatic
        fun getFromEnd(list: List<*>, fromEnd: Int): Any? = list[list.size - fromEnd]

        @JvmStatic
        fun fromEnd(list: List<*>, fromEnd: Int): Any? = getFromEnd(list, fromEnd)

        @JvmStatic
        fun get(list: List<*>, fromEnd: Int): Any? = getFromEnd(list, fromEnd)
    }
}
