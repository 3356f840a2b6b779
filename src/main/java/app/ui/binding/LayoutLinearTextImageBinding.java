package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

/**
 * Binding for a LinearLayout root with an icon between title and subtitle texts.
 */
public final class LayoutLinearTextImageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final NBUIFontTextView subtitleText;

    /**
     * Title and subtitle share a type, so passing them swapped compiles but mislabels them.
     */
    public LayoutLinearTextImageBinding(@NonNull LinearLayout rootLayout, @NonNull NBUIFontTextView titleText, @NonNull AppCompatImageView iconView, @NonNull NBUIFontTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
