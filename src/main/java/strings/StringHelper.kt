package strings

/** Text forms of values read from bundles and extras. */
object StringHelper {

    /** The value's text, "null" for a missing value. */
    @JvmStatic
    fun valueOf(value: Any?): String = value.toString()
}
