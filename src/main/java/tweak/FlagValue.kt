package tweak

/**
 * A dev-mode tweak: where it is listed (category, collection), its name and its value when the
 * tweak was never set.
 */
enum class FlagValue(
    val category: String,
    val collection: String,
    val tweakName: String,
    val default: Any,
) {
    DEBUG_MODE_SERVER_API("Debug Mode", "0 - POPULAR", "Server API", 0),
    DEBUG_MODE_TEST_CHANNEL("Debug Mode", "0 - POPULAR", "Test Channel", false);

    fun config(): TweakConfig = TweakConfig(category, collection, tweakName, default)
}
