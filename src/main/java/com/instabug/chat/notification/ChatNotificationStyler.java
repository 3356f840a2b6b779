package com.instabug.chat.notification;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.instabug.bug.R;
import com.instabug.library.BuildFieldsProvider;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.model.IBGTheme;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;

import kotlin.Unit;

public abstract class ChatNotificationStyler {

    /**
     * Styles the chat notification view in place; a null view is ignored, and each sub-view that
     * is missing from the layout is skipped without error.
     */
    public static final void applyTheme(View view) {
        if (view == null) return;
        // The custom font is loaded once and shared by all four text views, so a failed load costs
        // a single warning, not one per view.
        Typeface typeface = loadCustomFont(view.getContext());

        styleReplyButton(view, typeface);
        styleDismissButton(view, typeface);
        styleSenderName(view, typeface);
        styleSenderMessage(view, typeface);
        // Runs after the text styling; the background uses only the theme or the light/dark
        // fallback and does not depend on the font.
        applyBackgroundColor(view);
    }

    private static final void applyBackgroundColor(View view) {
        IBGTheme theme = drawLoadTheme();

        View layout = (RelativeLayout) view.findViewById(R.id.instabug_notification_layout);
        if (layout != null) {
            layout.setBackgroundColor(
                    theme != null && theme.getBackgroundColor() != 0
                            ? theme.getBackgroundColor()
                            : pickThemeColor(Color.WHITE, -12434878));
        }
    }

    /**
     * Returns null when the CUSTOM_FONT feature is off, when the context is null, or when loading
     * throws, so callers must treat null as "keep the current font".
     */
    public static final Typeface loadCustomFont(Context context) {
        Typeface typeface = null;
        if (InstabugCore.isFeatureEnabled("CUSTOM_FONT")) {
            try {
                typeface = context != null
                        ? ResourcesCompat.getFont(context, R.font.instabug_custom_font)
                        : null;
            } catch (Throwable e) {
                InstabugSDKLogger.w("IBG-BR", "Chats notification view: custom font not overridden");
            }
        }
        return typeface;
    }

    /**
     * Returns null for a missing button and Unit.INSTANCE once styled; applyTheme ignores the
     * return value.
     */
    private static final Unit styleDismissButton(View view, Typeface typeface) {
        Button button = (Button) view.findViewById(R.id.dismissButton);
        if (button == null) {
            return null;
        }
        applyButtonFont(typeface, button);
        styleSecondaryButton(button);
        return Unit.INSTANCE;
    }

    private static final Unit styleSenderName(View view, Typeface typeface) {
        TextView textView = (TextView) view.findViewById(R.id.senderNameTextView);
        if (textView == null) {
            return null;
        }
        applyPrimaryFont(typeface, textView);
        stylePrimaryText(textView);
        return Unit.INSTANCE;
    }

    private static final Unit styleSenderMessage(View view, Typeface typeface) {
        TextView textView = (TextView) view.findViewById(R.id.senderMessageTextView);
        if (textView == null) {
            return null;
        }
        applySecondaryFont(textView, typeface);
        styleSecondaryText(textView);
        return Unit.INSTANCE;
    }

    private static final Unit styleReplyButton(View view, Typeface typeface) {
        Button button = (Button) view.findViewById(R.id.replyButton);
        if (button == null) {
            return null;
        }
        applyCtaFont(typeface, button);
        stylePrimaryButton(button);
        return Unit.INSTANCE;
    }

    /**
     * Applies the dismiss-button colours for the chat notification: the background is filled
     * with white and the label set to mid-grey. Uses [tintButton] for the fill.
     */
    private static final void styleSecondaryButton(Button button) {
        tintButton(button, Color.WHITE);
        button.setTextColor(-6579301);
    }

    /**
     * Applies the primary-button colours for the chat notification: tint is resolved from
     * [SettingsManager.getPrimaryColor] and the label is set to white. Uses [tintButton]
     * for the fill.
     */
    private static final void stylePrimaryButton(Button button) {
        tintButton(button, SettingsManager.getInstance().getPrimaryColor());
        button.setTextColor(Color.WHITE);
    }

