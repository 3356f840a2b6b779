package com.instabug.apm.webview.webview_trace.util

/**
 * Normalizes raw URL input by ensuring it carries an explicit scheme.
 *
 * - A valid `scheme://…` prefix (e.g. `https://`, `http://`, `ftp://`) is kept as-is.
 * - `null` input is passed through unchanged.
 * - Anything else is treated as a scheme-less host / path (typos, bare hosts like `www.google.com`
 *   or `google.com`, host:port authorities) and gets `https://` prepended.
 */
internal class UrlSchemeNormalizer : b {

    override fun invoke(url: String?): String? =
        url?.let(::withDefaultScheme)

    /**
     * Prepends `https://` only when [url] lacks a URI scheme. A scheme is an ASCII alpha start,
     * then alphanumerics / `+` / `.` / `-`, followed by `://`.
     */
    private fun withDefaultScheme(url: String): String {
        val hasExplicitScheme =
            Regex(SCHEME_PATTERN, RegexOption.IGNORE_CASE).containsMatchIn(url)
        return if (hasExplicitScheme) url else "https://$url"
    }

    companion object {
        private const val SCHEME_PATTERN = "^[a-z][a-z0-9+.-]*://.*"
    }
}
