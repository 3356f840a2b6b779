/*
 * Takes the string result of a ValueCallback and marks the load params alive only when that string
 * is exactly "true".
 */
package app.jsbridge

import android.webkit.ValueCallback
import com.renteto.feature.newsdetail.bean.WebViewLoadParams
import com.renteto.feature.newsdetail.whitechecker.NewsWebWhiteChecker

class AliveCheckCallback(private val loadData: WebViewLoadParams) : ValueCallback<String> {
    override fun onReceiveValue(result: String) {
        val alive = "true" == result
        loadData.isAlive = alive
        NewsWebWhiteChecker.TAG
    }
}
