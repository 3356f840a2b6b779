package com.renteto.android.compo.viewgroup.framelayout.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * The app's bars over Material's BaseTransientBottomBar: a content view of the caller's own
 * layout, shown at the bottom or (setGravity) at the top of its parent.
 */
public abstract class CustomBaseTransientBottomBar<B extends CustomBaseTransientBottomBar<B>> extends BaseTransientBottomBar<B> {

    /** Told when a link in a bar's message is tapped. */
    public interface OnLinkClickListener {
        void onLinkClick(View view, String link);
    }

    /** Reports a bar hidden once its hide has run. */
    public static final class HideCallback {
        public final CustomBaseTransientBottomBar<?> bar;

        public HideCallback(CustomBaseTransientBottomBar<?> bar) {
            this.bar = bar;
        }
    }

    /** The frame a bar's content sits in. */
    public static class SnackbarBaseLayout extends FrameLayout {
        public SnackbarBaseLayout(Context context) {
            super(context);
        }

        public SnackbarBaseLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    protected CustomBaseTransientBottomBar(@NonNull ViewGroup parent, @NonNull View content,
                                           @NonNull com.google.android.material.snackbar.ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
    }

    /** The layout of the frame around the content of this kind of bar. */
    public abstract int getSnackBarBaseLayoutResId();

    /** Tells the bar's callbacks it was dismissed with the given event (BaseCallback.DISMISS_EVENT_...). */
    public void onViewHidden(int event) {
        dispatchDismiss(event);
    }

    /**
     * Lets the content be dragged sideways: let go past a third of its width it dismisses the bar
     * (DISMISS_EVENT_SWIPE), else it slides back. Taps still reach the content's click listener.
     */
    protected void setUpSwipeDismiss(@NonNull View content) {
        int touchSlop = ViewConfiguration.get(content.getContext()).getScaledTouchSlop();
        content.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        dragging = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        if (!dragging && Math.abs(dx) > touchSlop) {
                            dragging = true;
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        if (dragging) {
                            v.setTranslationX(dx);
                        }
                        return dragging;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (!dragging) {
                            return false;
                        }
                        dragging = false;
                        if (Math.abs(v.getTranslationX()) > v.getWidth() / 3f) {
                            dispatchDismiss(BaseCallback.DISMISS_EVENT_SWIPE);
                        } else {
                            v.animate().translationX(0f).start();
                        }
                        return true;
                    default:
                        return dragging;
                }
            }
        });
    }

    /** Gravity.TOP or Gravity.BOTTOM (the default) within the parent. */
    @SuppressWarnings("unchecked")
    public B setGravity(int gravity) {
        View view = getView();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) layoutParams).gravity = gravity;
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = gravity;
        }
        view.setLayoutParams(layoutParams);
        return (B) this;
    }
}
