package app.headers

import java.net.URL

/**
 * Parses the string with java.net.URL, which throws MalformedURLException on bad input.
 */
public fun String.toUrl(): URL {
    return URL(this)
}
