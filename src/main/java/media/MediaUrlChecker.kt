package media

import android.text.TextUtils
import android.webkit.URLUtil
import java.util.Locale

/**
 * String checks used before values go into requests and events.
 */
object MediaUrlChecker {
    @JvmStatic
    fun isValid(value: String?): Boolean = !TextUtils.isEmpty(value)

    @JvmStatic
    fun isNotEmpty(value: String?): Boolean = !TextUtils.isEmpty(value)

    // Only http and https addresses can be sent as a media link.
    @JvmStatic
    fun isValidMediaUrl(url: String?): Boolean = URLUtil.isNetworkUrl(url)

    @JvmStatic
    @JvmOverloads
    fun join(items: Iterable<*>?, separator: Char = ','): String =
        items?.joinToString(separator.toString()) ?: ""

    @JvmStatic
    fun normalize(key: String): String = key.trim().lowercase(Locale.US)
}
