package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontButton;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

/**
 * Binding for a scrolling screen: a ScrollView root wrapping a content layout with an icon, title,
 * description and button.
 */
public final class LayoutScrollButtonBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootScroll;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NBUIFontButton actionButton;

    @NonNull
    public final NBUIFontTextView descriptionText;

    @NonNull
    public final NBUIFontTextView titleText;

    public LayoutScrollButtonBinding(@NonNull ScrollView rootScroll, @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView iconView, @NonNull NBUIFontButton actionButton, @NonNull NBUIFontTextView descriptionText, @NonNull NBUIFontTextView titleText) {
        this.rootScroll = rootScroll;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The ScrollView is the root, so whoever attaches this view gives scrolling to the whole
        // content.
        return rootScroll;
    }
}
