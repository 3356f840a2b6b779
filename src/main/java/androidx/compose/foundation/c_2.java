/*
 * Builds click and focus-key helpers for modifiers. b and c turn a default-argument bitmask into
 * concrete values before they build anything. b then delegates to a, which picks one of three ways
 * to combine a clickable element with an indication, based on the indication's type. f decides
 * whether a hardware key counts as a click key. d and e append clickable elements directly and
 * skip the indication logic.
 */
package androidx.compose.foundation;

import app.flow.EventBus;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import app.keyinput.KeyCodes;
import app.keyinput.KeyEventUtils;

import app.ui.PointerInputModifiers;

import android.view.KeyEvent;

import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import app.ripple.RippleIndication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.interaction.ClickIndication;
import app.interaction.ClickableModifierFactory;
import app.interaction.NodeIndication;

public final class c_2 {
    public static androidx.compose.ui.g_2 b(androidx.compose.ui.g_2 modifier, MutableInteractionSource interactionSource, RippleIndication indication, boolean enabled, Role role, Function0 onClick, int mask) {
        // Bit 4 forces enabled to true, whatever value was passed. With mask 4 and enabled false,
        // the result is true; with mask 0, the passed value is kept.
        boolean enabledOrDefault = (mask & 4) != 0 ? true : enabled;
        // Bit 16 drops the role. A mask of 20 sets both this default and the enabled one.
        if ((mask & 16) != 0) {
            role = null;
        }
        // No label string reaches a from this bridge; null is passed for it.
        return a(modifier, interactionSource, indication, enabledOrDefault, null, role, onClick);
    }

    public static androidx.compose.ui.g_2 c(androidx.compose.ui.g_2 modifier, String str, Role role, Function0 onClick, int mask) {
        // In c, bit 2 clears the label string, and bit 4 (below) clears the role rather than
        // setting enabled as it does in b. A mask of 6 clears both.
        if ((mask & 2) != 0) {
            str = null;
        }
        if ((mask & 4) != 0) {
            role = null;
        }
        // The factory is created with true as its first argument whatever the mask is, and is
        // handed to androidx.compose.ui.e_2.a instead of being appended directly.
        return androidx.compose.ui.e_2.a(modifier, PointerInputModifiers.DEFAULT, new ClickableModifierFactory(true, str, role, onClick));
    }

    /**
     * Returns true only for the four key codes compared below. Any other key, including an
     * unrecognised one, gives false.
     */
    public static final boolean f(KeyEvent keyEvent) {
        long key = KeyEventUtils.keyOf(keyEvent);
        int stability = KeyCodes.STABILITY;
        // Keys are compared with keysEqual, not with ==, on the packed long that keyOf returns.
        if (KeyCodes.keysEqual(key, KeyCodes.DPAD_CENTER) || KeyCodes.keysEqual(key, KeyCodes.ENTER) || KeyCodes.keysEqual(key, KeyCodes.HOME) || KeyCodes.keysEqual(key, KeyCodes.SPACE)) {
            return true;
        }
        return false;
    }

    @NotNull
    public static final androidx.compose.ui.g_2 a(@NotNull androidx.compose.ui.g_2 modifier, @Nullable final MutableInteractionSource interactionSource, @Nullable final ClickIndication indication, boolean enabled, @Nullable final String str, @Nullable final Role role, @NotNull final Function0<Unit> onClick) {
        androidx.compose.ui.g_2 element;
        androidx.compose.ui.g_2 result;
        // A NodeIndication goes straight into the clickable element. No separate indication
        // modifier from f_2 is added.
        if (indication instanceof NodeIndication) {
            result = new ClickableElement(interactionSource, (NodeIndication) indication, false, enabled, str, role, onClick);
        } else if (indication == null) {
            result = new ClickableElement(interactionSource, null, false, enabled, str, role, onClick);
        } else {
            // Any other indication type has to be wrapped through f_2.a. The wrapper starts from
            // the base companion modifier.
            androidx.compose.ui.g_2.a_2 companion = androidx.compose.ui.g_2.a_2.a;
            // When the caller supplies a source, that same source object is given to both the
            // indication modifier and the clickable element.
            if (interactionSource != null) {
                androidx.compose.ui.g_2 indicated = f_2.a(companion, interactionSource, indication);
                element = new ClickableElement(interactionSource, null, false, enabled, str, role, onClick);
                // The indication modifier comes ahead of the clickable element in the combined
                // chain.
                result = indicated.m(element);
            } else {
                // Remembers its own interaction source inside the composition.
                Function3 errorMapper = new Function3() {
                    @Override
                    public final Object invoke(Object obj, Object obj2, Object obj3) {
                        androidx.compose.ui.g_2 clickable;
                        androidx.compose.ui.g_2 receiver = (androidx.compose.ui.g_2) obj;
                        Composer composer = (Composer) obj2;
                        ((Number) obj3).intValue();
                        // The fixed group key keeps the remembered slot tied to this call site.
                        // The group must be closed before the method returns.
                        composer.startReplaceGroup(-1525724089);
                        Object remembered = composer.rememberedValue();
                        // The EMPTY sentinel shows up only on the first composition. At that point
                        // a new EventBus is stored, and later recompositions reuse it.
                        if (remembered == Composer.Companion.EMPTY) {
                            remembered = new EventBus();
                            composer.updateRememberedValue(remembered);
                        }
                        MutableInteractionSource source = (MutableInteractionSource) remembered;
                        androidx.compose.ui.g_2 indicated = f_2.a(androidx.compose.ui.g_2.a_2.a, source, indication);
                        clickable = new ClickableElement(source, null, false, enabled, str, role, onClick);
                        androidx.compose.ui.g_2 combined = indicated.m(clickable);
                        // Closes the group opened above. It runs only after the combined modifier
                        // is built.
                        composer.endReplaceGroup();
                        return combined;
                    }
                };
                // The lambda is handed to androidx.compose.ui.e_2.a and is not run here.
                result = androidx.compose.ui.e_2.a(companion, PointerInputModifiers.DEFAULT, errorMapper);
            }
        }
        // Every branch appends its result after the caller's existing elements.
        return modifier.m(result);
    }

    /**
     * true goes in the third slot, where a passes false. This variant also has no source,
     * indication or role.
     */
    public static androidx.compose.ui.g_2 d(androidx.compose.ui.g_2 modifier, boolean enabled, String str, Function0 onClick) {
        return modifier.m(new ClickableElement(null, null, true, enabled, str, null, onClick));
    }

    /**
     * Only the interaction source and onClick are supplied. The other slots are null, and the two
     * trailing flags are true.
     */
    public static androidx.compose.ui.g_2 e(androidx.compose.ui.g_2 modifier, MutableInteractionSource interactionSource, Function0 onClick) {
        return modifier.m(new CombinedClickableElement(interactionSource, null, null, null, onClick, null, null, true, true));
    }
}
