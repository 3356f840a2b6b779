/*
 * Base activity that shows either an app-open ad or a native fullscreen ad above its content, with
 * a skip countdown. It also handles location and push permission results, activity results, system
 * bar styling and view inflation. showAppOpen takes the cached ad from ParticleApplication,
 * inflates one of two layouts into app_open_layout, starts an Open Measurement session and a
 * viewability tracker, and posts appOpenRunnable. showNativeFullscreenAd does the same for a
 * native ad card. Both flows share count, appOpenTimerPaused, appOpenStartTime and counterView, so
 * onPause and onResume pause and restart a single countdown. A timeout, skip, back press or click
 * ends the ad through onAppOpenClose or handleInterstitialLoaded, and handleInterstitialLoaded
 * then calls the empty onInterstitialLoaded hook.
 */
package com.renteto.infra.ui;

import app.ads.AdLog;
import app.ads.AdManager;
import app.ads.AdUtils;

import adtracking.AdTracker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.CallbackManager;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.iab.omid.library.newsbreak1.Omid;
import com.iab.omid.library.newsbreak1.adsession.AdEvents;
import com.iab.omid.library.newsbreak1.adsession.AdSession;
import com.iab.omid.library.newsbreak1.adsession.AdSessionConfiguration;
import com.iab.omid.library.newsbreak1.adsession.AdSessionContext;
import com.iab.omid.library.newsbreak1.adsession.CreativeType;
import com.iab.omid.library.newsbreak1.adsession.ImpressionType;
import com.iab.omid.library.newsbreak1.adsession.Owner;
import com.iab.omid.library.newsbreak1.adsession.Partner;
import com.iab.omid.library.newsbreak1.adsession.VerificationScriptResource;
import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontButton;
import com.renteto.android.compo.view.textview.NBUIFontSwitch;
import com.renteto.android.compo.view.textview.NBUIFontTabLayout;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.NBUITabLayout;
import com.renteto.api.OkHttpProvider;
import com.renteto.api.ad.NBAdEventApi;
import com.renteto.common.web.NBWebActivity;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.NativeAdCard;
import com.renteto.data.location.LocationMgr;
import com.renteto.feature.guide.v1.UserGuideActivity;
import com.renteto.feature.home.HomeActivity;
import com.renteto.feature.newsdetail.NewsDetailActivity;
import com.renteto.feature.newslist.cardWidgets.InfeedCardView;
import com.renteto.feature.newslist.cardWidgets.NewsSmallImageCardView;
import com.renteto.feature.newslist.cardWidgets.locationheader.LocationHeaderCardView;
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleCardView;
import com.renteto.feature.push.NotificationSettings;
import com.renteto.feature.push.PushUtil;
import com.renteto.feature.settings.DialogBuilder;
import com.renteto.feature.widgets.NBWebView;
import com.renteto.feature.widgets.ParticleViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renteto.feature.widgets.anim.thumbup.ThumbUpAnimView;
import com.renteto.feature.widgets.linearlayout.EllipsizeLayout;
import com.renteto.feature.widgets.scrollbar.ScrollBar;
import com.renteto.feature.widgets.textview.EllipsisIconTextView;
import com.renteto.infra.image.NBImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import analytics.EventUploader;
import ads.AppOpenAd2;
import ads.CreativeType2;
import ads.ViewabilitySession;
import attribution.AppsFlyerTracker;
import androidx.appcompat.app.AppCompatActivity;
import app.work3.DisplayUtils;
import app.work3.MainThreadHandler;
import ads.events.AdEventLogger;
import events.EventLogger;
import app.config2.LocaleManager;
import app.common.ui.LocationHelper2;
import appcontext.AppContextHolder;
import app.push.AppState;
import app.telemetry.AnalyticsTracker;
import app.telemetry.LaunchTimeTracker;
import app.util.DevicePerformance;
import app.util.JsonUtils;
import app.util.PreferenceStore;
import app.util.SpUtils;
import com.renteto.android.compo.viewgroup.viewpager.ScrollControlViewPager;

public class AppOpenAdActivity extends AppCompatActivity {

    /**
     * Sentinel page name. onResume replaces it with the runtime class's simple name, so pageName
     * only holds this value before the first resume.
     */
    public static final String PACKAGE_NAME_UNDEFINED = "undefined";

    /**
     * True from onInterstitialLoading until handleInterstitialLoaded runs. onResume reads it to
     * finish a pending interstitial when the user comes back.
     */
    private boolean mIsInterstitialLoading = false;
    /**
     * Cleared on the first onResume. The resume that follows creation therefore never finishes a
     * pending interstitial; only later returns do.
     */
    private boolean mIsFirstLaunch = true;

    protected String pageName = PACKAGE_NAME_UNDEFINED;
    /**
     * Created lazily by getCallbackManager. onActivityResult forwards results to it only once it
     * exists.
     */
    private CallbackManager mCallbackManager;

    protected ParticleApplication mApp = null;

    private AppOpenAd2 mAppOpenAd;
    /**
     * Set together with mNativeFullscreenAdCard in showNativeFullscreenAd. logSkipEvent reads the
     * card's fields whenever this is non-null.
     */
    private NativeAd mNativeFullscreenAd;
    TextView counterView;

