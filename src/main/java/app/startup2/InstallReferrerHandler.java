/*
 * Reads the Play install referrer once per install and turns it into attribution data.
 * connectReferrerClient, run on app creation and each session start, opens an
 * InstallReferrerClient unless ConditionChecker.googleSentFlag is 1; when setup succeeds, the
 * referrer string goes to processReferrer and the connection is then closed. processReferrer sets
 * that flag to 1 in memory and in the "growth-exp" store, then, if no deferred link is known yet,
 * parses the ampersand-separated referrer into media source, campaign, theme colour and post code
 * values and dispatches the referrer, device and install APIs. The flag is loaded from storage on
 * first use, with -1 meaning not yet read.
 */
package app.startup2;

import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.renteto.ParticleApplication;
import com.renteto.api.account.CreateDeviceApi;
import com.renteto.api.account.CreateDeviceNewApi;
import com.renteto.api.account.DeviceInfoApi;
import com.renteto.api.account.InstallInfoApi;
import com.renteto.api.account.SetReferrerApi;
import com.renteto.infra.ui.ThemeManager;

import analytics.EventUploader;
import events.EventLogger;
import app.feature.AnalyticsIdFetcher;
import app.util.AppPrefsKt;
import app.util.PreferenceStore;
import app.util.SpUtils;
import color.ColorParser;
import conditions.ConditionChecker;
import lifecycle.AppLifecycleModule;
import app.push.AppState;

public final class InstallReferrerHandler extends AppLifecycleModule {
    /**
     * Held so the setup callback can read the referrer and end the connection; a non-null value
     * also stops a second connection attempt from this instance.
     */
    public InstallReferrerClient referrerClient;

    public static void processReferrer(app.startup2.InstallReferrerHandler referrerHandler, String referrer) {
        // -1 means not loaded yet; the stored value defaults to 0 when absent.
        if (ConditionChecker.googleSentFlag == -1) {
            ConditionChecker.googleSentFlag = SpUtils.getInstanceWithAppContext("growth-exp").getInt(0, "google-sent");
        }
        // The install referrer is handled only once per install
        if (ConditionChecker.googleSentFlag != 1) {
            // The flag is set before any parsing, so if parsing throws, no later session retries
            // it.
            ConditionChecker.googleSentFlag = 1;
            SpUtils.getInstanceWithAppContext("growth-exp").putInt(1, "google-sent");
            if (!TextUtils.isEmpty(referrer)) {
                EventUploader.trackJsonField(referrer, "install_referrer");
            }
            // Parsing and the API calls happen only when no deferred link was sent before and
            // AppState holds none.
            if (!PreferenceStore.getBoolean("sent_deferred_link", false) && AppState.deferredLink == null) {
                AppState.setDeferredLink(referrer);
                String campaignName = null;
                String source = null;
                String mediaSource = null;
                boolean hasTranId = false;
                // Each part is matched by prefix; for example "msource=tv&zip=12345" sets media
                // source "tv" and post code "12345".
                for (String part : referrer.split("&")) {
                    if (part.startsWith("msource=")) {
                        String value = part.substring(8);
                        if (!TextUtils.isEmpty(value)) {
                            AppState.setMediaSource(value, true);
                            mediaSource = value;
                        }
                    }
                    // A non-empty campaignid forces the source to googleadwords_int; the id is
                    // stored in AppState and preferences even when empty.
                    if (part.startsWith("campaignid=")) {
                        String value = part.substring(11);
                        AppState.campaignId = value;
                        PreferenceStore.putString("pa_CampaignId", value);
                        if (!TextUtils.isEmpty(value)) {
                            mediaSource = "googleadwords_int";
                            AppState.setMediaSource("googleadwords_int", true);
                        }
                    } else if (part.startsWith("campid=")) {
                        String value = part.substring(7);
                        if (!TextUtils.isEmpty(value)) {
                            AppState.campaignId = value;
                            if (value != null && value.length() > 0) {
                                EventUploader.trackJsonField(value, "camId");
                            }
                        }
                    } else if (part.startsWith("color=")) {
                        String value = part.substring(6);
                        if (!TextUtils.isEmpty(value)) {
                            // A parsed colour of 0, or one equal to the current default theme
                            // mode, is ignored; any other becomes the default and is uploaded in
                            // formatted form.
                            int b11 = ColorParser.parse(value);
                            if (!(b11 == 0 || b11 == ThemeManager.defaultThemeMode)) {
                                ThemeManager.defaultThemeMode = b11;
                                EventUploader.trackJsonField(ColorParser.format(b11), "theme");
                            }
                        }
                    } else if (part.startsWith("zip=")) {
                        String value = part.substring(4);
                        if (!TextUtils.isEmpty(value)) {
                            AppState.postCode = value;
                            AppPrefsKt.putString("deeplink_post_code", value);
                        }
                    } else if (part.startsWith("conv") && !referrer.contains("campaignid")) {
                        mediaSource = "adwords";
                        AppState.setMediaSource("adwords", true);
                    } else if (part.startsWith("pcampaignid=")) {
                        // Only pcampaignid values containing youtubeads change the source.
                        if (part.substring(12).contains("youtubeads")) {
                            AppState.setMediaSource("youtubeads", true);
                            mediaSource = "youtubeads";
                        }
                    } else if (part.startsWith("af_tranid")) {
                        hasTranId = true;
                    } else if (part.startsWith("pid")) {
                        // Drops the first four characters, so "pid=net" yields "net".
                        source = part.substring(4);
                    } else if (part.startsWith("campaign name=")) {
                        campaignName = part.substring(14);
                    } else if (part.startsWith("campaign_name=")) {
                        campaignName = part.substring(14);
                    }
                }
                // Campaign names containing "crime radio" set the should_show_radio_card
                // preference.
                if (!TextUtils.isEmpty(campaignName) && campaignName.contains("crime radio")) {
                    PreferenceStore.putBoolean("should_show_radio_card", true);
                }
                // A pid value wins only when an af_tranid part is present; for
                // "pid=net&af_tranid=x" the source is "net", otherwise it is the last media source
                // the loop found, which may be null.
                if (hasTranId && !TextUtils.isEmpty(source)) {
                    AppState.setMediaSource(source, true);
                } else {
                    source = mediaSource;
                }
                // The referrer, device and install APIs are dispatched whether or not a source was
                // found.
                SetReferrerApi setReferrerApi = new SetReferrerApi(null);
                setReferrerApi.setReferrer(referrer);
                setReferrerApi.dispatch();
                new CreateDeviceApi(null).dispatch();
                EventUploader.trackQuery(referrer, "rf-");
                EventUploader.trackJsonField(referrer, "referrer");
                InstallInfoApi.setReferrer(referrer);
                new InstallInfoApi(null).dispatch();
                new DeviceInfoApi(null).dispatch();
                // Deferred-link logging and CreateDeviceNewApi, both tagged "play2", run only when
                // a source is known.
                if (source != null) {
                    EventLogger.logDeepLinkReferrer(source, referrer, "play2");
                    CreateDeviceNewApi createDeviceNewApi = new CreateDeviceNewApi(null);
                    createDeviceNewApi.setDeferredLink(source, referrer, "play2");
                    createDeviceNewApi.dispatch();
                    AnalyticsIdFetcher.fetchAppInstanceId();
                }
            }
        }
    }

