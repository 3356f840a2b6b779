package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

/**
 * Binding whose root is a ScrollView with a content layout, two icons and one text.
 */
public final class LayoutScrollImageBinding implements ViewBinding {

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final NBUIFontTextView textView;

    /**
     * Left and right icons share a type; swapping them compiles but mirrors the layout's behavior.
     */
    public LayoutScrollImageBinding(@NonNull ScrollView scrollView, @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull NBUIFontTextView textView) {
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return scrollView;
    }
}