    /**
     * Clears the cached app-open ad only if sdkInitialized is still true, and flips the flag to
     * false in the same atomic step so the clear runs at most once per show. Example: if a Glide
     * callback has already cleared the ad and reset the flag, the 5-second task posted by
     * showAppOpen finds false and does nothing.
     */
    private void releaseAppOpenAd() {
        if (ParticleApplication.instance.sdkInitialized.compareAndSet(true, false)) {
            AdUtils.clearAppOpenAd(mAppOpenAd);
        }
    }

    /**
     * Holds the app_open_layout frame that most recently received an ad view, in either flow.
     */
    protected View mAppOpenContainerView;
    /**
     * Non-null once showAppOpen has inflated the app-open layout. onPause, onResume, onBackPressed
     * and the timeout tick use it to tell which ad flow is active.
     */
    protected View mAppOpenView;
    /**
     * Non-null once showNativeFullscreenAd has inflated its layout. It also switches the counter
     * text to the seconds suffix and changes the onResume conditions.
     */
    protected View mFullscreenAdView;

    /**
     * The Open Measurement session created in showAppOpen. onAppOpenClose finishes it and nulls
     * it, so a second close does nothing.
     */
    private AdSession mAdSession;
    private ViewabilitySession mAppOpenAdViewabilityHelper;

    private View.OnClickListener onAppOpenClickListener = new AppOpenClickListener();
    private View.OnClickListener onNativeFullscreenClickListener = new NativeFullscreenClickListener();

    /**
     * Kept in a field so that onPause can remove the same instance that onResume posted.
     */
    private Runnable onInterstitialLoadedRunnable = () -> handleInterstitialLoaded();

    /**
     * Seconds before releaseAppOpenAd runs. showAppOpen multiplies this by 1000, giving 5000 ms.
     */
    int APP_OPEN_TIMEOUT = 5;

    /**
     * Clears the loading flag before calling the hook, so a later onResume no longer matches its
     * pending-interstitial condition.
     */
    private void handleInterstitialLoaded() {
        mIsInterstitialLoading = false;
        onInterstitialLoaded();
    }

    /**
     * Pauses the countdown and records the click with the time elapsed since appOpenStartTime, for
     * example 1800 ms for a tap 1.8 s after display. It then sends the requests in the ad's
     * closeUrls, ends measurement, and opens mAppOpenAd.adId.
     */
    private void handleAppOpenClick(final View view) {
        appOpenTimerPaused = true;
        final int duration = (int) (System.currentTimeMillis() - appOpenStartTime);

        AdEventLogger.sendAdEvent(NBAdEventApi.AD_EVENT.CLICK, mAppOpenAd.title, null, duration);
        final AppOpenAd2 ad = mAppOpenAd;
        JSONObject object = new JSONObject();
        JsonUtils.putInt(object, "duration", duration);
        JsonUtils.putString(object, "placement_id", ad.landingUrl);
        JsonUtils.putString(object, "encrypted_ad_token", ad.title);
        EventLogger.trackEvent("click_app_open_ads", object, false, false);
        sendThirdPartyEvents(mAppOpenAd.closeUrls);

        onAppOpenClose();

        // A null description falls back to the in-app web view. Any value other than
        // "LAUNCH_WEBVIEW" opens a Custom Tab instead.
        String actionType = mAppOpenAd.description;
        if (actionType == null) actionType = "LAUNCH_WEBVIEW";
        if ("LAUNCH_WEBVIEW".equals(actionType)) {
            openAdInWebView();
        } else {
            openAdInBrowser();
        }
    }

    /**
     * Pauses the countdown before logging, so a tick that is already posted does nothing and
     * cannot also log a TIMEOUT for the same ad.
     */
    private void skipAppOpen(final View view) {
        appOpenTimerPaused = true;
        logSkipEvent(NBAdEventApi.AD_ACTION_EVENT.SKIP);
        onAppOpenClose();
    }

    /**
     * Works like skipAppOpen, but ends the fullscreen flow through handleInterstitialLoaded
     * instead of onAppOpenClose.
     */
    private void skipNativeFullscreenAd(View view) {
        appOpenTimerPaused = true;
        logSkipEvent(NBAdEventApi.AD_ACTION_EVENT.SKIP);
        handleInterstitialLoaded();
    }

    private NativeAdCard mNativeFullscreenAdCard;

    /**
     * Runs through app.adClickCallback when the native ad is clicked. Setting count to 0 marks the
     * countdown as finished. On the next onResume, if an interstitial is marked loading,
     * handleInterstitialLoaded runs, and the timer is not restarted because its count > 0 check
     * fails. The callback is cleared at the end, so a click is tracked once.
     */
    private void trackNativeFullscreenClick(NativeAdCard card) {
        count = 0;
        final int duration = (int) (System.currentTimeMillis() - appOpenStartTime);

        JSONObject object = new JSONObject();
        JsonUtils.putInt(object, "duration", duration);
        JsonUtils.putString(object, "placement_id", card.placementId);
        JsonUtils.putString(object, "encrypted_ad_token", card.uuid);
        EventLogger.trackEvent("click_app_open_ads", object, false, false);
        ParticleApplication.instance.adClickCallback = null;
    }

