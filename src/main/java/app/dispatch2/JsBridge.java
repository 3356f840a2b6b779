/*
 * Exposes a native action dispatcher to page JavaScript as the window object NBJS. A page calls
 * callNative with a JSON request naming an action and a callback function. The bridge looks the
 * action up in a static registry shared by all bridges and posts the work to the WebView's thread.
 * A ResponseSender then answers by evaluating callback(json) in the page. attach must run on a
 * WebView before its page can call in, and of reuses a bridge already attached.
 */
package app.dispatch2;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.common.VariantHandler;
import app.focus.DarkModeManager;
import app.handlers.ClickHandler;
import app.jsbridge.AdSlotLoader;
import app.jsbridge.ClearPopupHandler;
import app.jsbridge.DomRenderHandler;
import app.jsbridge.EditProfileHandler;
import app.jsbridge.FileCacheAndLocationHandler;
import app.jsbridge.ImageSlideHandler;
import app.jsbridge.JournalistSheetBridgeHandler;
import app.jsbridge.LoadedNotifyHandler;
import app.jsbridge.LoginRequestHandler;
import app.jsbridge.LoginStatusHandler;
import app.jsbridge.BridgeUtils;
import app.jsbridge.SocialFollowHandler2;
import app.jsbridge.ModeHelper;
import app.jsbridge.MultiActionHandler;
import app.jsbridge.NbRequestHandler;
import app.jsbridge.NoDataLoader;
import app.jsbridge.OpenBrowserHandler;
import app.jsbridge.ShowCommentHandler;
import app.jsbridge.OpenCrimeMapHandler;
import app.jsbridge.OpenFeedbackHandler;
import app.jsbridge.OpenPushSettingsHandler;
import app.jsbridge.OpenSearchLocationHandler;
import app.jsbridge.OpenSexOffenderHandler;
import app.jsbridge.OpenWebPageForResultHandler;
import app.jsbridge.OpenWebPageHandler;
import app.jsbridge.PageJsFinishedHandler;
import app.jsbridge.PageRenderStartHandler;
import app.jsbridge.PermissionStatusHandler;
import app.jsbridge.PickImageHandler;
import app.jsbridge.RefreshChannelsHandler;
import app.jsbridge.ResizeViewHandler;
import app.jsbridge.SelectPreferenceHandler;
import app.jsbridge.SetArticleAnchorHandler;
import app.jsbridge.SetDarkModeHandler;
import app.jsbridge.SetFontSizeHandler;
import app.jsbridge.ShareAppHandler;
import app.jsbridge.ShareToOptionHandler;
import app.jsbridge.SocialFollowHandler;
import app.jsbridge.ThumbUpBridgeHandler;
import app.jsbridge.ToolbarVisibilityHandler;
import app.jsbridge.UtilityBridgeHandler;
import app.keyinput.PlaceAndImageHandler;
import app.work2.BaseParser;
import app.ui.util.VastElement;

