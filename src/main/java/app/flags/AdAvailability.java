/*
 * Exposes ad-related feature switches and an onboarding check as static methods. Each flag method
 * asks FeatureFlags whether its key holds the string "true", and no result is stored in this
 * class.
 */
package app.flags;

import config.FeatureFlags;

import app.util.AppPrefsKt;
import app.util.PreferenceStore;

public final class AdAvailability {

    public static boolean isNewAdsExpire() {
        return FeatureFlags.hasValue("android.new_ads_expire", "true");
    }

    public static boolean isNewCustomTargeting() {
        return FeatureFlags.hasValue("android.new_custom_targeting", "true");
    }


    /** Ads are chosen from the cache by the display context of the slot asking for one. */
    public static boolean isDisplayContextMatchingEnabled() {
        return FeatureFlags.hasValue("android.display_context_matching", "true");
    }

    public static boolean isPrebidEnabled() {
        return FeatureFlags.hasValue("android.prebid_enabled", "true");
    }

    public static boolean isAvailable() {
        return FeatureFlags.hasValue("android.ad_availability", "true");
    }

    public static boolean isPrebidWaitForAll() {
        return FeatureFlags.hasValue("android.prebid_wait_for_all", "true");
    }

    /**
     * Onboarding is needed only while both preferences read false, with a missing key counting as
     * false; setting either one to true ends the requirement.
     */
    public static boolean isOnboardingRequired() {
        return !AppPrefsKt.getBoolean("user_guide_over", false)
                && !PreferenceStore.getBoolean("can_skip_signin", false);
    }
}
