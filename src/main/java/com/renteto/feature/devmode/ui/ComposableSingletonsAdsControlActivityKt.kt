/*
 * Holds two fixed composable lambdas, a title taken from a string resource and an icon, each
 * created once as an object field.
 */
package com.renteto.feature.devmode.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.particlenews.dalnelin.R

object ComposableSingletonsAdsControlActivityKt {
    internal val titleContent: @Composable () -> Unit = {
        Text(stringResource(R.string.ads_feature_control))
    }

    /**
     * With a null content description, accessibility services treat the icon as decorative.
     */
    internal val iconContent: @Composable () -> Unit = {
        Icon(painterResource(2131231795), null)
    }
}
