package urls

import app.config2.AppConfigHolder
import app.misc.CommunityPolicyUrls

/**
 * Addresses of the policy pages the report flow opens in its web view: the terms of the current
 * setting locale (they hold the copyright policy) and the community guidelines.
 */
object InfoUrl {
    @JvmStatic
    fun getCopyRightPolicyTerms(): String = AppConfigHolder.Factory.getForLocale().termsUrl

    @JvmStatic
    fun getCommentCommunityGuidelines(): String = CommunityPolicyUrls.getCommunityPolicyUrl()
}
