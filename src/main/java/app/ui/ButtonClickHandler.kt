package app.ui

/**
 * Fits a name into a comment's name label: names over 24 characters are cut to 21 plus "...", the
 * mark the comment rows look for to move the author label to its second place.
 */
object ButtonClickHandler {
    private const val MAX_LENGTH = 24
    private const val CUT_LENGTH = 21

    @JvmStatic
    fun formatText(text: String?): String? {
        if (text == null || text.length <= MAX_LENGTH) {
            return text
        }
        return text.substring(0, CUT_LENGTH) + "..."
    }
}
