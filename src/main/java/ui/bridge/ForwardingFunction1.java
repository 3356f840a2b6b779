/*
 * One-argument function that pairs a bound target with the invoke argument and dispatches on kind
 * to one of eight calls. Each branch casts the target and the argument to the types its call
 * needs, so a mismatched pairing throws ClassCastException at invoke rather than at construction.
 * The result of the chosen call is returned unchanged, except kind 6, which boxes the boolean from
 * Collection.contains.
 */
package ui.bridge;

import app.bridge.ImageListScope;

import app.ui.binding.LargeLayoutBinding;

import android.view.View;

import app.chat2.ChatFunction;

import com.mobilefuse.sdk.AdController;
import com.mobilefuse.sdk.internal.repository.ParsedAdMarkupResponse;
import com.renteto.feature.audio.player.listener.AudioPodcastListener;
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate;
import com.renteto.feature.nia.ui.components.ChatComponentsKt;
import com.renteto.feature.profile.contact.ContactPermissionGuidePageKt;
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment;
import com.renteto.feature.videocreator.image.gif.GifSelectActivity;

import darkmode.DarkModeManager;

import guide.GuideState;

import java.lang.reflect.Constructor;
import java.util.Collection;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.ExceptionsConstructorKt;

// Forwards the argument, together with the bound target, to the callback selected by kind.
public final class ForwardingFunction1
implements Function1 {
    /**
     * Values 0 to 6 select their own branches; anything else, including negatives, uses the
     * Constructor branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                return AudioPodcastListenerDelegate.notifyWithScope((ImageListScope) this.target, (AudioPodcastListener) p0);
            }
            case 1: {
                return AdController.e((AdController) this.target, (ParsedAdMarkupResponse) p0);
            }
            case 2: {
                return ChatComponentsKt.onToolCallText((ChatFunction) this.target, (String) p0);
            }
            case 3: {
                return ContactPermissionGuidePageKt.onGuideStateChanged((DarkModeManager) this.target, (GuideState) p0);
            }
            case 4: {
                return UnifiedProfileHeaderFragment.onHeaderClick((LargeLayoutBinding) this.target, (View) p0);
            }
            case 5: {
                return GifSelectActivity.onLoadFailed((GifSelectActivity) this.target, (Exception) p0);
            }
            case 6: {
                // Membership is decided by the collection's own contains, so equality and null
                // handling follow that collection.
                return ((Collection) this.target).contains(p0);
            }
            default: {
                return ExceptionsConstructorKt.a((Constructor) this.target, (Throwable) p0);
            }
        }
    }

    /**
     * Arguments come as (target, kind); the target is stored as given and never checked against
     * kind.
     */
    public ForwardingFunction1(Object object, int n) {
        this.kind = n;
        this.target = object;
    }
}
