/*
 * Holds a title taken from a string resource and an untinted icon as composable lambdas kept in
 * object fields, so each is allocated once.
 */
package com.renteto.feature.devmode.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.particlenews.dalnelin.R

object ComposableSingletonsFeedTestActivityKt {
    internal val titleContent: @Composable () -> Unit = {
        Text(stringResource(R.string.debug_feed_test_page))
    }

    /**
     * The null content description marks the icon as decorative for accessibility.
     */
    internal val iconContent: @Composable () -> Unit = {
        Icon(painterResource(2131231795), null)
    }
}
