/*
 * Holds a ConstraintLayout root and seven views inside it as final fields: left and right frames,
 * icon and arrow images, title and action texts, and a FragmentContainerView. It has no inflate or
 * bind of its own, so whatever code builds it must supply every view through the constructor.
 * getRoot returns the ConstraintLayout given there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class LayoutFragmentContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final NBUIFontTextView actionText;

    @NonNull
    public final NBUIFontTextView titleText;

    public LayoutFragmentContainerBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout rightFrame, @NonNull FrameLayout leftFrame, @NonNull AppCompatImageView iconImage, @NonNull FragmentContainerView fragmentContainer, @NonNull NBUIFontTextView actionText, @NonNull AppCompatImageView arrowImage, @NonNull NBUIFontTextView titleText) {
        this.rootLayout = rootLayout;
        this.rightFrame = rightFrame;
        this.leftFrame = leftFrame;
        this.iconImage = iconImage;
        this.fragmentContainer = fragmentContainer;
        this.arrowImage = arrowImage;
        this.actionText = actionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
