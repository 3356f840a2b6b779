package app.headers

/**
 * Each call builds a new URL from this string; nothing is cached.
 */
public fun String.toUrl(): URL {
    return URL(this)
}
