package app.headers

/**
 * Read once when the object is first used. A missing property, or any value other than "true" in
 * any letter case, means production.
 */
public object DevelopmentMode {
    /**
     * Tells whether the current mode is development or production,
     * read from the `io.ktor.development` system property.
     */
    val isDevelopment: Boolean = System.getProperty("io.ktor.development")?.toBoolean() ?: false

}
