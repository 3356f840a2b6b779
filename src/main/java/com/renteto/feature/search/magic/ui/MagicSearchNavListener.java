/*
 * Forwards each NavController destination change to a MagicSearchActivity$onCreate$1 lambda,
 * passing along the activity captured at construction, so that lambda can react to navigation with
 * access to the activity.
 */
package com.renteto.feature.search.magic.ui;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import android.os.Bundle;

public final class MagicSearchNavListener implements NavController.OnDestinationChangedListener {
    public final MagicSearchActivity activity;

    public MagicSearchNavListener(MagicSearchActivity magicSearchActivity) {
        this.activity = magicSearchActivity;
    }

    @Override // androidx.navigation.NavController.OnDestinationChangedListener
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        MagicSearchActivity$onCreate$1.invoke$lambda$2(this.activity, navController, navDestination, bundle);
    }
}
