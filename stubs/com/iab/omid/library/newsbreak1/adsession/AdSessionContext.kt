// Stand-in for OMID's AdSessionContext (OMID is not served): the partner, the OM script and the
// verification scripts of a native session.
package com.iab.omid.library.newsbreak1.adsession

class AdSessionContext private constructor(
    val partner: Partner,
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
            AdSessionContext(partner, omidJsScriptContent, verificationScriptResources, contentUrl, customReferenceData)
    }
}
