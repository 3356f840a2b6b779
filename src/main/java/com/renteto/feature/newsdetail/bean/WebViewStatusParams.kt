/*
 * Accumulates console errors and web view load errors in two mutable string lists.
 */
package com.renteto.feature.newsdetail.bean

class WebViewStatusParams {
    val consoleErrorList = mutableListOf<String>()
    val webViewReceivedError = mutableListOf<String>()
}
