/*
 * Holds a FrameLayout root with one image view and three text views. The caller supplies them, the
 * constructor stores them as given, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

public final class FrameImageTextBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final NBImageView avatarImage;

    @NonNull
    public final NBUIFontTextView nameText;

    @NonNull
    public final NBUIFontTextView timeText;

    @NonNull
    public final NBUIFontTextView contentText;

    /**
     * nameText, timeText and contentText share a type, so argument position alone decides which
     * view lands in which field. A swap compiles and binds the wrong text.
     */
    public FrameImageTextBinding(@NonNull FrameLayout rootFrame,
                                 @NonNull NBImageView avatarImage,
                                 @NonNull NBUIFontTextView nameText,
                                 @NonNull NBUIFontTextView timeText,
                                 @NonNull NBUIFontTextView contentText) {
        this.rootFrame = rootFrame;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }

}
