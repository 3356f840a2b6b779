/*
 * Holds a WebCardView root with typed references to an icon image, an ellipsis icon text view, an
 * ellipsize layout and a text view. No inflate or bind method exists here, so the caller supplies
 * every view to the constructor, and getRoot returns the card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.newslist.cardWidgets.WebCardView;
import com.renteto.feature.widgets.linearlayout.EllipsizeLayout;
import com.renteto.feature.widgets.textview.EllipsisIconTextView;
import com.renteto.infra.image.NBImageView;

public final class WebCardBinding implements ViewBinding {

    @NonNull
    public final WebCardView rootView;

    @NonNull
    public final NBImageView iconButton;

    @NonNull
    public final EllipsisIconTextView localVideoIcon;

    @NonNull
    public final EllipsizeLayout textLayout;

    @NonNull
    public final NBUIFontTextView card;

    /**
     * Parameters follow the field order one for one.
     */
    public WebCardBinding(@NonNull WebCardView rootView, @NonNull NBImageView iconButton,
            @NonNull EllipsisIconTextView localVideoIcon, @NonNull EllipsizeLayout textLayout,
            @NonNull NBUIFontTextView card) {
        this.rootView = rootView;
        this.iconButton = iconButton;
        this.localVideoIcon = localVideoIcon;
        this.textLayout = textLayout;
        this.card = card;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
