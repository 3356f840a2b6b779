/*
 * Loads a bundled template file in place of a remote page when one is mapped and present on disk,
 * and the remote URL otherwise. The lookup key is the URL without its query or fragment, and any
 * query is carried over to the file URL.
 */
package com.renteto.feature.widgets

import app.offline.PathMappingRegistry
import app.offline.WebTemplateManager
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import java.io.File

class OfflineNBWebView(context: Context?) : NBWebView(context) {
    fun loadUrlOffline(remoteUrl: String, templateName: String) {
        try {
            val uri = Uri.parse(remoteUrl)
            val query = uri.query
            val path = uri.scheme + "://" + uri.host + uri.path
            val mapping = PathMappingRegistry.pathMappings
            if (mapping[path] != null) {
                val filePath =WebTemplateManager.templateDir(templateName) + "/" + mapping[path]
                if (File(filePath).exists()) {
                    if (TextUtils.isEmpty(query)) {
                        loadUrl("file://$filePath")
                    } else {
                        loadUrl("file://$filePath?$query")
                    }
                    return
                }
            }
        }catch (e: Exception) {
            loadUrl(remoteUrl)
            return
        }
        loadUrl(remoteUrl)
    }
}
