/*
 * Bridge action that turns the "options" JSON array into NewsPreferenceCardsOption objects and, in
 * "single" select mode, shows their names in a bottom sheet whose choice is answered through
 * SelectOptionCallback. Nothing is shown, and the callback gets no reply, when the mode differs,
 * no options arrive or the WebView context is not a FragmentActivity.
 */
package app.jsbridge

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.dispatch2.ActionTarget
import app.dispatch2.ApiCallback
import com.renteto.data.video.NewsPreferenceCardsOption
import com.renteto.feature.nia.ui.ItemsBottomSheetDialog
import org.json.JSONObject

class SelectPreferenceHandler : ActionTarget {
    override fun perform(v: WebView?, param: JSONObject?, callback: ApiCallback?) {
        val activity = v?.context as? FragmentActivity
        val selectMode = param?.optString("select_mode")
        val options = ArrayList<NewsPreferenceCardsOption>()
        val optionJo = param?.optJSONArray("options")
        // optString yields an empty string for a missing key, so display_name is never null here
        // and the later non-null assertions hold.
        optionJo?.apply {
            for (i in 0 until length()) {
                options.add(NewsPreferenceCardsOption().apply {
                    display_name = optJSONObject(i).optString("display_name")
                    value = optJSONObject(i).optString("value")
                })
            }
        }
        // The match is case-sensitive, so "Single" shows nothing.
        if (selectMode.equals("single", ignoreCase = false) && options.isNotEmpty()) {
            activity?.let {
                val fm = activity.supportFragmentManager
                val items: List<String>
                // Only the first two options are listed, so a third or later option can never be
                // picked.
                if (options.size >= 2) {
                    items = listOf(
                        options[0].display_name!!,
                        options[1].display_name!!
                    )
                } else {
                    // Reached only with exactly one option; an empty list is ignored above.
                    items = listOf(options[0].display_name!!)
                }
                val selectOptionCallback = SelectOptionCallback(options, callback)
                val sheet = ItemsBottomSheetDialog(items, selectOptionCallback)
                sheet.show(fm, "ItemsBottomSheetDialog")
            }
        }
    }
}
