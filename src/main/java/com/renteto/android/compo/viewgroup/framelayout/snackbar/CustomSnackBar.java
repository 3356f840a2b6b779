package com.renteto.android.compo.viewgroup.framelayout.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;


/**
 * A bar with the caller's content layout (a CustomSnackBarContentView): a message and a close
 * button.
 */
public class CustomSnackBar extends CustomBaseTransientBottomBar<CustomSnackBar> {

    /** The frame of a custom bar. */
    public static class SnackbarLayout extends SnackbarBaseLayout {
        public SnackbarLayout(Context context) {
            super(context);
        }

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    public CustomSnackBar(@NonNull ViewGroup parent, @NonNull View content, @NonNull com.google.android.material.snackbar.ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
    }

    @Override
    public int getSnackBarBaseLayoutResId() {
        return 0;
    }

    /**
     * The parent a bar attaches to: the first CoordinatorLayout or the content frame up the tree,
     * else the outermost other FrameLayout; null when there is none.
     */
    @Nullable
    public static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        return fallback;
    }

    /** A bar whose content is the given layout (rooted at a CustomSnackBarContentView). */
    public static CustomSnackBar make(int layoutId, @NonNull View view, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        CustomSnackBarContentView content = (CustomSnackBarContentView) LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        CustomSnackBar bar = new CustomSnackBar(parent, content, content);
        bar.setDuration(duration);
        return bar;
    }

    @Nullable
    private CustomSnackBarContentView contentView() {
        View child = view.getChildAt(0);
        return child instanceof CustomSnackBarContentView ? (CustomSnackBarContentView) child : null;
    }

    /** Shows the string messageRes, formatted with formatArgs when given. */
    public CustomSnackBar setMessage(int messageRes, @Nullable Object[] formatArgs) {
        CustomSnackBarContentView content = contentView();
        if (content != null && content.messageView != null) {
            content.messageView.setText(formatArgs == null ? getContext().getString(messageRes)
                    : getContext().getString(messageRes, formatArgs));
        }
        return this;
    }

    /** A null listener hides the close button; otherwise a tap runs it and dismisses the bar. */
    public CustomSnackBar setCloseAction(@Nullable View.OnClickListener listener) {
        CustomSnackBarContentView content = contentView();
        if (content != null && content.closeView != null) {
            if (listener == null) {
                content.closeView.setVisibility(View.GONE);
                content.closeView.setOnClickListener(null);
            } else {
                content.closeView.setVisibility(View.VISIBLE);
                content.closeView.setOnClickListener(v -> {
                    listener.onClick(v);
                    dismiss();
                });
            }
        }
        return this;
    }
}
