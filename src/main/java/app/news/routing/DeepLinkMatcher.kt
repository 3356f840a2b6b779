package app.news.routing

import android.net.Uri
import java.util.regex.Pattern

/**
 * Conditions of one route: each list that is set must accept the uri (scheme, host, whole path
 * against the pattern, path prefix).
 */
class DeepLinkMatcher {

    private val schemes = HashSet<String>()
    private val hosts = HashSet<String>()
    private var pattern: Pattern? = null
    private val paths = ArrayList<String>()

    fun schemes(vararg values: String) {
        values.forEach { schemes.add(it.lowercase()) }
    }

    fun hosts(vararg values: String) {
        values.forEach { hosts.add(it.lowercase()) }
    }

    fun pattern(value: Pattern) {
        pattern = value
    }

    /**
     * Path prefixes, segment by segment: "*" accepts any segment and a segment starting with "^" is
     * a regular expression.
     */
    fun paths(vararg values: String) {
        paths.addAll(values)
    }

    fun matches(uri: Uri): Boolean {
        if (schemes.isNotEmpty() && uri.scheme?.lowercase() !in schemes) {
            return false
        }
        if (hosts.isNotEmpty() && uri.host?.lowercase() !in hosts) {
            return false
        }
        val path = uri.path ?: ""
        val regex = pattern
        if (regex != null && !regex.matcher(path).matches()) {
            return false
        }
        if (paths.isNotEmpty() && paths.none { startsWithSegments(path, it) }) {
            return false
        }
        return true
    }

    private fun startsWithSegments(path: String, prefix: String): Boolean {
        val segments = path.split('/').filter { it.isNotEmpty() }
        val wanted = prefix.split('/').filter { it.isNotEmpty() }
        if (segments.size < wanted.size) {
            return false
        }
        return wanted.indices.all { i ->
            val want = wanted[i]
            when {
                want == "*" -> true
                want.startsWith("^") -> Pattern.matches(want.substring(1), segments[i])
                else -> want == segments[i]
            }
        }
    }
}
