/*
 * Reads install-referrer data from one of two content providers, decrypts it and uploads it as an
 * analytics event. fetch uses the first provider authority that resolves and queries it, with the
 * app id string resource added to the path. It reads the first row and passes the referrer column
 * to ReferrerDecoder. The resulting JSON is flattened into "fbod-" prefixed keys and sent through
 * EventUploader on the main dispatcher. Any exception is printed, and the cursor is closed in
 * every case.
 */
package app.feature

import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.feature.guide.RootActivity
import android.database.Cursor
import android.net.Uri
import kotlinx.coroutines.withContext
import org.json.JSONObject
import analytics.EventUploader
import dispatchers.AppDispatchers

class InstallReferrerFetcher(
    private val activity: RootActivity,
) {
    suspend fun fetch() {
        var c: Cursor? = null
        try {
            val projection = arrayOf("install_referrer", "is_ct", "actual_timestamp")

            // The first authority wins when both resolve; if neither resolves, fetch returns
            // before any query and the finally block sees a null cursor.
            val providerUri = when {
                activity.packageManager.resolveContentProvider("com.facebook.katana.provider.InstallReferrerProvider", 0) != null ->
                    Uri.parse("content://com.facebook.katana.provider.InstallReferrerProvider/${ParticleApplication.instance.getString(R.string.fb_init_app_id)}")

                activity.packageManager.resolveContentProvider("com.instagram.contentprovider.InstallReferrerProvider", 0) != null ->
                    Uri.parse("content://com.instagram.contentprovider.InstallReferrerProvider/${ParticleApplication.instance.getString(R.string.fb_init_app_id)}")

                else -> return
            }

            c = activity.contentResolver.query(providerUri, projection, null, null, null)
            // Nothing is uploaded when the query returns null or no rows, and only the first row
            // is read.
            c?.takeIf { it.moveToFirst() }?.let { cursor ->
                val referrerIdx = cursor.getColumnIndex("install_referrer")
                val actualIdx = cursor.getColumnIndex("actual_timestamp")
                val isCtIdx = cursor.getColumnIndex("is_ct")

                val encryptedData = cursor.getString(referrerIdx)
                val actualTimestamp = cursor.getLong(actualIdx)
                val isCt = cursor.getInt(isCtIdx)

                val decrypted = ReferrerDecoder.decryptReferrer(encryptedData)
                val json = JSONObject(decrypted)

                // Only the upload is switched to the main dispatcher; the query and decryption run
                // in the caller's context.
                withContext(AppDispatchers.main) {
                    val params = HashMap<String, Any>()
                    params["fbod-actualTimestamp"] = actualTimestamp
                    params["fbod-isCT "] = isCt
                    // Every JSON value is read as a string; a JSON key named actualTimestamp would
                    // replace the fixed entry above because it is written later.
                    json.keys().forEach { key ->
                        val value = json.optString(key)
                        params["fbod-$key"] = value
                    }
                    EventUploader.trackMap(params, false)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            c?.close()
        }
    }
}
