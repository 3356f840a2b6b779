package deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens one of the app's own deep links; the app's router (the activity whose filters take the
 * link) handles it.
 */
object DeepLinkHandler {

    @JvmStatic
    fun open(context: Context, uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.packageName)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
