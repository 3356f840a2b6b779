/*
 * Holds typed references to a card's views. These are an avatar, a name, a body text that can
 * expand, time and source texts, an image area, a bottom row with tag and count texts, and two
 * nested bindings for included layouts. There is no inflate or bind, so whoever builds it must
 * look the views up and pass them to the constructor. getRoot returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.widgets.textview.ExpandableTextView;
import com.renteto.infra.image.NBImageView;

public final class ExpandableCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final NBImageView avatar;

    /**
     * A binding of an included layout rather than a view. Its views are reached through it, and
     * its own root is what sits inside this card.
     */
    @NonNull
    public final LottieItemBinding actionBinding;

    @NonNull
    public final NBUIFontTextView nameText;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final ExpandableTextView bodyText;

    @NonNull
    public final NBUIFontTextView timeText;

    @NonNull
    public final TextView sourceText;

    @NonNull
    public final FrameLayout imageFrame;

    @NonNull
    public final NBImageView coverImage;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final NBUIFontTextView tagText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final NBUIFontTextView footerText;

    /**
     * Like actionBinding, this is a nested binding rather than a view. Its views are accessed
     * through its own fields.
     */
    @NonNull
    public final ShadowImageBinding footerBinding;

    /**
     * Parameter order differs from field order, and several arguments share a type: two
     * NBImageView, four NBUIFontTextView and two TextView. A caller that swaps same-typed
     * arguments compiles but binds the wrong views.
     */
    public ExpandableCardBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull NBImageView avatar,
            @NonNull ShadowImageBinding footerBinding,
            @NonNull NBUIFontTextView nameText,
            @NonNull LottieItemBinding actionBinding,
            @NonNull ImageView moreIcon,
            @NonNull ExpandableTextView bodyText,
            @NonNull NBUIFontTextView timeText,
            @NonNull TextView sourceText,
            @NonNull FrameLayout imageFrame,
            @NonNull NBImageView coverImage,
            @NonNull TextView countText,
            @NonNull NBUIFontTextView tagText,
            @NonNull LinearLayout bottomLayout,
            @NonNull NBUIFontTextView footerText) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.footerBinding = footerBinding;
        this.nameText = nameText;
        this.actionBinding = actionBinding;
        this.moreIcon = moreIcon;
        this.bodyText = bodyText;
        this.timeText = timeText;
        this.sourceText = sourceText;
        this.imageFrame = imageFrame;
        this.coverImage = coverImage;
        this.countText = countText;
        this.tagText = tagText;
        this.bottomLayout = bottomLayout;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
