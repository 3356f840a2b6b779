/*
 * Binds a large card laid out as a LinearLayout root holding many text, image, icon and row views,
 * a progress bar and a frame. bind looks up 25 children by ID in a fixed order and casts each to
 * its field type. It stops at the first absent one, throwing through throwMissing with that ID's
 * resource name. The constructor receives the root twice, once as rootLayout and once as thirdRow,
 * and stores every argument unchecked. Callers inflate the layout themselves and hand its root to
 * bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

public final class LargeCardBinding implements ViewBinding {

    /**
     * The card root. bind takes it from the view passed in, not from an ID lookup.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final NBUIFontTextView firstText;

    @NonNull
    public final NBUIFontTextView secondText;

    @NonNull
    public final LinearLayout firstRow;

    /**
     * Typed as plain View, so bind accepts any view class under divider_line without a cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final NBUIFontTextView thirdText;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final NBImageView thumbImage;

    @NonNull
    public final NBUIFontTextView fourthText;

    /**
     * bind sets this to the same LinearLayout as rootLayout, so changes made through thirdRow,
     * such as visibility or padding, apply to the whole card.
     */
    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final NBUIFontTextView fifthText;

    @NonNull
    public final NBUIFontTextView sixthText;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final NBImageView bigImage;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final AppCompatImageView fourthIcon;

    @NonNull
    public final LinearLayout fifthRow;

    @NonNull
    public final NBUIFontTextView seventhText;

    @NonNull
    public final LinearLayout sixthRow;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Bound from the report_frame ID, whose name differs from the field's.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final LinearLayout seventhRow;

    @NonNull
    public final LinearLayout eighthRow;

    @NonNull
    public final NBUIFontTextView eighthText;

    @NonNull
    public final NBUIFontTextView ninthText;

    /**
     * Stores the 27 views as given and checks none of them; presence and types are enforced only
     * in bind. A caller using the constructor directly matches what bind produces only by passing
     * the root again in the thirdRow position.
     */
    public LargeCardBinding(@NonNull LinearLayout rootLayout,
                            @NonNull NBUIFontTextView firstText,
                            @NonNull NBUIFontTextView secondText,
                            @NonNull LinearLayout firstRow,
                            @NonNull View dividerView,
                            @NonNull NBUIFontTextView thirdText,
                            @NonNull LinearLayout secondRow,
                            @NonNull NBImageView thumbImage,
                            @NonNull NBUIFontTextView fourthText,
                            @NonNull LinearLayout thirdRow,
                            @NonNull NBUIFontTextView fifthText,
                            @NonNull NBUIFontTextView sixthText,
                            @NonNull LinearLayout fourthRow,
                            @NonNull AppCompatImageView firstIcon,
                            @NonNull NBImageView bigImage,
                            @NonNull AppCompatImageView secondIcon,
                            @NonNull AppCompatImageView thirdIcon,
                            @NonNull AppCompatImageView fourthIcon,
                            @NonNull LinearLayout fifthRow,
                            @NonNull NBUIFontTextView seventhText,
                            @NonNull LinearLayout sixthRow,
                            @NonNull ProgressBar progressBar,
                            @NonNull FrameLayout frameContainer,
                            @NonNull LinearLayout seventhRow,
                            @NonNull LinearLayout eighthRow,
                            @NonNull NBUIFontTextView eighthText,
                            @NonNull NBUIFontTextView ninthText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstRow = firstRow;
        this.dividerView = dividerView;
        this.thirdText = thirdText;
        this.secondRow = secondRow;
        this.thumbImage = thumbImage;
        this.fourthText = fourthText;
        this.thirdRow = thirdRow;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.fourthRow = fourthRow;
        this.firstIcon = firstIcon;
        this.bigImage = bigImage;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthRow = fifthRow;
        this.seventhText = seventhText;
        this.sixthRow = sixthRow;
        this.progressBar = progressBar;
        this.frameContainer = frameContainer;
        this.seventhRow = seventhRow;
        this.eighthRow = eighthRow;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
    }

    /**
     * Returns the root LinearLayout, which bind also stores as thirdRow.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Lookups follow constructor order, except that the root cast sits between fourthText and
     * fifthText. The first missing ID aborts the method: a layout lacking both second_text and
     * big_image reports only second_text.
     */
    @NonNull
    public static LargeCardBinding bind(@NonNull View rootView) {
        // Every lookup searches the whole tree under the root, so an ID that appears twice there
        // resolves to whichever match ViewBindings.findChildViewById returns.
        final View owner = rootView;

        // The cast comes before the null check. A view with this ID but of another class throws
        // ClassCastException, not the missing-view error, while a null result passes the cast and
        // reaches the check.
        final NBUIFontTextView firstText = (NBUIFontTextView) ViewBindings.findChildViewById(owner, R.id.first_text);
        if (firstText == null) {
            // throwMissing never returns, but its generic return type lets this line compile as a
            // return of LargeCardBinding. The message carries the full resource name, of the form
            // package:id/first_text.
            return throwMissing(rootView.getResources().getResourceName(R.id.first_text));
        }

        final NBUIFontTextView secondText = (NBUIFontTextView) ViewBindings.findChildViewById(owner, R.id.second_text);
        if (secondText == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.second_text));
        }

        // Row lookups cast to LinearLayout, so a row changed to another ViewGroup class in the
        // layout makes binding fail with ClassCastException.
        final LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(owner, R.id.first_row);
        if (firstRow == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.first_row));
        }

        // No cast here, because the field is a plain View.
        final View dividerView = ViewBindings.findChildViewById(owner, R.id.divider_line);
        if (dividerView == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.divider_line));
        }

        final NBUIFontTextView thirdText = (NBUIFontTextView) ViewBindings.findChildViewById(owner, R.id.third_text);
        if (thirdText == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.third_text));
        }

        final LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(owner, R.id.second_row);
        if (secondRow == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.second_row));
        }

        final NBImageView thumbImage = (NBImageView) ViewBindings.findChildViewById(owner, R.id.thumb_image);
        if (thumbImage == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.thumb_image));
        }

        final NBUIFontTextView fourthText = (NBUIFontTextView) ViewBindings.findChildViewById(owner, R.id.fourth_text);
        if (fourthText == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.fourth_text));
        }

        // The root layout also serves as the third row.
        final LinearLayout rootLayout = (LinearLayout) rootView;

        // A root that is not a LinearLayout has already thrown ClassCastException at the cast
        // above, and only after the first eight lookups succeeded.
        final NBUIFontTextView fifthText = (NBUIFontTextView) ViewBindings.findChildViewById(owner, R.id.fifth_text);
        if (fifthText == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.fifth_text));
        }

        final NBUIFontTextView sixthText = (NBUIFontTextView) ViewBindings.findChildViewById(owner, R.id.sixth_text);
        if (sixthText == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.sixth_text));
        }

        final LinearLayout fourthRow = (LinearLayout) ViewBindings.findChildViewById(owner, R.id.fourth_row);
        if (fourthRow == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.fourth_row));
        }

        // Icon fields are AppCompatImageView, so a plain ImageView in the layout fails the cast,
        // while any subclass of AppCompatImageView passes.
        final AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(owner, R.id.first_icon);
        if (firstIcon == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.first_icon));
        }

        final NBImageView bigImage = (NBImageView) ViewBindings.findChildViewById(owner, R.id.big_image);
        if (bigImage == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.big_image));
        }

        final AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(owner, R.id.second_icon);
        if (secondIcon == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.second_icon));
        }

        final AppCompatImageView thirdIcon = (AppCompatImageView) ViewBindings.findChildViewById(owner, R.id.third_icon);
        if (thirdIcon == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.third_icon));
        }

        final AppCompatImageView fourthIcon = (AppCompatImageView) ViewBindings.findChildViewById(owner, R.id.fourth_icon);
        if (fourthIcon == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.fourth_icon));
        }

        final LinearLayout fifthRow = (LinearLayout) ViewBindings.findChildViewById(owner, R.id.fifth_row);
        if (fifthRow == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.fifth_row));
        }

        final NBUIFontTextView seventhText = (NBUIFontTextView) ViewBindings.findChildViewById(owner, R.id.seventh_text);
        if (seventhText == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.seventh_text));
        }

        final LinearLayout sixthRow = (LinearLayout) ViewBindings.findChildViewById(owner, R.id.sixth_row);
        if (sixthRow == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.sixth_row));
        }

        // The cast accepts any ProgressBar subclass the layout declares.
        final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(owner, R.id.progress_bar);
        if (progressBar == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.progress_bar));
        }

        // The report_frame ID fills frameContainer, so renaming either the ID or the field leaves
        // the other unchanged.
        final FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(owner, R.id.report_frame);
        if (frameContainer == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.report_frame));
        }

        final LinearLayout seventhRow = (LinearLayout) ViewBindings.findChildViewById(owner, R.id.seventh_row);
        if (seventhRow == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.seventh_row));
        }

        final LinearLayout eighthRow = (LinearLayout) ViewBindings.findChildViewById(owner, R.id.eighth_row);
        if (eighthRow == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.eighth_row));
        }

        final NBUIFontTextView eighthText = (NBUIFontTextView) ViewBindings.findChildViewById(owner, R.id.eighth_text);
        if (eighthText == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.eighth_text));
        }

        // This is the last of the 25 lookups; construction happens only once every one of them has
        // found a view.
        final NBUIFontTextView ninthText = (NBUIFontTextView) ViewBindings.findChildViewById(owner, R.id.ninth_text);
        if (ninthText == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.ninth_text));
        }

        // rootLayout is passed twice, first and in the thirdRow position, so both fields reference
        // one view.
        return new LargeCardBinding(rootLayout, firstText, secondText, firstRow, dividerView,
                thirdText, secondRow, thumbImage, fourthText, rootLayout, fifthText, sixthText,
                fourthRow, firstIcon, bigImage, secondIcon, thirdIcon, fourthIcon, fifthRow, seventhText,
                sixthRow, progressBar, frameContainer, seventhRow, eighthRow, eighthText, ninthText);
    }

    // Fails the binding for a view the layout does not contain.
    private static <T> T throwMissing(String resourceName) {
        // Always throws. The message reads, for example, "Missing required view with ID: "
        // followed by package:id/fifth_row.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
