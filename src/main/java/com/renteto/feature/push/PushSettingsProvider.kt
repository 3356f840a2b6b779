/*
 * Answers one cross-process query through ContentProvider.call: the method name "getPushEnabled"
 * returns a Bundle with the NotificationSettings isSystemEnabled flag under "enabled". The query,
 * insert, update, delete and getType overrides return null or zero, so the provider serves no
 * rows.
 */
package com.renteto.feature.push

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

class PushSettingsProvider : ContentProvider() {
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Exact, case-sensitive match; any other method name goes to the base
        // ContentProvider.call.
        if (method == "getPushEnabled") {
            return Bundle().apply {
                putBoolean("enabled", NotificationSettings.getInstance().isSystemEnabled)
            }
        }
        return super.call(method, arg, extras)
    }

    override fun onCreate(): Boolean = false

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0
}