    /**
     * Tints the button's background with [color], using the platform tint API on
     * [Build.VERSION_CODES.LOLLIPOP] and later, and a manual [PorterDuff.Mode.MULTIPLY]
     * colour filter on the drawable on earlier versions where [android.widget.Button.setBackgroundTintList]
     * is unavailable.
     */
    private static final void tintButton(Button button, int color) {
        if (BuildFieldsProvider.INSTANCE.provideBuildVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            button.setBackgroundTintList(ColorStateList.valueOf(color));
        } else {
            // Before Lollipop the drawable itself gets a colour filter; if that drawable is shared
            // with other views they may pick up the tint too. A button with no background would
            // throw here.
            button.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    private static final void stylePrimaryText(TextView view) {
        IBGTheme theme = drawLoadTheme();
        // As with the background, a theme text colour of 0 is treated as unset and the light/dark
        // fallback is used.
        view.setTextColor(theme != null && theme.getPrimaryTextColor() != 0
                ? theme.getPrimaryTextColor()
                : pickThemeColor(-11908534, Color.WHITE));
    }

    private static final void styleSecondaryText(TextView view) {
        IBGTheme theme = drawLoadTheme();
        view.setTextColor(theme != null && theme.getSecondaryTextColor() != 0
                ? theme.getSecondaryTextColor()
                : pickThemeColor(-7697777, -2631721));
    }

    // Theme / color / font helpers

    private static final IBGTheme drawLoadTheme() {
        return SettingsManager.getInstance().getIBGTheme();
    }

    /**
     * Returns [lightColor] when the active Instabug theme is [InstabugColorThemeLight],
     * and [darkColor] for any other theme (dark or unset).
     */
    private static final int pickThemeColor(int lightColor, int darkColor) {
        // Only the light theme gets lightColor; any other value, including an unset theme, gets
        // darkColor.
        return Instabug.getTheme() != InstabugColorTheme.InstabugColorThemeLight ? darkColor : lightColor;
    }

    /**
     * Applies a font to a primary [TextView] using the primary text
     * style configured on the active IBG theme. When no theme is available, falls back to
     * [resolvedTypeface] if non-null.
     */
    private static final Unit applyPrimaryFont(Typeface resolvedTypeface, TextView view) {
        IBGTheme theme = drawLoadTheme();
        if (theme != null) {
            // With a theme present, the theme font wins, then the loaded custom font, and the
            // theme style is applied even when both are null.
            applyFontWithStyle(view, theme.getPrimaryTextFont(), theme.getPrimaryTextStyle(), resolvedTypeface);
        } else {
            if (resolvedTypeface == null) {
                return null;
            }
            view.setTypeface(resolvedTypeface);
        }
        return Unit.INSTANCE;
    }

    /**
     * Applies the secondary-text font to a [TextView]. Theme font when a theme is present,
     * falls back to [resolvedTypeface] otherwise. Mirrors [applyPrimaryFont].
     */
    private static final Unit applySecondaryFont(TextView view, Typeface resolvedTypeface) {
        IBGTheme theme = drawLoadTheme();
        if (theme != null) {
            applyFontWithStyle(view, theme.getSecondaryTextFont(), theme.getSecondaryTextStyle(), resolvedTypeface);
        } else {
            if (resolvedTypeface == null) {
                return null;
            }
            view.setTypeface(resolvedTypeface);
        }
        return Unit.INSTANCE;
    }

    private static final Unit applyButtonFont(Typeface resolvedTypeface, Button button) {
        IBGTheme theme = drawLoadTheme();
        if (theme != null) {
            // The dismiss button uses the same CTA font and style as the reply button, so the two
            // stay matched whenever a theme is set.
            applyFontWithStyle(button, theme.getCtaTextFont(), theme.getCtaTextStyle(), resolvedTypeface);
        } else {
            if (resolvedTypeface == null) {
                return null;
            }
            button.setTypeface(resolvedTypeface);
        }
        return Unit.INSTANCE;
    }

    private static final Unit applyCtaFont(Typeface resolvedTypeface, Button button) {
        IBGTheme theme = drawLoadTheme();
        if (theme != null) {
            applyFontWithStyle(button, theme.getCtaTextFont(), theme.getCtaTextStyle(), resolvedTypeface);
        } else {
            if (resolvedTypeface == null) {
                return null;
            }
            button.setTypeface(resolvedTypeface);
        }
        return Unit.INSTANCE;
    }

    // Uses the theme font, else the resolved one, else the view's current typeface.
    private static final void applyFontWithStyle(TextView view, Typeface themeFont, int style,
                                                 Typeface resolvedTypeface) {
        // Fallback order is theme font, then resolvedTypeface, then the view's current typeface,
        // so the style can still change without replacing the font family.
        if (themeFont == null) {
            themeFont = resolvedTypeface;
        }
        // The style is passed on as is; with the view's own typeface this can give a synthetic
        // bold or italic when the family has no such variant.
        view.setTypeface(themeFont == null ? view.getTypeface() : themeFont, style);
    }
}
