package com.renteto.common.service

import android.content.Context
import android.content.pm.ProviderInfo
import androidx.core.content.FileProvider

/**
 * Shares the app's cached photos (camera captures for the avatar and for posts) with the camera app
 * through content uris; res/xml/nb_file_paths lists the shared folders.
 */
class NBFileProvider : FileProvider() {
    /** FileProvider's attachInfo (it reads the shared paths), as app.misc.FileProviderIdleHandler runs it off the main thread. */
    fun attachInfoInBackground(context: Context, info: ProviderInfo) {
        super.attachInfo(context, info)
    }

    companion object {
        @JvmStatic
        fun getAuthority(context: Context): String = context.packageName + ".fileprovider"
    }
}
