/*
 * Draws Android Drawables and Icons inside Compose. drawIcon loads the Icon into a Drawable,
 * remembered per icon and context, and hands it to drawDrawable. drawDrawable remembers a draw
 * callback and attaches it to a spacer. Both functions follow Compose's restart-group protocol:
 * they open a group, work out dirty bits from the caller's flags, run or skip, then close the
 * group and install an invoker that restarts them.
 */
package app.ui.overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import dimens.MenuDimensions;

import runtime.ComposableAnnotation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import runtime.RecomposeScope;

import ui.layout.ColumnLayoutHelper;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class IconDrawer {
    @NotNull
    public static final IconDrawer instance = new IconDrawer();

    @ComposableAnnotation
    public final void drawDrawable(Drawable drawable, Composer composer, int flags) {
        ComposerImpl composerImpl = composer.startRestartGroup(257732500);
        int dirty;
        if ((flags & 6) == 0) {
            dirty = (composerImpl.changedInstance(drawable) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        // Skips only when the drawable is unchanged and not forced. For example, flags 0 with the
        // same drawable gives dirty 2, and 2 & 3 is 2, so this group is skipped.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Modifier modifier = androidx.compose.foundation.layout.g_2.m(Modifier.Companion, MenuDimensions.iconSize);
            boolean changed = composerImpl.changedInstance(drawable);
            Object value = composerImpl.rememberedValue();
            // The draw callback is rebuilt only when the drawable instance changes or nothing is
            // remembered yet, so one FollowObserver is reused across recompositions.
            if (changed || value == Composer.Companion.Empty) {
                value = new FollowObserver(drawable, 0);
                composerImpl.updateRememberedValue(value);
            }
            ColumnLayoutHelper.spacer(androidx.compose.ui.draw.a_2.a(modifier, (Function1) value), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A null scope means nothing can restart this group, so no restart block is set.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new DrawableDrawInvoker(this, drawable, flags);
        }
    }

    @ComposableAnnotation
    public final void drawIcon(Icon icon, Composer composer, int flags) {
        ComposerImpl composerImpl = composer.startRestartGroup(2116504409);
        int dirty;
        if ((flags & 6) == 0) {
            dirty = (composerImpl.changedInstance(icon) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 0x30) == 0) {
            dirty |= composerImpl.changed(this) ? 32 : 16;
        }
        // 0x13 masks the force bit and the low bits of both parameters. The group is skipped only
        // when the result is 18, meaning both parameters are unchanged and the call is not forced.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.b_4);
            // The loaded drawable is cached and loaded again only when the icon or the context
            // changes, so loadDrawable is not called on every recomposition.
            boolean changed = composerImpl.changed(icon) | composerImpl.changed(context);
            Object value = composerImpl.rememberedValue();
            if (changed || value == Composer.Companion.Empty) {
                value = icon.loadDrawable(context);
                composerImpl.updateRememberedValue(value);
            }
            Drawable drawable = (Drawable) value;
            // Icon.loadDrawable can return null. In that case nothing is drawn, and the group is
            // closed here with its own restart block so that it ends exactly once.
            if (drawable == null) {
                RecomposeScope scope = composerImpl.endRestartGroup();
                if (scope != null) {
                    scope.block = new IconDrawInvokerA(this, icon, flags);
                }
                return;
            }
            // Masking with 0x70 keeps bits 4 to 6 and clears bits 1 and 2, so drawDrawable
            // compares the drawable itself. For example, dirty 0x12 passes 0x10.
            drawDrawable(drawable, composerImpl, dirty & 0x70);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new IconDrawInvokerB(this, icon, flags);
        }
    }
}
