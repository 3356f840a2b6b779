/*
 * Holds the views of a ConstraintLayout-rooted screen: a title, an option container, a preview
 * text and image, a hint, and a FontSizeSeekBar together with a FrameLayout container. The
 * constructor stores all eight references once and getRoot exposes the root. There is no inflate
 * or bind method, so the views come from the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.widgets.seekbar.FontSizeSeekBar;
import com.renteto.infra.image.NBImageView;

public final class FontSizeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final LinearLayout optionContainer;

    @NonNull
    public final NBUIFontTextView previewText;

    @NonNull
    public final NBImageView previewImage;

    @NonNull
    public final NBUIFontTextView hintText;

    @NonNull
    public final FrameLayout seekBarContainer;

    /**
     * The only widget here with its own special type; its behaviour lives in FontSizeSeekBar, not
     * in this binding.
     */
    @NonNull
    public final FontSizeSeekBar fontSizeSeekBar;

    /**
     * Each of the eight parameters goes unchecked into the field of the same name.
     */
    public FontSizeBinding(@NonNull ConstraintLayout rootView,
                           @NonNull NBUIFontTextView titleText,
                           @NonNull LinearLayout optionContainer,
                           @NonNull NBUIFontTextView previewText,
                           @NonNull NBImageView previewImage,
                           @NonNull NBUIFontTextView hintText,
                           @NonNull FrameLayout seekBarContainer,
                           @NonNull FontSizeSeekBar fontSizeSeekBar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.optionContainer = optionContainer;
        this.previewText = previewText;
        this.previewImage = previewImage;
        this.hintText = hintText;
        this.seekBarContainer = seekBarContainer;
        this.fontSizeSeekBar = fontSizeSeekBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
