/*
 * Forwards every checked-state change of a compound button, with its new state, to
 * DialogPushSettingActivity.onPushSwitchChanged.
 */
package com.renteto.feature.settings;

import android.widget.CompoundButton;

public final class PushSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DialogPushSettingActivity.onPushSwitchChanged(compoundButton, isChecked);
    }
}
