/*
 * Holds a card view together with an image view and a text view inside it. The caller must supply
 * all three already inflated, and the constructor stores them without any lookup or check.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

public final class CardImageBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final NBImageView coverImage;

    @NonNull
    public final NBUIFontTextView titleText;

    public CardImageBinding(@NonNull MaterialCardView cardView,
                            @NonNull NBImageView coverImage,
                            @NonNull NBUIFontTextView titleText) {
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.titleText = titleText;
    }

    /**
     * Returns the card view, so the card itself is what a parent or list row attaches.
     */
    @Override
    @NonNull
    public View getRoot() {
        return cardView;
    }

}
