/*
 * Single-method callback whose kind picks what invoke does with target and the argument. Kind 0
 * looks up an item index by key, kind 1 sets semantics, kinds 2 to 6 forward to static handlers,
 * and any other kind stores an int into a MutableIntState.
 */
package app.lazylist;

import android.content.Context;
import android.view.View;

import com.mobilefuse.sdk.AdController;
import com.mobilefuse.sdk.exception.BaseError;
import com.renteto.feature.audio.player.listener.AudioPodcastListener;
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate;
import com.renteto.feature.guide.login.EmailLoginInSignUpRouter;
import com.renteto.feature.guide.login.LoginSignUpViewModel;
import com.renteto.feature.home.tab.posts.feed.ShortPostFeedViewModel;
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScopedCallback implements Function1 {
    public final int kind;
    public final Object target;

    public ScopedCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Object key = obj;
                // The item provider is fetched fresh through itemProviderLambda on every call, so
                // the search sees the current items.
                LazyItemProvider intervalContent = (LazyItemProvider) ((ScrollableLazyState) this.target).itemProviderLambda.invoke();
                int itemCount = intervalContent.getItemCount();
                // Linear scan that returns the first index whose key equals the argument, or -1
                // when none does. For keys [a, b, c] and argument b, it returns 1.
                for (int i = 0; i < itemCount; i++) {
                    if (intervalContent.getKey(i).equals(key)) {
                        return Integer.valueOf(i);
                    }
                }
                return -1;
            case 1:
                semantics.DrawScope drawScope = (semantics.DrawScope) obj;
                semantics.SemanticsPropertyDelegates.setContentDescription((String) this.target, drawScope);
                // The content description comes from target, and role 5 is then set on the same
                // scope.
                semantics.SemanticsPropertyDelegates.setRole(drawScope, 5);
                return Unit.a;
            case 2:
                // Each forwarding case casts target and the argument to the handler's types and
                // returns the handler's result unchanged.
                return AudioPodcastListenerDelegate.registerListener((app.bridge.MediaPlayer.ListenerHost) this.target, (AudioPodcastListener) obj);
            case 3:
                return AdController.a((AdController) this.target, (BaseError) obj);
            case 4:
                return LoginSignUpViewModel.onRouterStateChanged((LoginSignUpViewModel) this.target, (EmailLoginInSignUpRouter.State) obj);
            case 5:
                return ShortPostFeedViewModel.onFeedError((Context) this.target, (Exception) obj);
            case 6:
                return UnifiedProfileHeaderFragment.onActionViewClicked((UnifiedProfileHeaderFragment) this.target, (View) obj);
            default:
                // The argument must be a non-null Integer, or unboxing fails.
                int intValue = (Integer) obj;
                ((MutableIntState) this.target).setIntValue(intValue);
                return Unit.a;
        }
    }
}
