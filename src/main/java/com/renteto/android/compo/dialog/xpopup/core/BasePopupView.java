package com.renteto.android.compo.dialog.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup drawn over the current screen: a full-window layer (dimmed when hasShadowBg) holding
 * the content of getImplLayoutId, which subclasses place (center, bottom, next to an anchor).
 * A tap outside the content or Back dismisses it as popupInfo says.
 */
public class BasePopupView extends FrameLayout {
    private static final int DEFAULT_SHADOW_COLOR = Color.parseColor("#7F000000");

    public PopupInfo popupInfo;
    protected View contentView;
    /** The child of the popup layer that holds the content; taps outside it are outside taps. */
    protected View contentHolder;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
    }

    /** The layout of the popup's content; 0 for none. */
    public int getImplLayoutId() {
        return 0;
    }

    public boolean isShow() {
        return showing;
    }

    private PopupInfo info() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        return popupInfo;
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Adds the popup over its activity's window; the content is made on the first show. */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        PopupInfo info = info();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                contentView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                contentHolder = addContent(contentView);
                styleContent(contentView, info);
            }
            initPopupContent();
            onCreate();
            if (info.popupCallback != null) {
                info.popupCallback.onCreated(this);
            }
        }
        setBackgroundColor(Boolean.TRUE.equals(info.hasShadowBg)
                ? (info.shadowBgColor != 0 ? info.shadowBgColor : DEFAULT_SHADOW_COLOR) : Color.TRANSPARENT);
        showing = true;
        if (info.isRequestFocus) {
            requestFocus();
        }
        onShow();
        if (info.popupCallback != null) {
            info.popupCallback.onShow(this);
        }
        return this;
    }

    /** Places the content in the popup layer (subclasses set where) and returns what holds it. */
    protected View addContent(View content) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.CENTER;
        addView(content, params);
        return content;
    }

    private void styleContent(View content, PopupInfo info) {
        if (info.backgroundColor != 0 || info.borderRadius != 0) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(info.backgroundColor != 0 ? info.backgroundColor : Color.WHITE);
            background.setCornerRadius(info.borderRadius);
            content.setBackground(background);
        }
        if (info.maxWidth > 0 && content.getLayoutParams() != null
                && (content.getLayoutParams().width < 0 || content.getLayoutParams().width > info.maxWidth)) {
            content.getLayoutParams().width = info.maxWidth;
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        PopupInfo info = info();
        if (info.isDestroyOnDismiss) {
            removeAllViews();
            contentView = null;
            contentHolder = null;
            created = false;
        }
        onDismiss();
        if (info.popupCallback != null) {
            info.popupCallback.onDismiss(this);
        }
    }

    /** Called once, after the content is made and before onCreate. */
    protected void initPopupContent() {
    }

    /** Called once, when the content is first made. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onBackPressed() {
        PopupInfo info = info();
        if (info.popupCallback != null && info.popupCallback.onBackPressed(this)) {
            return;
        }
        if (Boolean.TRUE.equals(info.isDismissOnBackPressed)) {
            dismiss();
        }
    }

    private boolean isOnContent(MotionEvent event) {
        if (contentHolder == null) {
            return false;
        }
        Rect rect = new Rect();
        contentHolder.getHitRect(rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOnContent(event)) {
            return super.onTouchEvent(event);
        }
        PopupInfo info = info();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (info.popupCallback != null) {
                info.popupCallback.onClickOutside(this);
            }
            if (Boolean.TRUE.equals(info.isDismissOnTouchOutside)) {
                dismiss();
            }
        }
        // A touch-through popup lets the screen below have the touch too.
        return !info.isTouchThrough;
    }
}
