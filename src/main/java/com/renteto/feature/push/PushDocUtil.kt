/*
 * Caches News objects as files named by docId in the app's external cache directory, or in the
 * internal cache directory when the external one is missing. A read returns null when no directory
 * is available or the stored object is not a News.
 */
package com.renteto.feature.push

import android.text.TextUtils
import app.focus.AssetReader
import com.renteto.ParticleApplication
import com.renteto.data.News

object PushDocUtil {
    //获取存储的文件夹
    private fun getPushDocFilePath(): String {
        var filePath: String
        val externalCacheDir = ParticleApplication.instance.getExternalCacheDir()
        // The external directory is used only if it exists.
        filePath = if (externalCacheDir != null && externalCacheDir.exists()) externalCacheDir.path else ""
        if (!TextUtils.isEmpty(filePath)) {
            return filePath
        }
        val dir = ParticleApplication.instance.cacheDir
        if (dir.exists()) {
            filePath = dir.path
        }
        // This is empty when neither directory exists, and callers then skip file access.
        return filePath
    }

    //读取本地文件
    fun readPushDocFromFile(docId: String): News? {
        val path: String = getPushDocFilePath()
        if (!TextUtils.isEmpty(path)) {
            val data = AssetReader.readObjectFromFile( path + "/" + docId)
            if (data is News) {
                return data
            }
        }
        return null
    }

    //保存到文件中
    fun savePushDocToFile(news: News): Boolean {
        val path: String = getPushDocFilePath()
        // A News with an empty docId is not written, and false is returned.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(news.docId)) {
           return AssetReader.writeObjectToFile(news, path + "/" + news.docId)
        }
        return false
    }
}
