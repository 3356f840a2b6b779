/*
 * Inflates layout_card_list with no parent and passes the root LinearLayout plus eleven views
 * found by id to one constructor. Callers then reach the card's image, title, subtitle, time,
 * summary, footer, action button, divider and nested RecyclerView through final fields. getRoot
 * returns the same LinearLayout that inflate cast, and callers add it to a container themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.NBUIButton2;

public final class LayoutCardListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final NBUIButton2 actionButton;

    @NonNull
    public final NBUIFontTextView footerText;

    @NonNull
    public final NBUIFontTextView subtitleText;

    @NonNull
    public final NBUIFontTextView timeText;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View divider;

    @NonNull
    public final NBUIFontTextView summaryText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The parameter order differs from the field order: image and recycler come second and third,
     * and the card view comes eighth. A caller that passes views by position must follow this
     * parameter list, not the field list.
     */
    public LayoutCardListBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout constraintLayout, @NonNull NBUIFontTextView footerText, @NonNull NBUIFontTextView subtitleText, @NonNull NBUIFontTextView timeText, @NonNull CardView cardView, @NonNull NBUIButton2 actionButton, @NonNull View divider, @NonNull NBUIFontTextView titleText, @NonNull NBUIFontTextView summaryText) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.constraintLayout = constraintLayout;
        this.actionButton = actionButton;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.imageView = imageView;
        this.divider = divider;
        this.summaryText = summaryText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutCardListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is not attached to anything, and no parent
        // supplies LayoutParams for the root's layout attributes. The container that later adds
        // the view provides them.
        View root = inflater.inflate(R.layout.layout_card_list, null, false);
        // The cast requires the layout's root element to be a LinearLayout, or inflate throws
        // ClassCastException. The lookups are written in constructor order, so image_view comes
        // before recycler_view and card_view comes eighth.
        return new LayoutCardListBinding((LinearLayout) root, root.findViewById(R.id.image_view),
                root.findViewById(R.id.recycler_view), root.findViewById(R.id.constraint_layout),
                root.findViewById(R.id.footer_text), root.findViewById(R.id.subtitle_text),
                root.findViewById(R.id.time_text), root.findViewById(R.id.card_view),
                root.findViewById(R.id.action_button), root.findViewById(R.id.divider),
                root.findViewById(R.id.title_text), root.findViewById(R.id.summary_text));
    }
}