    /**
     * Duration is measured from appOpenStartTime. The app-open ad takes precedence over the native
     * ad, and nothing is logged when neither is set.
     */
    private void logSkipEvent(NBAdEventApi.AD_ACTION_EVENT actionEvent) {
        final int duration = (int) (System.currentTimeMillis() - appOpenStartTime);
        if (mAppOpenAd != null) {
            AdEventLogger.sendAdEvent(NBAdEventApi.AD_EVENT.SKIP, mAppOpenAd.title, actionEvent, duration);
            AdTracker.trackSkip(duration, actionEvent.getType(), mAppOpenAd.imageUrl, mAppOpenAd.landingUrl, mAppOpenAd.title);
        } else if (mNativeFullscreenAd != null) {
            AdTracker.trackSkip(duration, actionEvent.getType(), mNativeFullscreenAd.getHeadline(), mNativeFullscreenAdCard.placementId, mNativeFullscreenAdCard.uuid);
        }
    }

    private void openAdInBrowser() {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // Parses adId as the URI to open.
        customTabsIntent.launchUrl(this, Uri.parse(mAppOpenAd.adId));
    }

    /**
     * Goes through this class's startActivity override, so the slide transition applies here too.
     */
    private void openAdInWebView() {
        NBWebActivity.WebParams params = NBWebActivity.WebParams.create(mAppOpenAd.adId);
        params.title = ParticleApplication.instance.getString(R.string.feedback_from_server_title);
        params.showHomeIcon = true;

        // start app open web view activity
        startActivity(NBWebActivity.createIntent(params));
    }


