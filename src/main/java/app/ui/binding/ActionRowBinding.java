/*
 * Holds typed references to the views of the action_row layout so callers can reach them without
 * repeated lookups. Both inflate overloads end in bind. bind looks up each child by id, checks
 * that all seven were found, and only then builds the binding. The layout's root must be a
 * LinearLayout because bind casts it to one. The fields are final, so a binding keeps pointing at
 * the same views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

import androidx.viewbinding.ViewBinding;

public final class ActionRowBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final View divider;
    @NonNull public final AppCompatImageView iconView;
    @NonNull public final LinearLayout bodyLayout;
    @NonNull public final NBUIFontTextView titleText;
    @NonNull public final NBUIFontTextView subtitleText;
    @NonNull public final NBUIFontTextView detailText;
    @NonNull public final NBUIFontTextView footerText;

    public ActionRowBinding(@NonNull LinearLayout rootLayout, @NonNull View divider, @NonNull AppCompatImageView iconView, @NonNull LinearLayout bodyLayout, @NonNull NBUIFontTextView titleText, @NonNull NBUIFontTextView subtitleText, @NonNull NBUIFontTextView detailText, @NonNull NBUIFontTextView footerText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.iconView = iconView;
        this.bodyLayout = bodyLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActionRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the row is inflated without parent-derived layout
        // params and left detached; the caller adds the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when the caller asked to attach, so the parent
        // only supplies layout params. The addView below does the attaching, which keeps the
        // returned root equal to the row rather than the parent.
        View root = inflater.inflate(R.layout.action_row, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionRowBinding bind(@NonNull View rootView) {
        View divider = rootView.findViewById(R.id.divider);
        AppCompatImageView iconView = rootView.findViewById(R.id.icon_view);
        LinearLayout bodyLayout = rootView.findViewById(R.id.body_layout);
        NBUIFontTextView titleText = rootView.findViewById(R.id.title_text);
        NBUIFontTextView subtitleText = rootView.findViewById(R.id.subtitle_text);
        NBUIFontTextView detailText = rootView.findViewById(R.id.detail_text);
        NBUIFontTextView footerText = rootView.findViewById(R.id.footer_text);
        // All seven children are required. If any id is missing from the layout, bind throws
        // NullPointerException instead of returning a binding with null fields, so the @NonNull
        // promise holds for every field.
        if (divider == null || iconView == null || bodyLayout == null || titleText == null || subtitleText == null || detailText == null || footerText == null) {
            throw new NullPointerException("Missing required view in action_row");
        }
        // The cast assumes the layout's root element is a LinearLayout; any other root throws
        // ClassCastException here.
        return new ActionRowBinding((LinearLayout) rootView, divider, iconView, bodyLayout, titleText, subtitleText, detailText, footerText);
    }
}
