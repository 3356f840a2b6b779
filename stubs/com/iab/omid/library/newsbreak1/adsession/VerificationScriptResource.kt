// Stand-in for OMID's VerificationScriptResource (OMID is not served): a verification script URL.
package com.iab.omid.library.newsbreak1.adsession

import java.net.URL

class VerificationScriptResource private constructor(val resourceUrl: URL, val vendorKey: String?, val verificationParameters: String?) {
    companion object {
        @JvmStatic
        fun createVerificationScriptResourceWithoutParameters(resourceUrl: URL): VerificationScriptResource =
            VerificationScriptResource(resourceUrl, null, null)
    }
}
