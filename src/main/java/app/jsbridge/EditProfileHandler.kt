/*
 * Opens the edit-profile screen from the page's context, reports an offline editProfile event,
 * then finishes the hosting activity. The callback is never answered.
 */
package app.jsbridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import ads.events.EventReporterBase
import app.dispatch2.ActionTarget
import app.dispatch2.ApiCallback
import com.renteto.feature.profile.v1.EditProfileActivity
import org.json.JSONObject

class EditProfileHandler : ActionTarget {

    override fun perform(view: WebView?, json: JSONObject?, callback: ApiCallback?) {
        val intent = Intent(view?.context, EditProfileActivity::class.java)
        view?.context?.startActivity(intent)
        EventReporterBase.reportOfflineEvent("editProfile")
        // The context must be an Activity, or the cast below throws.
        val context: Context? = view!!.context
        (context as Activity).finish()
    }
}
