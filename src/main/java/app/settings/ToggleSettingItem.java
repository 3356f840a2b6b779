/*
 * Switch-style setting item: applyToState writes On or Off to TOGGLE_STATE from enabled, and the
 * item carries two toggle actions. The one given to the superclass is a NegatedBooleanAction fixed
 * to the enabled value passed to the constructor. toggleAction, a SwitchFunction0 of kind 0, reads
 * enabled and onToggle when it is invoked, so only toggleAction follows later changes to those
 * fields.
 */
package app.settings;

import app.flow.FollowSuggestionDocListener;

import draw.CrimeRadioClickListener;
import draw.DrawDefaults;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import draw.SemanticsPropertyDelegates;

import androidx.compose.ui.state.ToggleableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

import click.HistoryItemClickListener;

public final class ToggleSettingItem extends HistoryItemClickListener {
    public boolean enabled;
    @NotNull
    public Function1<? super Boolean, Unit> onToggle;
    @NotNull
    public final SwitchFunction0 toggleAction;

    public ToggleSettingItem(boolean enabled, FollowSuggestionDocListener flowFirstDefault, boolean initialExtraFlag, CrimeRadioClickListener errorClipHandler, Function1 callback) {
        // The superclass receives null for settingState and currentText, and false for isEnabled.
        super(flowFirstDefault, null, false, initialExtraFlag, null, errorClipHandler, new NegatedBooleanAction(enabled, callback));
        this.enabled = enabled;
        this.onToggle = callback;
        this.toggleAction = new SwitchFunction0(this, 0);
    }

    @Override
    public void applyToState(@NotNull SemanticsPropertyReceiver drawScope) {
        // true maps to On and false maps to Off; this method never produces Indeterminate.
        ToggleableState state;
        if (this.enabled) {
            state = ToggleableState.On;
        } else {
            state = ToggleableState.Off;
        }

        KProperty<Object>[] properties = SemanticsPropertyDelegates.properties;
        drawScope.set(DrawDefaults.TOGGLE_STATE, state);
    }
}