    @Override
    public final void onAppCreate(ParticleApplication particleApplication) {
        connectReferrerClient();
    }

    @Override
    public final void onSessionStart(String str) {
        connectReferrerClient();
    }

    /**
     * Loads the flag the same way as processReferrer and connects only while the referrer is
     * unsent, with at most one client per handler instance.
     */
    public final void connectReferrerClient() {
        if (ConditionChecker.googleSentFlag == -1) {
            ConditionChecker.googleSentFlag = SpUtils.getInstanceWithAppContext("growth-exp").getInt(0, "google-sent");
        }
        if (ConditionChecker.googleSentFlag != 1) {
            if (this.referrerClient == null) {
                try {
                    this.referrerClient = InstallReferrerClient.newBuilder(ParticleApplication.instance).build();
                    InstallReferrerStateListener installReferrerStateListener = new InstallReferrerStateListener() {
                        @Override
                        public final void onInstallReferrerServiceDisconnected() {
                        }

                        @Override
                        public final void onInstallReferrerSetupFinished(int responseCode) {
                            InstallReferrerHandler handler = InstallReferrerHandler.this;
                            // Code 0 is the referrer API's OK response; other codes skip
                            // processing, leave the flag as it is and still close the connection.
                            if (responseCode == 0) {
                                try {
                                    InstallReferrerHandler.processReferrer(handler, handler.referrerClient.getInstallReferrer().getInstallReferrer());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The connection is ended on every response, success or not, after the
                            // referrer was read.
                            try {
                                handler.referrerClient.endConnection();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    this.referrerClient.startConnection(installReferrerStateListener);
                } catch (Exception e) {
                    // If building or connecting fails, the flag is set to 1 so that later sessions
                    // stop trying.
                    ConditionChecker.googleSentFlag = 1;
                    SpUtils.getInstanceWithAppContext("growth-exp").putInt(1, "google-sent");
                    e.printStackTrace();
                }
            }
        }
    }
}