import java.util.HashMap;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge 
{
    /**
     * Maps action names to handlers. It is filled once in the static block and read by callNative,
     * getAllActions and hasAction. Lookups are exact, case-sensitive string matches.
     */
    public static final HashMap<String, ActionHandler> actions = new HashMap<>();
    /**
     * Keeps one bridge per WebView, so repeat calls to of() return the same bridge and its
     * context.
     */
    private static final WeakHashMap<WebView, JsBridge> bridges = new WeakHashMap<>();

    static {
        // Most entries are method references to invoke. These fit ActionHandler's single abstract
        // method, handle, and pass the call on to the target's perform.
        actions.put("getLoginInfo", new LoginStatusHandler()::invoke);
        // Registered as an object rather than a method reference, so this class supplies handle
        // itself.
        actions.put("getDocData", new NoDataLoader());
        actions.put("login", new LoginRequestHandler()::invoke);
        actions.put("share", new ShareAppHandler()::invoke);
        actions.put("close", new ModeHelper(0)::invoke);
        actions.put("clickBadge", new VastElement(1)::invoke);
        actions.put("follow", new SocialFollowHandler()::invoke);
        actions.put("openProfile", new BaseParser(3)::invoke);
        actions.put("pickImage", new PickImageHandler()::invoke);
        actions.put("openWeb", new OpenWebPageHandler()::invoke);
        actions.put("openWebForResult", new OpenWebPageForResultHandler()::invoke);
        actions.put("openBrowser", new OpenBrowserHandler()::invoke);
        actions.put("ccpa", new MultiActionHandler(1)::invoke);
        actions.put("logAmp", new BridgeUtils(0)::invoke);
        actions.put("logNB", new SocialFollowHandler2()::invoke);
        actions.put("selectLocation", new PlaceAndImageHandler(1)::invoke);
        actions.put("showAds", new AdSlotLoader());
        actions.put("selectPrimaryLocation", new OpenSearchLocationHandler()::invoke);
        actions.put("openComment", new ShowCommentHandler()::invoke);
        actions.put("jsBridgeReady", new LoadedNotifyHandler()::invoke);
        actions.put("showBackBtn", new ToolbarVisibilityHandler()::invoke);
        actions.put("onVideoReady", new UtilityBridgeHandler(1)::invoke);
        actions.put("onVideoStatusChange", new ClickHandler(2)::invoke);
        actions.put("nbRequest", new NbRequestHandler()::invoke);
        actions.put("operateDoc", new ThumbUpBridgeHandler()::invoke);
        actions.put("thumbsUp", new MultiActionHandler(0)::invoke);
        actions.put("hasGPSPermission", new PermissionStatusHandler()::invoke);
        actions.put("reqestGPSPermission", new FileCacheAndLocationHandler(0)::invoke);
        actions.put("makeSuggestion", new DarkModeManager(2)::invoke);
        actions.put("setArticleEndPosition", new SetArticleAnchorHandler()::invoke);
        actions.put("changeWebViewHeight", new ResizeViewHandler()::invoke);
        actions.put("onPageStartRender", new PageRenderStartHandler()::invoke);
        actions.put("onPageDomFinished", new DomRenderHandler()::invoke);
        actions.put("onPageJsFinished", new PageJsFinishedHandler()::invoke);
        actions.put("shareInNewsDetail", new ShareToOptionHandler()::invoke);
        actions.put("is3rdHasPopup", new ClearPopupHandler()::invoke);
        actions.put("slideview", new ImageSlideHandler(0)::invoke);
        actions.put("click_event_detail_more_btn", new ClickHandler(1)::invoke);
        actions.put("click_event_detail_location_btn", new UtilityBridgeHandler(0)::invoke);
        actions.put("click_event_detail_time_btn", new VariantHandler(4)::invoke);
        actions.put("set_location", new RefreshChannelsHandler()::invoke);
        actions.put("set_dark_mode", new SetDarkModeHandler()::invoke);
        actions.put("set_font_size", new SetFontSizeHandler()::invoke);
        actions.put("go_safety_map", new OpenCrimeMapHandler()::invoke);
        actions.put("go_sex_offender_map", new OpenSexOffenderHandler()::invoke);
        actions.put("go_feedback", new OpenFeedbackHandler()::invoke);
        actions.put("edit_profile", new EditProfileHandler()::invoke);
        actions.put("go_push_settings", new OpenPushSettingsHandler()::invoke);
        actions.put("showDropdown", new SelectPreferenceHandler()::invoke);
        actions.put("show_media_list", new JournalistSheetBridgeHandler()::invoke);
    }

    public final WebView webView;
    /**
     * Passed to every handler this bridge runs; only webView is filled in here.
     */
    public final BridgeContext context;

    public JsBridge(WebView webView) {
        this.webView = webView;
        final BridgeContext ctx = new BridgeContext();
        ctx.webView = webView;
        this.context = ctx;
    }

    /**
     * Enables JavaScript, then registers the bridge under NBJS. Calling it again on the same
     * WebView creates a fresh bridge, which replaces the earlier map entry.
     */
    public static JsBridge attach(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        JsBridge bridge = new JsBridge(webView);
        webView.addJavascriptInterface(bridge, "NBJS");
        bridges.put(webView, bridge);
        return bridge;
    }

    /** The bridge attached to webView, attaching one first if it has none. */
    public static JsBridge of(WebView webView) {
        JsBridge bridge = bridges.get(webView);
        return bridge != null ? bridge : attach(webView);
    }

    /**
     * Called by page script with a string such as {"action":"share","callback":"onShared"}, and
     * the reply arrives as onShared({...}). Android runs JavascriptInterface methods on a
     * background thread, so the work is posted to the WebView's thread rather than run here.
     */
    @JavascriptInterface
    public void callNative(String jsonParams) 
    {
        JSONObject json = null;
        String action = null;
        String responseCallback = null;

        // Bad JSON is swallowed, leaving json and action null. No action is registered under null,
        // so the unknown-action path runs.
        try {
            json = new JSONObject(jsonParams);
            action = json.optString("action");
            responseCallback = json.optString("callback");
        } catch (JSONException ignored) {
        }

        // Created before routing so both branches below reply through the same callback name.
        final ResponseSender callback = new ResponseSender(responseCallback);
        // A route request names its real action in router; for example,
        // {"action":"route","router":"openWeb"} runs the openWeb handler.
        if ("route".equals(action)) {
            action = json.optString("router");
        }
        
        ActionHandler handler = actions.get(action);
        if (handler == null) {
            // For an unregistered action, DispatchRunnable is posted with the sender and 0 instead
            // of a handler.
            webView.post(new DispatchRunnable(callback, 0));
        } else {
            // The origin check happens later, in ActionRunnable.run on the posted thread.
            webView.post(new ActionRunnable(this, action, handler, json, callback));
        }
    }

    /**
     * Returns every registered name as a JSON array string, such as ["share","login",...]. The
     * order follows HashMap iteration and is not fixed.
     */
    @JavascriptInterface
    public String getAllActions()  {
        final JSONArray actions = new JSONArray();
        // this.actions reaches the static registry, because the local array shadows the plain
        // name.
        for (String act : this.actions.keySet()) {
            actions.put(act);
        }
        return actions.toString();
    }

    /**
     * True only for names in the registry; unlike callNative, it does not resolve route.
     */
    @JavascriptInterface
    public boolean hasAction(String action) {
        return actions.get(action) != null;
    }

    /**
     * Per-request responder that holds the prefix javascript:<callback>. It turns each outcome
     * into a call of that page function with a JSON argument.
     */
    public final class ResponseSender implements ApiCallback
    {
        final StringBuilder buffer = new StringBuilder();
        final WebView webView = JsBridge.this.webView;

        public ResponseSender(String callback) {
            buffer.append("javascript:").append(callback);
        }

        /**
         * The parentheses turn the prefix into a function call: javascript:cb plus ({"success":1})
         * gives javascript:cb({"success":1}).
         */
        public static void appendJson(StringBuilder buffer, JSONObject json) {
            buffer.append("(");
            buffer.append(json.toString());
            buffer.append(")");
        }

        /**
         * Sends {"success":1} after letting callback add fields; a callback that puts "data"
         * yields javascript:cb({"success":1,"data":...}). Any exception, including one thrown by
         * callback, silently drops the reply.
         */
        public void succeed(final JsonCallback callback) 
        {
            try {
                // Works on a copy so the stored prefix stays intact and the sender can answer more
                // than once.
                final StringBuilder builder = new StringBuilder(buffer);
                final JSONObject json = new JSONObject();
                json.put("success", 1);
                if (callback != null) {
                    callback.onResult(json);
                }
                appendJson(builder, json);
                JsBridge.this.webView.evaluateJavascript(builder.toString(), null);
            }
            catch (Exception ignored) {
            }
        }

        /**
         * Works like succeed but with success 0 and an errMsg; fail("denied", null) evaluates
         * javascript:cb({"success":0,"errMsg":"denied"}).
         */
        public void fail(final String msg, final JsonCallback callback) 
        {
            try {
                final StringBuilder buffer = new StringBuilder(this.buffer);
                final JSONObject json = new JSONObject();
                json.put("success", 0);
                json.put("errMsg", msg);
                if (callback != null) {
                    callback.onResult(json);
                }
                appendJson(buffer, json);
                JsBridge.this.webView.evaluateJavascript(buffer.toString(), null);
            }
            catch (Exception ignored) {
            }
        }
    }
}
