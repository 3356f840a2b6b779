/*
 * Setting item that adds one boolean to the semantics written by HistoryItemClickListener:
 * applyToState writes the current enabled field under DrawDefaults.SELECTED. The constructor
 * passes every argument to the superclass unchanged and does not set enabled, so the item reports
 * false until enabled is assigned.
 */
package app.settings;

import app.flow.FollowSuggestionDocListener;

import draw.CrimeRadioClickListener;
import draw.DrawDefaults;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import draw.SemanticsPropertyDelegates;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

import click.HistoryItemClickListener;
import click.SettingState;

public final class BooleanSettingItem extends HistoryItemClickListener {
    /**
     * Read on each applyToState call, so a later assignment shows up in the next call.
     */
    public boolean enabled;

    @Override
    public void applyToState(@NotNull SemanticsPropertyReceiver drawScope) {
        boolean value = this.enabled;
        KProperty<Object>[] properties = SemanticsPropertyDelegates.properties;
        drawScope.set(DrawDefaults.SELECTED, value);
    }

    public BooleanSettingItem(FollowSuggestionDocListener flowFirstDefault, SettingState settingState, boolean isEnabled, boolean initialExtraFlag, String currentText, CrimeRadioClickListener errorClipHandler, Function0 onClick) {
        super(flowFirstDefault, settingState, isEnabled, initialExtraFlag, currentText, errorClipHandler, onClick);
    }
}
