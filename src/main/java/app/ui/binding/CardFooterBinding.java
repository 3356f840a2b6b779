package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.infra.image.NBImageView;

/**
 * Holds the footer included in a feed card: the badge with its icon and text.
 */
public final class CardFooterBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final NBUIShadowLayout badgeLayout;

    @NonNull
    public final NBImageView badgeIcon;

    @NonNull
    public final NBUIFontTextView badgeText;

    public CardFooterBinding(@NonNull LinearLayout rootLayout, @NonNull NBUIShadowLayout badgeLayout,
            @NonNull NBImageView badgeIcon, @NonNull NBUIFontTextView badgeText) {
        this.rootLayout = rootLayout;
        this.badgeLayout = badgeLayout;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
