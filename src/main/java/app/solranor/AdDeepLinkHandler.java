/*
 * Serves three roles. It handles a deferred app link fetched through the Facebook app links
 * library, matches native ad cards whose type is "aps", and creates feed view holders by kind. For
 * a deferred link, it copies the campaign, color and zip query parameters into app state and
 * preferences and records Facebook Ads as the install source. It then reports the link to the
 * event uploaders and fires the device and install requests, in that order.
 */
package app.solranor;

import color.ColorParser;

import feed.adapter.BaseViewHolder;

import analytics.EventUploader;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.facebook.applinks.AppLinkData;
import com.renteto.ParticleApplication;
import com.renteto.api.account.CreateDeviceApi;
import com.renteto.api.account.CreateDeviceNewApi;
import com.renteto.api.account.DeviceInfoApi;
import com.renteto.api.account.InstallInfoApi;
import com.renteto.data.card.NativeAdCard;
import com.renteto.feature.home.local.vh.EmptyDividerVH;
import com.renteto.feature.newsdetail.related.vh.RelatedLocalgptImageItemVH;
import com.renteto.infra.ui.ThemeManager;

import app.feature.AnalyticsIdFetcher;
import app.push.AppState;
import app.util.AppPrefsKt;
import app.util.PreferenceStore;
import events.EventLogger;

public final class AdDeepLinkHandler implements ArticleAdLoader.CardMatcher, BaseViewHolder.Factory2, AppLinkData.CompletionHandler {
    public final int kind;

    /**
     * kind matters only to create: 3 selects the divider holder, and any other value selects the
     * image item holder.
     */
    public AdDeepLinkHandler(int i) { this.kind = i; }

    @Override public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        // A null link, or a link without a target URI, is ignored and leaves app state unchanged.
        if (appLinkData != null) {
            Uri targetUri = appLinkData.getTargetUri();

            if (targetUri != null) {
                try {
                    String campaignParam = targetUri.getQueryParameter("campid");

                    // An empty campid is treated like an absent one, so the previous campaign id
                    // stays.
                    if (campaignParam != null && campaignParam.length() > 0) {
                        AppState.campaignId = campaignParam;
                        if (campaignParam.length() > 0) {
                            EventUploader.trackJsonField(campaignParam, "camId");
                        }
                    }

                    String colorParam = targetUri.getQueryParameter("color");

                    if (colorParam != null && colorParam.length() > 0) {
                        int parsedColor = ColorParser.parse(colorParam);
                        // A parse result of 0, or a color equal to the current default theme mode,
                        // changes and tracks nothing. Otherwise the color becomes the default
                        // theme mode and is reported in ColorParser's format.
                        if (parsedColor != 0 && parsedColor != ThemeManager.defaultThemeMode) {
                            ThemeManager.defaultThemeMode = parsedColor;
                            EventUploader.trackJsonField(ColorParser.format(parsedColor), "theme");
                        }
                    }

                    String zipParam = targetUri.getQueryParameter("zip");

                    if (zipParam != null && zipParam.length() > 0) {
                        // The zip becomes both the Facebook post code and the general post code,
                        // in memory and in two preference stores.
                        AppState.fbPostCode = zipParam;
                        PreferenceStore.putString("pa_FBPostCode", zipParam);
                        AppState.postCode = zipParam;
                        AppPrefsKt.putString("deeplink_post_code", zipParam);
                    }

                    AppState.setAdSource("Facebook Ads", true);
                    AppState.setDeepLink(targetUri.toString());
                    EventUploader.trackJsonField(targetUri.toString(), "deferredLink");
                    EventUploader.trackQuery(targetUri.toString(), "");
                    // Stored before the install-info request below is dispatched.
                    InstallInfoApi.setDeferredLink(targetUri.toString());
                    EventLogger.logDeepLinkReferrer("Facebook Ads", targetUri.toString(), "fb");

                    CreateDeviceNewApi createDeviceNewApi = new CreateDeviceNewApi(null);
                    // The new-device request gets the source name, link and short source code
                    // before it is sent. The next three requests go out without extra data.
                    createDeviceNewApi.setDeferredLink("Facebook Ads", targetUri.toString(), "fb");
                    createDeviceNewApi.dispatch();

                    new CreateDeviceApi(null).dispatch();
                    new DeviceInfoApi(null).dispatch();
                    new InstallInfoApi(null).dispatch();

                    AnalyticsIdFetcher.fetchAppInstanceId();
                } catch (Exception ex) {
                    ParticleApplication instance = ParticleApplication.instance;
                    Log.e("AdDeepLinkHandler", "Failed to apply deferred app link", ex);
                }
            }
        }
    }

    @Override public boolean matches(NativeAdCard nativeAdCard) { return nativeAdCard.adType.equals("aps"); }
    @Override public BaseViewHolder create(View view) {
        switch (this.kind) {
            case 3:  return new EmptyDividerVH(view);
            default: return new RelatedLocalgptImageItemVH(view);
        }
    }
}
