/*
 * Holds six one-argument callbacks selected by kind, each combining the captured target and
 * argument with the input. Kind 0 removes a request from a RequestQueue. Kind 1 runs a placement
 * block over a list while a scope flag is set. Kinds 2 to 4 forward to view model and fragment
 * handlers. The default branch resolves a FontRequest to a typeface according to its family type,
 * and throws IllegalStateException when no branch matches.
 */
package app.scroll;

import android.graphics.Typeface;
import android.view.View;

import com.renteto.feature.guide.login.LoginSignUpViewModel;
import com.renteto.feature.newsdetail.viewmodel.NewsletterSubscriberViewModel;
import com.renteto.feature.trendingtopic.ui.upload.PostWaitingStatusDialogFragment;
import com.renteto.feature.trendingtopic.ui.upload.PostWaitingStatusViewModel;

import fonts.DefaultFontFamily;
import fonts.FontCache;
import androidx.compose.ui.text.font.FontFamily;
import fonts.FontLoader;
import fonts.FontRequest;
import fonts.FontResult;
import androidx.compose.ui.text.font.FontStyle;
import fonts.LoadableFontFamily;
import fonts.NamedFontFamily;
import fonts.PlatformTypefaces;
import fonts.TypefaceFontFamily;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import placement.PlaceablesPlacer;
import runtime.ObservableValue;

public final class MultiActionHandler implements Function1 {

    public final Object target;
    public final Object argument;
    public final int kind;

    public MultiActionHandler(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                RequestQueue queue = (RequestQueue) target;
                ButtonClickHandler.Request request = (ButtonClickHandler.Request) argument;
                Throwable error = (Throwable) input;
                // The Throwable input is never inspected, so every call removes the request.
                // RequestQueue.cancelAll requires the list to be empty once every continuation is
                // cancelled, so removals like this one must happen during those cancels.
                queue.requests.remove(request);
                return Unit.INSTANCE;
            }
            case 1: {
                ObservableValue state = (ObservableValue) target;
                ArrayList basis = (ArrayList) argument;
                androidx.compose.ui.layout.t_2.a_2 scope = (androidx.compose.ui.layout.t_2.a_2) input;
                // Field b of the scope is true only while the placement block runs, and is reset
                // right after it returns.
                PlaceablesPlacer block = new PlaceablesPlacer(basis, 0);
                scope.b = true;
                block.invoke(scope);
                scope.b = false;
                state.getValue();
                return Unit.INSTANCE;
            }
            case 2: {
                LoginSignUpViewModel viewModel = (LoginSignUpViewModel) target;
                Function0 cb = (Function0) argument;
                String token = (String) input;
                return LoginSignUpViewModel.onLoginTokenRefreshed(viewModel, cb, token);
            }
            case 3: {
                NewsletterSubscriberViewModel viewModel = (NewsletterSubscriberViewModel) target;
                Function0 cb = (Function0) argument;
                Exception error = (Exception) input;
                return NewsletterSubscriberViewModel.onSubscribeCompleted(viewModel, cb, error);
            }
            case 4: {
                PostWaitingStatusDialogFragment fragment = (PostWaitingStatusDialogFragment) target;
                View root = (View) argument;
                PostWaitingStatusViewModel.State state = (PostWaitingStatusViewModel.State) input;
                return PostWaitingStatusDialogFragment.onStateChanged(fragment, root, state);
            }
            default: {
                Function1 onResult = (Function1) input;
                FontLoader loader = (FontLoader) target;
                // Calling getClass throws NullPointerException when resourceLoader is null, so
                // this line acts as a null check.
                loader.resourceLoader.getClass();
                FontRequest source = (FontRequest) argument;
                FontFamily genericFamily = source.family;
                FontResult.FontSuccess result = null;
                if (genericFamily instanceof LoadableFontFamily) {
                    LoadableFontFamily resolver = (LoadableFontFamily) genericFamily;
                    resolver.getClass();
                    throw null;
                }
                FontCache cache = loader.cache;
                // The same getClass idiom rejects a null cache before its platform field is read.
                cache.getClass();
                PlatformTypefaces platform = cache.platform;
                int weight = source.weight;
                FontStyle style = source.style;
                Typeface typeface;
                boolean resolved = true;
                // A null family and a DefaultFontFamily both get the platform default typeface for
                // the requested style and weight.
                if (genericFamily == null || (genericFamily instanceof DefaultFontFamily)) {
                    typeface = platform.createDefault(style, weight);
                } else if (genericFamily instanceof NamedFontFamily) {
                    typeface = platform.createNamed((NamedFontFamily) genericFamily, style, weight);
                } else if (genericFamily instanceof TypefaceFontFamily) {
                    // A TypefaceFontFamily already holds a loaded typeface, so it is used without
                    // any platform lookup.
                    typeface = ((TypefaceFontFamily) genericFamily).loadedTypeface.typeface;
                } else {
                    // Any other family type leaves resolved false, so result stays null and the
                    // call ends with IllegalStateException.
                    typeface = null;
                    resolved = false;
                }
                if (resolved) {
                    result = new FontResult.FontSuccess(typeface);
                }
                // Every matched branch wraps its typeface in a FontSuccess, even when that
                // typeface is null. Only an unmatched family reaches this throw.
                if (result == null) {
                    throw new IllegalStateException("Could not load font");
                }
                return result;
            }
        }
    }
}
