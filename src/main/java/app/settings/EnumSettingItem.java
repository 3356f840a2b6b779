/*
 * Setting item whose applyToState writes the mode field under DrawDefaults.TOGGLE_STATE, so it can
 * report any ToggleableState value, Indeterminate included, unlike the On/Off mapping in
 * ToggleSettingItem. The constructor only passes its arguments to the superclass; mode is assigned
 * separately.
 */
package app.settings;

import app.flow.FollowSuggestionDocListener;

import draw.CrimeRadioClickListener;
import draw.DrawDefaults;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import draw.SemanticsPropertyDelegates;

import androidx.compose.ui.state.ToggleableState;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

import click.HistoryItemClickListener;
import click.SettingState;

public final class EnumSettingItem extends HistoryItemClickListener {
    /**
     * Written as is on each applyToState call; nothing here derives it from another field.
     */
    @NotNull
    public ToggleableState mode;

    public EnumSettingItem(FollowSuggestionDocListener flowFirstDefault, SettingState settingState, boolean isEnabled, boolean initialExtraFlag, String currentText, CrimeRadioClickListener errorClipHandler, Function0 onClick) {
        super(flowFirstDefault, settingState, isEnabled, initialExtraFlag, currentText, errorClipHandler, onClick);
    }

    @Override
    public void applyToState(@NotNull SemanticsPropertyReceiver drawScope) {
        ToggleableState state;
        state = this.mode;

        KProperty<Object>[] properties = SemanticsPropertyDelegates.properties;
        drawScope.set(DrawDefaults.TOGGLE_STATE, state);
    }
}