    /**
     * Enqueues one asynchronous GET per URL on the back-service client, and
     * ThirdPartyEventCallback discards the outcome. A null or empty list sends nothing.
     */
    private void sendThirdPartyEvents(List<String> urls) {
        if (urls == null || urls.isEmpty()) return;
        OkHttpClient okHttpClient = OkHttpProvider.getBackServiceOkHttpClient();
        for (String url : urls) {
            Request request = new Request.Builder().url(url).build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new ThirdPartyEventCallback());
        }
    }

    /**
     * Empty hook called before super.onCreate. An override can set a theme here before the window
     * is created.
     */
    public void applyTheme() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        mApp = ParticleApplication.instance;
        // Initialises the shared context holder only when it is not yet initialised and the
        // application instance is available.
        if (!AppContextHolder.initialized && mApp != null) {
            AppContextHolder.init(mApp);
        }
        // A non-empty push_launch extra is copied into GlobalDataCache. An absent or empty extra
        // leaves the previous value in place.
        String pushLaunch = getIntent().getStringExtra("push_launch");
        if (!TextUtils.isEmpty(pushLaunch)) {
            GlobalDataCache.getInstance().logPushLaunch = pushLaunch;
        }
    }

    @Override
    public View onCreateView(View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        View view;
        switch (name) {
            case "RelativeLayout": {
                view = new RelativeLayout(context, attrs);
                break;
            }
            case "com.renteto.android.compo.viewgroup.viewpager.ScrollControlViewPager": {
                view = new ScrollControlViewPager(context, attrs);
                break;
            }
            case "com.renteto.infra.image.NBImageView": {
                view = new NBImageView(context, attrs);
                break;
            }
            case "com.renteto.feature.newslist.cardWidgets.locationheader.LocationHeaderCardView": {
                view = new LocationHeaderCardView(context, attrs);
                break;
            }
            case "com.renteto.feature.newslist.cardWidgets.NewsSmallImageCardView": {
                view = new NewsSmallImageCardView(context, attrs);
                break;
            }
            case "com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleCardView":
                view = new NewsModuleCardView(context, attrs);
                break;
            case "com.renteto.feature.newslist.cardWidgets.InfeedCardView":
                view = new InfeedCardView(context, attrs);
                break;
            case "com.renteto.android.compo.view.textview.NBUIFontTextView": {
                view = new NBUIFontTextView(context, attrs);
                break;
            }
            case "com.renteto.android.compo.view.textview.NBUIFontButton": {
                view = new NBUIFontButton(context, attrs);
                break;
            }
            case "androidx.coordinatorlayout.widget.CoordinatorLayout": {
                view = new CoordinatorLayout(context, attrs);
                break;
            }
            case "ViewStub": {
                view = new ViewStub(context, attrs);
                break;
            }
            case "com.renteto.feature.widgets.ParticleViewPager": {
                view = new ParticleViewPager(context, attrs);
                break;
            }
            case "com.renteto.android.compo.view.textview.NBUIFontTabLayout":
                view = new NBUIFontTabLayout(context, attrs);
                break;
            case "HorizontalScrollView":
                view = new HorizontalScrollView(context, attrs);
                break;
            case "com.renteto.android.compo.view.textview.NBUIFontSwitch":
                view = new NBUIFontSwitch(context, attrs);
                break;
            case "TableLayout":
                view = new TableLayout(context, attrs);
                break;
            case "TableRow":
                view = new TableRow(context, attrs);
                break;
            case "com.google.android.material.bottomnavigation.BottomNavigationView":
                view = new BottomNavigationView(context, attrs);
                break;
            case "com.google.android.material.appbar.AppBarLayout":
                view = new AppBarLayout(context, attrs);
                break;
            case "FrameLayout":
                view = new FrameLayout(context, attrs);
                break;
            case "com.renteto.android.compo.viewgroup.framelayout.nbtablayout.NBUITabLayout":
                view = new NBUITabLayout(context, attrs);
                break;
            case "LinearLayout":
                view = new LinearLayout(context, attrs);
                break;
            case "View":
                view = new View(context, attrs);
                break;
            case "androidx.viewpager.widget.ViewPager":
                view = new ViewPager(context, attrs);
                break;
            case "com.renteto.feature.widgets.NBWebView":
                view = new NBWebView(context, attrs);
                break;
            case "androidx.constraintlayout.widget.ConstraintLayout":
                view = new ConstraintLayout(context, attrs);
                break;
            case "androidx.appcompat.widget.AppCompatImageView":
                view = new AppCompatImageView(context, attrs);
                break;
            case "com.renteto.feature.widgets.scrollbar.ScrollBar":
                view = new ScrollBar(context, attrs);
                break;
            case "com.renteto.feature.widgets.anim.thumbup.ThumbUpAnimView":
                view = new ThumbUpAnimView(context, attrs);
                break;
            case "com.renteto.feature.widgets.textview.EllipsisIconTextView":
                view = new EllipsisIconTextView(context, attrs);
                break;
            case "com.renteto.feature.widgets.linearlayout.EllipsizeLayout":
                view = new EllipsizeLayout(context, attrs);
                break;
            case "androidx.recyclerview.widget.RecyclerView":
                view = new RecyclerView(context, attrs);
                break;
            case "com.renteto.feature.widgets.SwipeRefreshLayout":
                view = new SwipeRefreshLayout(context, attrs);
                break;
            default: {
                view = super.onCreateView(parent, name, context, attrs);
            }
        }
        return view;
    }

    @Override
    public Resources getResources() {
        // LocaleManager may replace the resources. If that throws, the exception is printed and
        // the unmodified resources are returned.
        try {
            Resources res = super.getResources();
            return LocaleManager.getInstance().overrideResources(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getResources();
    }

    /**
     * Creates one CallbackManager on first use and returns that same instance afterwards.
     */
    public CallbackManager getCallbackManager() {
        if (mCallbackManager == null) {
            mCallbackManager = CallbackManager.Factory.create();
        }
        return mCallbackManager;
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * Source page reported in location-permission events. It defaults to the runtime class's
     * simple name.
     */
    public String getGPSSourcePage() {
        return getClass().getSimpleName();
    }

    /**
     * Empty hook that runs after the location permission is granted.
     */
    public void handleGrantGPS() {
    }

    /**
     * Empty hook that runs after a location denial, directly or from the settings dialog's
     * callback.
     */
    public void handleDenyGPS() {
    }

    /**
     * Seconds left on the skip countdown. It starts at 5, and showNativeFullscreenAd replaces it
     * with the card's skipTimeout when that is positive.
     */
    private int count = 5;
    /**
     * Set whenever the countdown must stop. appOpenRunnable checks it on each tick, so setting it
     * ends the tick chain without removing the posted callback.
     */
    boolean appOpenTimerPaused = false;

    /**
     * Display time of the current ad in milliseconds. It is -1 until an ad is shown, so durations
     * are only meaningful after that.
     */
    long appOpenStartTime = -1;

    /**
     * Runs once per second. Each tick decrements count and redraws the counter. At zero it pauses,
     * logs a TIMEOUT skip, and ends whichever ad is active: onAppOpenClose when mAppOpenView
     * exists, otherwise handleInterstitialLoaded. Example with count 5: ticks at 1 s to 5 s show
     * 4, 3, 2, 1 and 0, and the ad ends on the fifth tick. A paused tick neither decrements nor
     * reposts itself.
     */
    Runnable appOpenRunnable = new Runnable() {
        @Override
        public void run() {
            if (!appOpenTimerPaused) {
                count--;
                updateCountView(count);
                if (count == 0) {
                    appOpenTimerPaused = true;
                    logSkipEvent(NBAdEventApi.AD_ACTION_EVENT.TIMEOUT);
                    if (mAppOpenView != null) {
                        onAppOpenClose();
                    } else {
                        handleInterstitialLoaded();
                    }
                } else {
                    MainThreadHandler.postDelayed(1000L, this);
                }
            }
        }
    };

    /**
     * Follows the app's night-mode setting. onAttachedToWindow uses it to pick light or dark
     * system bar icons.
     */
    public boolean isDarkSysBar() {
        return ThemeManager.isNightMode(ParticleApplication.instance);
    }

    @Override
    public void onAttachedToWindow() {
        ParticleApplication app = ParticleApplication.instance;
        // Shows the window over the lock screen and dismisses the keyguard, but only once the
        // application's splashShown flag is set.
        if (app != null && app.splashShown) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        // Outside night mode, the light-bar flags draw dark icons on the transparent bars. In
        // night mode only the fullscreen layout flag is kept, so the icons stay light.
        int uiOption = !isDarkSysBar()
                ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(uiOption);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        super.onAttachedToWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Finishes a pending interstitial on a later resume. While a fullscreen ad view exists, it
        // waits until count has reached 0. On API 29 and below the call is delayed 200 ms and
        // onPause can cancel it; newer versions run it at once.
        if (mIsInterstitialLoading && !mIsFirstLaunch && (mFullscreenAdView == null || count == 0)) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                MainThreadHandler.postDelayed(200L, onInterstitialLoadedRunnable);
            } else {
                handleInterstitialLoaded();
            }
        }

        if (mIsFirstLaunch) {
            mIsFirstLaunch = false;
        }
        // A set AppState.finishRequested flag closes this activity as soon as it resumes.
        if (AppState.finishRequested) {
            finish();
        }

        if (PACKAGE_NAME_UNDEFINED.equals(pageName)) {
            pageName = getClass().getSimpleName();
        }

        // resume interstitial countdown
        if (appOpenTimerPaused && (mAppOpenView != null || mFullscreenAdView != null) && count > 0) {
            appOpenTimerPaused = false;
            // Removes any queued tick before posting a new one, so only one chain runs and the
            // countdown cannot speed up after several resumes.
            MainThreadHandler.removeCallbacks(appOpenRunnable);
            MainThreadHandler.postDelayed(1000L, appOpenRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels the delayed handleInterstitialLoaded that onResume posted on older versions, so
        // it cannot run while the activity is paused.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            MainThreadHandler.removeCallbacks(onInterstitialLoadedRunnable);
        }

        // pause interstitial countdown
        if (!appOpenTimerPaused && (mAppOpenView != null || mFullscreenAdView != null)) {
            // Stops the tick chain. onResume restarts it while count is still above zero.
            appOpenTimerPaused = true;
            // A pending quit event is sent once and then cleared, and only when the activity is
            // left during an active countdown.
            if (AdTracker.pendingQuitEvent != null) {
                EventLogger.trackEvent("quit_app_when_app_open_ads", AdTracker.pendingQuitEvent, false, false);
                AdTracker.pendingQuitEvent = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back while an ad is visible logs a BACK skip and ends that ad instead of leaving the
        // activity. Otherwise the default back behaviour applies.
        if (mAppOpenView != null && mAppOpenView.getVisibility() == View.VISIBLE) {
            logSkipEvent(NBAdEventApi.AD_ACTION_EVENT.BACK);
            onAppOpenClose();
            appOpenTimerPaused = true;
        } else if (mFullscreenAdView != null && mFullscreenAdView.getVisibility() == View.VISIBLE) {
            logSkipEvent(NBAdEventApi.AD_ACTION_EVENT.BACK);
            handleInterstitialLoaded();
            appOpenTimerPaused = true;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes every native ad card this activity showed to AdManager.clearShownAd.
        for (NativeAdCard card : shownAdCards) {
            AdManager.getInstance().clearShownAd(card);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2001 is the location permission request.
        if (requestCode == 2001) {
            // The user counts as having denied permanently when a previous denial was recorded and
            // the stored rationale flag is false. Only then is the settings dialog shown.
            boolean shouldRationale = SpUtils.Companion.getInstanceWithAppContext("app_setting_file").getBoolean("location_should_rationale", false);
            boolean isDeniedBefore = SpUtils.Companion.getInstanceWithAppContext("app_setting_file").getBoolean("location_set_deny", false);
            boolean isUserSetDeny = isDeniedBefore && !shouldRationale;

            // An empty grantResults array, as from a cancelled request, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                LocationMgr.getInstance().cacheGPSPermisson = true;
                LocationHelper2.checkLocationSettings(this);

                AppsFlyerTracker.trackEvent("af_gps_enable", null);
                AnalyticsTracker.logEvent("gps_enable", null);
                String gpsSourcePage = getGPSSourcePage();
                JSONObject object = new JSONObject();
                JsonUtils.putBoolean(object, "granted", true);
                JsonUtils.putString(object, "Source Page", gpsSourcePage);
                EventLogger.trackEvent("Location Permission", object, false, false);
                EventUploader.trackJsonField(Boolean.TRUE, "hasLocationPermission");
                // Clearing the stored denial means a later denial is not treated as permanent.
                SpUtils.Companion.getInstanceWithAppContext("app_setting_file").putBoolean("location_set_deny", false);
                handleGrantGPS();
            } else {
                if (isUserSetDeny) {
                    DialogBuilder.showGPSSettingDialog(this, () -> handleDenyGPS());
                } else {
                    handleDenyGPS();
                }

                // Written after isDeniedBefore was read. A first denial therefore never opens the
                // settings dialog; only a later one can.
                SpUtils.Companion.getInstanceWithAppContext("app_setting_file").putBoolean("location_set_deny", true);

                String gpsSourcePage = getGPSSourcePage();
                JSONObject object = new JSONObject();
                JsonUtils.putBoolean(object, "granted", false);
                JsonUtils.putString(object, "Source Page", gpsSourcePage);
                EventLogger.trackEvent("Location Permission", object, false, false);
                EventUploader.trackJsonField(Boolean.FALSE, "hasLocationPermission");
            }
        } else if (requestCode == 4003
                || requestCode == 4004
                || requestCode == PushUtil.REQUEST_PUSH_PERMISSION) {
            // Push permission results are tracked only from the home and news detail activities,
            // but every activity forwards them to NotificationSettings.
            if (this instanceof HomeActivity || this instanceof NewsDetailActivity) {
                NotificationSettings.trackSystemPushPermissionDialogAction(
                        grantResults,
                        getClass().getSimpleName(),
                        NotificationSettings.getInstance().getNotificationRequestTrackPosition(this),
                        requestCode);
            }
            NotificationSettings.onRequestPermissionsResult(this, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the callback manager, once it exists, before this class checks its
        // own request codes.
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // Code 2002 is the result of the location settings dialog; code 4001 is the return from
        // notification settings.
        if (requestCode == 2002) {
            if (resultCode == RESULT_OK) {
                LocationHelper2.requestLocation(true, true);
                EventLogger.trackEvent("Location Dialog Enable", null, false, false);
            } else {
                EventLogger.trackEvent("Location Dialog Cancel", null, false, false);
            }
        } else if (requestCode == 4001) {
            NotificationSettings.onActivityResultForNotificationSettings(pageName, this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reads the new intent argument, so the value comes from the intent that just arrived.
        String pushLaunch = intent.getStringExtra("push_launch");
        if (!TextUtils.isEmpty(pushLaunch)) {
            GlobalDataCache.getInstance().logPushLaunch = pushLaunch;
        }
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {

        // Skips custom transitions on low-end devices. startActivity and startActivityForResult
        // both call this override, so they fall back to the default animation there.
        if (DevicePerformance.lowEnd) return;

        super.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A missing target activity is printed instead of crashing, and the transition call still
        // runs afterwards.
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Empty hook reached through handleInterstitialLoaded when an interstitial or fullscreen ad
     * ends.
     */
    public void onInterstitialLoaded() {

    }

    public void onInterstitialLoading() {
        // Marks an interstitial as pending so that onResume can finish it after the user returns.
        mIsInterstitialLoading = true;
    }

    /**
     * "login_again" opens the guide activity with the relogin extra. "interstitial_failed" ends
     * the pending interstitial only when no fullscreen ad view exists. Empty or other types are
     * ignored.
     */
    public void handleTopUiIntents(String type) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("login_again")) {
                Intent intent = new Intent(this, UserGuideActivity.class);
                intent.putExtra("relogin", true);
                startActivity(intent);
            } else if (mFullscreenAdView == null
                    && type.equals("interstitial_failed")) {
                AdLog.logWarning("Top activity received TOP_UI_INTERSTITIAL_FAILED event: " + getLocalClassName());
                handleInterstitialLoaded();
            }
        }
    }

    /**
     * Finishes the measurement session and stops viewability tracking, nulling both so that
     * repeated calls do nothing. In this class it does not hide or remove mAppOpenView.
     */
    public void onAppOpenClose() {
        if (mAdSession != null) {
            mAdSession.finish();
            mAdSession = null;
        }
        if (mAppOpenAdViewabilityHelper != null) {
            mAppOpenAdViewabilityHelper.tracker.stopTracking();
            mAppOpenAdViewabilityHelper = null;
        }
    }

    public void showAppOpen() {
        ParticleApplication app = ParticleApplication.instance;
        // Returns without showing anything when the application instance or a cached ad is
        // missing. The missing-ad case is tracked before returning.
        if (app == null) return;
        mAppOpenAd = app.adState;
        AdSession session = null;

        if (mAppOpenAd == null) {
            AdTracker.trackEvent("app_open_ads_do_not_show_no_ads_cached", null);
            return;
        }

        // Marks the cached ad as in use and schedules releaseAppOpenAd after 5 × 1000 = 5000 ms,
        // in case no image callback clears the ad first.
        app.sdkInitialized.set(true);
        MainThreadHandler.postDelayed(APP_OPEN_TIMEOUT * 1000L, () -> releaseAppOpenAd());

        FrameLayout layout = findViewById(R.id.app_open_layout);
        int layoutId;
        // FULL_IMAGE creatives use the image layout; every other creative type uses the text
        // layout. Views that may be absent from the chosen layout are null-checked below.
        if (mAppOpenAd.creativeType == CreativeType2.FULL_IMAGE) {
            layoutId = R.layout.app_open_image_layout;
        } else {
            layoutId = R.layout.app_open_text_layout;
        }

        // Inflated with attachToRoot false so the frame supplies its layout params, then added to
        // the frame explicitly.
        mAppOpenView = LayoutInflater.from(this).inflate(layoutId, layout, false);
        layout.addView(mAppOpenView);
        layout.setVisibility(View.VISIBLE);
        mAppOpenView.setVisibility(View.VISIBLE);
        mAppOpenContainerView = layout;

        View interstitialContainer = findViewById(R.id.app_open_container);
        // backgroundColor must be a string that Color.parseColor accepts, such as "#RRGGBB".
        interstitialContainer.setBackgroundColor(Color.parseColor(mAppOpenAd.backgroundColor));

        {
            TextView headline = findViewById(R.id.app_open_headline_view);
            if (headline != null) {
                headline.setText(mAppOpenAd.imageUrl);
            }
        }

        {
            TextView body = findViewById(R.id.app_open_body_view);
            if (body != null) {
                body.setText(mAppOpenAd.html);
            }
        }

        {
            TextView callToAction = findViewById(R.id.app_open_ctaLabel_view);
            if (callToAction != null) {
                callToAction.setTextColor(Color.parseColor(mAppOpenAd.textColor));
            }
        }

        ImageView imageView = findViewById(R.id.app_open_image_view);
        if (imageView != null) {
            // Glide is not started for a destroyed or finishing activity. Either load outcome
            // clears the cached ad and resets sdkInitialized. Returning false leaves Glide to its
            // default handling, so it still sets the image or the error drawable.
            if (!isDestroyed() && !isFinishing()) {
                Glide.with(this)
                        .load(new File(mAppOpenAd.cacheDirectory))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                AdUtils.clearAppOpenAd(mAppOpenAd);
                                ParticleApplication.instance.sdkInitialized.set(false);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                AdUtils.clearAppOpenAd(mAppOpenAd);
                                ParticleApplication.instance.sdkInitialized.set(false);
                                return false;
                            }
                        }).into(imageView);
            }
        }

        // The container receives ad clicks. The skip button shares the same listener, which tells
        // the two apart by view id.
        View clickView = findViewById(R.id.app_open_container);
        clickView.setOnClickListener(onAppOpenClickListener);

        TextView skipButton = findViewById(R.id.app_open_skip_button);
        skipButton.setOnClickListener(onAppOpenClickListener);

        counterView = (TextView) findViewById(R.id.skip_count);
        // The first countdown tick runs one second after the ad appears.
        MainThreadHandler.postDelayed(1000L, appOpenRunnable);

        // The impression is logged with zero duration because the display has only just started.
        final int duration = 0;
        AdEventLogger.sendAdEvent(NBAdEventApi.AD_EVENT.IMPRESSION, mAppOpenAd.title, null, duration);
        final AppOpenAd2 ad = mAppOpenAd;
        AdTracker.trackImpression(ad.imageUrl, ad.landingUrl, ad.title);

        // The start time is also persisted under ad_app_open_last_show_time, so it is available
        // beyond this activity.
        appOpenStartTime = System.currentTimeMillis();
        PreferenceStore.putLong(appOpenStartTime, "ad_app_open_last_show_time");

        // Viewability tracking starts on the inflated ad view and runs until onAppOpenClose stops
        // it.
        mAppOpenAdViewabilityHelper = new ViewabilitySession(mAppOpenView, mAppOpenAd);
        mAppOpenAdViewabilityHelper.tracker.startTracking();

        Context context = getApplicationContext();
        ArrayList<String> impressionUrls = mAppOpenAd.impressionUrls;
        Omid.activate(context);
        if (Omid.isActive()) {
            // Configures a native display creative with a viewable impression type, a native
            // impression owner, no media-events owner, and verification scripts that are not
            // isolated.
            AdSessionConfiguration adSessionConfiguration =
                AdSessionConfiguration.createAdSessionConfiguration(CreativeType.NATIVE_DISPLAY, ImpressionType.VIEWABLE, Owner.NATIVE, Owner.NONE, false);
            // A failed resource read or a malformed URL (MalformedURLException is an IOException)
            // leaves session null. The ad still shows, just without a measurement session.
            try {
                Partner partner = Partner.createPartner("Dalnelin1", "25.42.0");
                InputStream inputStream = context.getResources().openRawResource(R.raw.omsdk_v1);
                // read script
                String scriptString;
                try {
                    // Reads the raw script resource in a single read, using a buffer sized by
                    // available().
                    byte[] buffer = new byte[inputStream.available()];
                    int length = inputStream.read(buffer);
                    scriptString = new String(buffer, 0, length, "UTF-8");
                } finally {
                    inputStream.close();
                }
                // VerificationScriptResource
                List<VerificationScriptResource> verificationScriptResourceList = new ArrayList<>();
                // Each string in impressionUrls becomes a verification script resource without
                // parameters. A null list yields none.
                if (impressionUrls != null) {
                    for (String key : impressionUrls) {
                        URL url = new URL(key);
                        VerificationScriptResource verificationScriptResource = VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url);
                        verificationScriptResourceList.add(verificationScriptResource);
                    }
                }
                AdSessionContext adSessionContext = AdSessionContext.createNativeAdSessionContext(partner, scriptString, verificationScriptResourceList, null, "");
                session = AdSession.createAdSession(adSessionConfiguration, adSessionContext);
            } catch (IOException e) {
            }
        }
        mAdSession = session;
        // Only a created session is registered on the ad view and started. It then reports loaded
        // and then an impression, in that order.
        if (mAdSession != null) {
            mAdSession.registerAdView(mAppOpenView);
            mAdSession.start();
            AdEvents adEvents = AdEvents.createAdEvents(mAdSession);
            adEvents.loaded();
            adEvents.impressionOccurred();
        }

        // Sends the requests in the ad's clickUrls list at display time.
        sendThirdPartyEvents(mAppOpenAd.clickUrls);
        // Without an image view no Glide callback will release the ad, so it is cleared here
        // straight away.
        if (imageView == null) {
            AdUtils.clearAppOpenAd(mAppOpenAd);
            app.sdkInitialized.set(false);
        }
        // Records for launch timing that the ad view became visible, and when.
        LaunchTimeTracker.rootAdInnerView = true;
        LaunchTimeTracker.adVisibleTime = System.currentTimeMillis();
    }

    /**
     * Native ad cards shown by this activity. Because it is a set, showing the same card twice
     * adds it once. onDestroy passes each card to clearShownAd.
     */
    public final Set<NativeAdCard> shownAdCards = new HashSet<>();

    public void showNativeFullscreenAd(NativeAd nativeAd, NativeAdCard card) {
        ParticleApplication app = ParticleApplication.instance;
        // When the interstitial card is available, its settings control clickability and countdown
        // length. Without an application instance the defaults apply.
        AdListCard adListCard = null;
        if (app != null) {
            adListCard = app.interstitialAdCard;
        }

        FrameLayout layout = (FrameLayout) findViewById(R.id.app_open_layout);
        mFullscreenAdView = LayoutInflater.from(this).inflate(R.layout.app_fullscreen_layout, layout, false);

        NativeAdView adView = mFullscreenAdView.findViewById(R.id.ad_container);

        MediaView mediaView = adView.findViewById(R.id.ad_media_image);
        adView.setMediaView(mediaView);
        MediaContent mediaContent = nativeAd.getMediaContent();
        if (mediaContent != null) {
            mediaView.setMediaContent(mediaContent);
        }
        mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
        // When isAdClickable is false, the media, advertiser, headline and body views are
        // disabled, but the call-to-action view stays enabled.
        if (adListCard != null && !adListCard.isAdClickable) {
            mediaView.setEnabled(false);
        }

        String advertiser = nativeAd.getAdvertiser();
        if (advertiser != null) {
            TextView authorLabelView = adView.findViewById(R.id.ad_author_label);
            authorLabelView.setText(advertiser);
            if (adListCard != null && !adListCard.isAdClickable) {
                authorLabelView.setEnabled(false);
            }
            adView.setAdvertiserView(authorLabelView);
        } else {
            // Without an advertiser, the fallback author label is hidden with INVISIBLE, so it
            // still takes up its layout space.
            TextView authorLabel = adView.findViewById(R.id.app_ad_author_label);
            if (authorLabel != null) {
                authorLabel.setVisibility(View.INVISIBLE);
            }
        }

        TextView headlineView = adView.findViewById(R.id.ad_headline);
        headlineView.setText(nativeAd.getHeadline());
        if (adListCard != null && !adListCard.isAdClickable) {
            headlineView.setEnabled(false);
        }
        adView.setHeadlineView(headlineView);

        TextView bodyView = adView.findViewById(R.id.ad_description);
        bodyView.setText(nativeAd.getBody());
        if (adListCard != null && !adListCard.isAdClickable) {
            bodyView.setEnabled(false);
        }
        adView.setBodyView(bodyView);

        TextView cta = adView.findViewById(R.id.ad_cta);
        cta.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(cta);

        // For video content, the label, headline, body and CTA get an 80 dp start margin. The CTA
        // also gets a 32 dp end margin and full width.
        if (mediaContent != null && mediaContent.hasVideoContent()) {
            // layout for video ad
            TextView label = adView.findViewById(R.id.ad_label);
            ConstraintLayout.LayoutParams labelParams = (ConstraintLayout.LayoutParams) label.getLayoutParams();
            labelParams.setMarginStart(DisplayUtils.dp(80));
            label.setLayoutParams(labelParams);

            ConstraintLayout.LayoutParams headlineParams = (ConstraintLayout.LayoutParams) headlineView.getLayoutParams();
            headlineParams.setMarginStart(DisplayUtils.dp(80));
            headlineView.setLayoutParams(headlineParams);

            ConstraintLayout.LayoutParams bodyParams = (ConstraintLayout.LayoutParams) bodyView.getLayoutParams();
            bodyParams.setMarginStart(DisplayUtils.dp(80));
            bodyView.setLayoutParams(bodyParams);

            ConstraintLayout.LayoutParams ctaParams = (ConstraintLayout.LayoutParams) cta.getLayoutParams();
            ctaParams.setMarginStart(DisplayUtils.dp(80));
            ctaParams.setMarginEnd(DisplayUtils.dp(32));
            ctaParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            cta.setLayoutParams(ctaParams);
        }

        // Binds the ad after all asset views have been registered on the NativeAdView.
        adView.setNativeAd(nativeAd);

        // A positive skipTimeout replaces the countdown length. Zero, a negative value or a
        // missing card keeps the current count.
        if (adListCard != null && adListCard.skipTimeout > 0) {
            count = adListCard.skipTimeout;
        }

        // Draws the counter at once, for example "5s", so the full value shows before the first
        // tick one second later.
        updateCountView(count);

        layout.addView(mFullscreenAdView);
        layout.setVisibility(View.VISIBLE);
        mFullscreenAdView.setVisibility(View.VISIBLE);
        mAppOpenContainerView = layout;

        View skipButton = findViewById(R.id.app_open_skip_button);
        // Only the skip button gets a listener here. Ad clicks are tracked through the
        // adClickCallback set below.
        skipButton.setOnClickListener(onNativeFullscreenClickListener);

        counterView = (TextView) findViewById(R.id.skip_count);
        MainThreadHandler.postDelayed(1000L, appOpenRunnable);

        if (app != null) {
            app.adClickCallback = () -> trackNativeFullscreenClick(card);
        }

        // Added before the impression is tracked, so onDestroy clears the card even if the
        // activity ends right away.
        shownAdCards.add(card);

        appOpenStartTime = System.currentTimeMillis();

        // The ad and its card are stored together so that logSkipEvent can read the card's
        // placementId and uuid.
        mNativeFullscreenAd = nativeAd;
        mNativeFullscreenAdCard = card;
        AdTracker.trackImpression(mNativeFullscreenAd.getHeadline(), mNativeFullscreenAdCard.placementId, mNativeFullscreenAdCard.uuid);
        LaunchTimeTracker.rootAdInnerView = true;
        LaunchTimeTracker.adVisibleTime = System.currentTimeMillis();
    }

    /**
     * Shows a seconds suffix while a fullscreen ad view exists (count 3 gives "3s") and the bare
     * number for the app-open ad ("3"). If counterView is not cached, it is looked up again first.
     */
    public void updateCountView(int count) {
        if (counterView == null) {
            counterView = (TextView) findViewById(R.id.skip_count);
        }

        if (counterView != null) {
            if (mFullscreenAdView != null) {
                counterView.setText(count + "s");
            } else {
                counterView.setText(count + "");
            }
        }
    }

    /**
     * Shared by the ad container and the skip button, and dispatches on the clicked view's id.
     * Other ids are ignored.
     */
    private class AppOpenClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            if (view.getId() == R.id.app_open_container) {
                handleAppOpenClick(view);
            } else if (view.getId() == R.id.app_open_skip_button) {
                skipAppOpen(view);
            }
        }
    }

    /**
     * Reacts only to the skip button; clicks on other views do nothing.
     */
    private class NativeFullscreenClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.app_open_skip_button) {
                skipNativeFullscreenAd(v);
            }
        }
    }
}
