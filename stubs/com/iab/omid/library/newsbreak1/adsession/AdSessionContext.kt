// Stand-in for OMID's AdSessionContext (OMID is not served): the partner, the OM script and the
// verification scripts of a native session, or the web view of an HTML one.
package com.iab.omid.library.newsbreak1.adsession

import android.webkit.WebView

class AdSessionContext private constructor(
    val partner: Partner,
    val webView: WebView?,
    val omidJsScriptContent: String,
    val verificationScriptResources: List<VerificationScriptResource>,
    val contentUrl: String?,
    val customReferenceData: String?
) {
    companion object {
        @JvmStatic
        fun createNativeAdSessionContext(
            partner: Partner,
            omidJsScriptContent: String,
            verificationScriptResources: List<VerificationScriptResource>,
            contentUrl: String?,
            customReferenceData: String?
        ): AdSessionContext =
            AdSessionContext(partner, null, omidJsScriptContent, verificationScriptResources, contentUrl, customReferenceData)

        @JvmStatic
        fun createHtmlAdSessionContext(
            partner: Partner,
            webView: WebView,
            contentUrl: String?,
            customReferenceData: String?
        ): AdSessionContext =
            AdSessionContext(partner, webView, "", emptyList(), contentUrl, customReferenceData)
    }
}
