/*
 * Binds a MaterialCardView card holding an info row, a thumbnail, a ViewPager2, and title and
 * subtitle texts. bind checks the required ids in a fixed order inside a labelled block, and any
 * lookup that finds nothing breaks out. Because id still holds the last id tried, the exception
 * after the block names the exact missing view. Two of the lookups only confirm that a view exists
 * and keep nothing. inflate always creates the card detached and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.renteto.R;

public final class MaterialCardPagerBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootCard;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public MaterialCardPagerBinding(
            @NonNull MaterialCardView rootCard,
            @NonNull LinearLayout infoLayout,
            @NonNull ImageView thumbnail,
            @NonNull ViewPager2 pager,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootCard = rootCard;
        this.infoLayout = infoLayout;
        this.thumbnail = thumbnail;
        this.pager = pager;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootCard;
    }

    /**
     * Inflates the card without a parent and without attaching; the caller adds getRoot() where it
     * is shown.
     */
    @NonNull
    public static MaterialCardPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so
        // the container that later adds getRoot() supplies them.
        return bind(inflater.inflate(R.layout.material_card_pager, null, false));
    }

    @NonNull
    public static MaterialCardPagerBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, after any break, it identifies the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.emoji_layout;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            // Some views must be present but are not kept in a field.
            id = R.id.header;
            if (((LinearLayout) ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.logoArea;
            if (((ImageView) ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The cast comes after the first five checks, so a root that is not a MaterialCardView
            // throws ClassCastException only once those views have all been found.
            MaterialCardView rootCard = (MaterialCardView) rootView;

            id = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new MaterialCardPagerBinding(rootCard, infoLayout, thumbnail, pager, titleText,
                    subtitleText);
        }
        // getResourceName turns the id into its full resource name. For example, a missing pager
        // gives a name ending in id/pager, which the message then quotes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
