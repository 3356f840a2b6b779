/*
 * Opens a comment list for the news item in "doc", as a popup activity or as a full list page,
 * chosen by config.page, which defaults to popup. Optional config values add a theme, open the
 * add-comment input and prefill its text. The screen starts through ActivityResultRouter with a
 * CommentResultCallback, which answers the page when the screen closes. The host is told the
 * comment widget is visible before launch, and that callback reports it hidden again.
 */
package app.jsbridge

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.webkit.WebView
import app.dispatch2.ActionTarget
import app.dispatch2.ApiCallback
import app.dispatch2.JsBridge
import app.navigation.ActivityResultRouter
import app.util.JsonUtils
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.comment.PopCommentListActivity
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.widgets.WidgetVisibilityListener
import org.json.JSONObject

class ShowCommentHandler : ActionTarget {

    override fun perform(view: WebView, json: JSONObject?, callback: ApiCallback?) {
        val news = News.fromJSON(json?.optJSONObject("doc"))
        if (news == null) {
            (callback as JsBridge.ResponseSender).fail("No news data found for show comment", null)
            return
        }
        val config = json?.optJSONObject("config")
        val theme = JsonUtils.optStringWithDefault(config, "theme", "")
        // Any page value other than "popup" selects the full list, which gets docid and news
        // extras.
        val style = JsonUtils.optStringWithDefault(config, "page", "popup")
        val isKeyboard = JsonUtils.optBoolean(config, "keyboard", false)
        // An absent comment leaves content null, which TextUtils.isEmpty treats as empty.
        val content = JsonUtils.optStringWithDefault(config, "comment", null)

        val intent: Intent
        if ("popup" == style) {
            intent = PopCommentListActivity.getLaunchIntent(view.context, news)
        } else {
            intent = IntentBuilder.buildCommentList(view.context).putExtra("docid", news.docid)
                .putExtra("news", news)
        }
        // Both styles report the bridge as their source; the comment page's events read it.
        intent.putExtra("actionSrc", "opCommentBridge")
        if (!TextUtils.isEmpty(theme)) {
            intent.putExtra("theme_str", theme)
        }
        val ctx = view.context
        if (ctx is WidgetVisibilityListener) {
            (ctx as WidgetVisibilityListener).onWidgetVisibilityChanged("comment", true, null)
        }
        if (isKeyboard) {
            intent.putExtra("launch_add_comment", isKeyboard)
        }
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra("add_comment_content", content)
        }
        ActivityResultRouter.INSTANCE.startForResult(view.context, intent, null, CommentResultCallback(view, callback, this))
        // The slide-in animation applies only to the popup style and only when the context is an
        // Activity. It follows the start call so it applies to that transition.
        if (view.context is Activity && "popup" == style) {
            (view.context as Activity).overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.keep_normal)
        }
    }
}
