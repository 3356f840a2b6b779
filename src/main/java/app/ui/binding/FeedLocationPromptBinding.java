/*
 * Wraps a FeedMultiLocationPrompt as a view binding root and returns it from getRoot. No factory
 * exists here, so the caller constructs the prompt and its child views and passes them to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.newslist.prompt.FeedMultiLocationPrompt;

public final class FeedLocationPromptBinding implements ViewBinding {

    @NonNull
    public final FeedMultiLocationPrompt rootView;

    public FeedLocationPromptBinding(@NonNull FeedMultiLocationPrompt rootView,
            @NonNull ImageView close, @NonNull NBUIFontTextView status,
            @NonNull NBUIFontTextView title) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
