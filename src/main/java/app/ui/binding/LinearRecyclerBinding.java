/*
 * Holds a LinearLayout root with a RelativeLayout, an image view, a text view and a RecyclerView,
 * all supplied by the caller. The constructor stores them unchecked, and getRoot returns the root
 * layout. The binding sets no adapter or layout manager on the list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class LinearRecyclerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final NBUIFontTextView titleText;

    /**
     * Stored as given; a RecyclerView shows items only after an adapter and a layout manager are
     * set on it.
     */
    @NonNull
    public final RecyclerView listView;

    public LinearRecyclerBinding(@NonNull LinearLayout rootLayout,
                                 @NonNull RelativeLayout headerLayout,
                                 @NonNull AppCompatImageView iconImage,
                                 @NonNull NBUIFontTextView titleText,
                                 @NonNull RecyclerView listView) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
