package com.renteto.android.compo.dialog.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import popup.PopupListener;
import popup.PopupPosition;

/**
 * How a popup behaves and looks: what dismisses it, its dimmed background, its anchor and
 * offsets, its corner radius and colours, and the listener told of its life.
 */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    /** Dismisses the popup once an action in it has run. */
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public boolean hasBlurBg = false;
    /** The view an attached popup points at. */
    public View atView;
    /** Where an attached popup was asked for when there is no anchor view. */
    public PointF touchPoint;
    public Object popupAnimation;
    public PopupPosition popupPosition;
    public Boolean isMoveUpToKeyboard = true;
    public boolean autoOpenSoftInput = false;
    public PopupListener popupCallback;
    public boolean isCenterHorizontal = false;
    public int offsetX;
    public int offsetY;
    public boolean enableDrag = true;
    public boolean hasStatusBarShadow = false;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean isDarkTheme = false;
    public boolean isRequestFocus = true;
    public boolean isDestroyOnDismiss = false;
    /** Touches outside the content pass through to the screen below. */
    public boolean isTouchThrough = false;
    public boolean isLightStatusBar = false;
    public boolean isCoverStatusBar = false;
    /** Attached popups line up with their anchor view. */
    public boolean isAnchored = false;
    /** Colour of the dimmed background; 0 takes the default. */
    public int shadowBgColor;
    /** Corner radius of the popup's content. */
    public int borderRadius;
    /** Background colour of the popup's content; 0 leaves the layout's own. */
    public int backgroundColor;
    /** Border colour of a bubble; 0 draws none. */
    public int borderColor;
    /** Largest width of the content in pixels; 0 for no limit. */
    public int maxWidth;
}
