/*
 * Zero-argument function that binds one target object to a kind code and, on invoke, runs the
 * action for that kind against it. Kind 0 records the target as a Throwable in Crashlytics, kind 1
 * tears down a PageHost, kinds 2 to 7 forward the target to a feature helper and return its
 * result, and any other value attaches an OwnerRecreator to a LifecycleHost. Each branch casts the
 * target to the type it needs, so a target of the wrong type throws ClassCastException.
 */
package app.telemetry;

import host.HostDelegates;
import host.HostFinalizer;

import page.PageHost;

import app.savedstate2.LifecycleHost;
import app.savedstate2.OwnerRecreator;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renteto.feature.home.HomeActivity;
import com.renteto.feature.home.tab.channel.HomeChannelFragment;
import com.renteto.feature.newsdetail.whitechecker.NewsWebWhiteChecker;
import com.renteto.feature.newslist.cardWidgets.ReactionCrimeRadioCardView;
import com.renteto.feature.videocreator.article.ShortPostCreationFragment;
import com.renteto.feature.videocreator.videomanagement.list.UGCShortPostInProfileView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LifecycleCallbackTask implements Function0 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                FirebaseCrashlytics.getInstance().recordException((Throwable) this.target);
                return Unit.INSTANCE;
            }
            case 1: {
                // Teardown order: the callback is dropped first, then the delegates are detached
                // and released, and HostFinalizer runs last; the branch always reports
                // Boolean.TRUE.
                PageHost pageHost = (PageHost) this.target;
                pageHost.callback = null;
                HostDelegates.of(pageHost).detach();
                HostDelegates.of(pageHost).release();
                HostFinalizer.apply(pageHost);
                return Boolean.TRUE;
            }
            case 2: {
                return HomeActivity.launchCameraForPost((HomeActivity) this.target);
            }
            case 3: {
                return HomeChannelFragment.onCampaignDialogHide((HomeChannelFragment) this.target);
            }
            case 4: {
                return NewsWebWhiteChecker.createWebWhiteCheckerRunnable((NewsWebWhiteChecker) this.target);
            }
            case 5: {
                return ReactionCrimeRadioCardView.findVpImageArea((ReactionCrimeRadioCardView) this.target);
            }
            case 6: {
                return ShortPostCreationFragment.onPostDelayed((ShortPostCreationFragment) this.target);
            }
            case 7: {
                return UGCShortPostInProfileView.onRefresh((UGCShortPostInProfileView) this.target);
            }
            default: {
                // Reached for kind 8 and also for any negative or out-of-range kind.
                LifecycleHost lifecycleHost = (LifecycleHost) this.target;
                lifecycleHost.getLifecycle().addObserver(new OwnerRecreator(lifecycleHost));
                return Unit.INSTANCE;
            }
        }
    }

    public LifecycleCallbackTask(Object object, int n) {
        this.kind = n;
        this.target = object;
    }
}
