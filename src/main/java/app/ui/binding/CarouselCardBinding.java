/*
 * Groups the views of a carousel card: the carousel view as root, a nested binding, a
 * LinearLayout, header and footer text views, a RecyclerView and a separator view. The caller
 * finds each view and passes it to the constructor, which stores them as given and checks nothing.
 * getRoot hands back the carousel view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.newslist.cardWidgets.shortpostmodule.UGCShortPostCarouselCardView;

public final class CarouselCardBinding implements ViewBinding {

    @NonNull
    public final UGCShortPostCarouselCardView carouselView;

    /**
     * Kept as a whole binding, so the views it groups are reached through it and not through
     * fields of this class.
     */
    @NonNull
    public final TextLinearBinding headerBinding;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final NBUIFontTextView headerText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final NBUIFontTextView footerText;

    @NonNull
    public final View separatorView;

    /**
     * headerText and footerText share a type, so only argument position tells them apart; passing
     * them swapped still compiles but binds the wrong views.
     */
    public CarouselCardBinding(@NonNull UGCShortPostCarouselCardView carouselView,
                               @NonNull TextLinearBinding headerBinding,
                               @NonNull LinearLayout containerLayout,
                               @NonNull NBUIFontTextView headerText,
                               @NonNull RecyclerView itemList,
                               @NonNull NBUIFontTextView footerText,
                               @NonNull View separatorView) {
        this.carouselView = carouselView;
        this.headerBinding = headerBinding;
        this.containerLayout = containerLayout;
        this.headerText = headerText;
        this.itemList = itemList;
        this.footerText = footerText;
        this.separatorView = separatorView;
    }

    /**
     * Returns the carousel view, the outermost view this binding holds.
     */
    @Override
    @NonNull
    public View getRoot() {
        return carouselView;
    }

}
