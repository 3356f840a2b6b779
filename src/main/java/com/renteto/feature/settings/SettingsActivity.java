/*
 * Shows the settings layout under the toolbar with an empty title. Finishing plays an exit
 * animation with no enter animation.
 */
package com.renteto.feature.settings;

import android.os.Bundle;

import com.renteto.infra.ui.BaseToolbarActivity;

public class SettingsActivity extends BaseToolbarActivity {

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 2130772053);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558529);

        setupActionBar();
        setTitle("");
    }
}
